/*
 * Copies the three views the gift history fragment uses from its inflated layout into its fields,
 * and clears them again on unbind. Each lookup fails with an error naming the field if the id is
 * missing or the view has another type.
 */
package com.obvarel.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;
import com.obvarel.app.view.DateSelectBottomSheet;

public class VoucherGiftHistoryFragment_ViewBinding implements Unbinder {
  private VoucherGiftHistoryFragment target;

  public VoucherGiftHistoryFragment_ViewBinding(VoucherGiftHistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llCouponStatusTab = Utils.findRequiredViewAsType(source, R.id.ll_coupon_status_tab, "field 'llCouponStatusTab'", LinearLayout.class);
    target.dateSelectBottomSheet = Utils.findRequiredViewAsType(source, R.id.dateSelect, "field 'dateSelectBottomSheet'", DateSelectBottomSheet.class);
  }

  @Override
  public void unbind() {
    VoucherGiftHistoryFragment target = this.target;
    // Since target is nulled first, unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llCouponStatusTab = null;
    target.dateSelectBottomSheet = null;
  }
}
