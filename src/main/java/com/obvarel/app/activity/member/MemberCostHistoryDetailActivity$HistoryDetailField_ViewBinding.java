/*
 * Binds the three text views of one detail row to a HistoryDetailField holder and clears them
 * again. The activity's row constructor triggers this through ButterKnife.bind for every fixed or
 * inflated row, so each row layout must hold txt_title, txt_content and txt_num as TextViews, or
 * binding throws naming the missing field.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class MemberCostHistoryDetailActivity$HistoryDetailField_ViewBinding implements Unbinder {
  private MemberCostHistoryDetailActivity.HistoryDetailField target;

  public MemberCostHistoryDetailActivity$HistoryDetailField_ViewBinding(MemberCostHistoryDetailActivity.HistoryDetailField target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberCostHistoryDetailActivity.HistoryDetailField target = this.target;
    // A second unbind throws instead of quietly nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
    target.txtNum = null;
  }
}
