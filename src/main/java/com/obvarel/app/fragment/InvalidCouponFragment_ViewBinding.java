/*
 * Fills InvalidCouponFragment's bottom-sheet and recycler-view fields from the inflated layout,
 * failing if either id is missing or has the wrong type, and clears both on unbind.
 */
package com.obvarel.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;
import com.obvarel.app.view.DateSelectBottomSheet;

public class InvalidCouponFragment_ViewBinding implements Unbinder {
  private InvalidCouponFragment target;

  public InvalidCouponFragment_ViewBinding(InvalidCouponFragment target, View source) {
    this.target = target;

    target.dateSelectBottomSheet = Utils.findRequiredViewAsType(source, R.id.dateSelect, "field 'dateSelectBottomSheet'", DateSelectBottomSheet.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvalidCouponFragment target = this.target;
    // unbind works once; a repeat call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSelectBottomSheet = null;
    target.recyclerView = null;
  }
}
