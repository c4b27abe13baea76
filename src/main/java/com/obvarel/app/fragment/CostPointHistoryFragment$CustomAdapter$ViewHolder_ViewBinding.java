/*
 * Fills the five row views of a CostPointHistoryFragment.CustomAdapter.ViewHolder from its item
 * view and nulls them again on unbind. Every lookup is required, so a row layout missing any of
 * the ids fails as soon as the holder is built.
 */
package com.obvarel.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class CostPointHistoryFragment$CustomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CostPointHistoryFragment.CustomAdapter.ViewHolder target;

  public CostPointHistoryFragment$CustomAdapter$ViewHolder_ViewBinding(
      CostPointHistoryFragment.CustomAdapter.ViewHolder target, View source) {
    this.target = target;

    // viewPoint is looked up as a plain View with no cast, so any view type with that id is
    // accepted.
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtPlusDes = Utils.findRequiredViewAsType(source, R.id.txt_plus_des, "field 'txtPlusDes'", TextView.class);
    target.txtPlusPoint = Utils.findRequiredViewAsType(source, R.id.txt_plus_point, "field 'txtPlusPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    CostPointHistoryFragment.CustomAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPoint = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtPlusDes = null;
    target.txtPlusPoint = null;
  }
}
