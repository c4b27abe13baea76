/*
 * Copies the six views of one goods history row into its ViewHolder fields, and sets them back to
 * null on unbind. Each lookup names the field in its error when the id is missing or the type does
 * not match.
 */
package com.obvarel.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class VoucherGoodsHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoucherGoodsHistoryAdapter.ViewHolder target;

  public VoucherGoodsHistoryAdapter$ViewHolder_ViewBinding(VoucherGoodsHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtUseLabelTitle = Utils.findRequiredViewAsType(source, R.id.txt_use_label_title, "field 'txtUseLabelTitle'", TextView.class);
    // Looked up as a plain View with no type check, because the holder only sets its background.
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtPlusDes = Utils.findRequiredViewAsType(source, R.id.txt_plus_des, "field 'txtPlusDes'", TextView.class);
    target.txtPlusPoint = Utils.findRequiredViewAsType(source, R.id.txt_plus_point, "field 'txtPlusPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    VoucherGoodsHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUseLabelTitle = null;
    target.viewPoint = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtPlusDes = null;
    target.txtPlusPoint = null;
  }
}
