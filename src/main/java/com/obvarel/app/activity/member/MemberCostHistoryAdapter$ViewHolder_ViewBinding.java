/*
 * Fills the five view fields of a MemberCostHistoryAdapter row holder from the row's view, and
 * nulls them again on unbind. The holder's own constructor calls ButterKnife.bind, which locates
 * this class by its name.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class MemberCostHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberCostHistoryAdapter.ViewHolder target;

  public MemberCostHistoryAdapter$ViewHolder_ViewBinding(MemberCostHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // viewPoint is taken as a plain View, while the other four are checked as TextView; any
    // missing id throws during construction.
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtPlusDes = Utils.findRequiredViewAsType(source, R.id.txt_plus_des, "field 'txtPlusDes'", TextView.class);
    target.txtPlusPoint = Utils.findRequiredViewAsType(source, R.id.txt_plus_point, "field 'txtPlusPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberCostHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind throw at the check above instead of clearing the fields
    // twice.
    this.target = null;

    target.viewPoint = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.txtPlusDes = null;
    target.txtPlusPoint = null;
  }
}
