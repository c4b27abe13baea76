/*
 * Binds the seven views of one gift-history row into the adapter's ViewHolder fields and clears
 * them in unbind. unbind may run only once. Every lookup is required, so the row layout must
 * contain each id.
 */
package com.obvarel.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class VoucherGiftHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoucherGiftHistoryAdapter.ViewHolder target;

  public VoucherGiftHistoryAdapter$ViewHolder_ViewBinding(VoucherGiftHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    // viewLine, viewStamp and viewMask are stored as plain View with no type check. The other four
    // must match their declared classes or the lookup throws.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewStamp = Utils.findRequiredView(source, R.id.view_stamp, "field 'viewStamp'");
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.txtDollar = Utils.findRequiredViewAsType(source, R.id.txt_dollar, "field 'txtDollar'", TextView.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
  }

  @Override
  public void unbind() {
    VoucherGiftHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
    target.viewLine = null;
    target.viewStamp = null;
    target.llInfo = null;
    target.txtDollar = null;
    // After unbind, the holder's fields are all null and must not be used.
    target.viewMask = null;
  }
}
