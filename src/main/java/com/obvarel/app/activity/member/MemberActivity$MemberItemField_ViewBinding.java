/*
 * Binds a MemberItemField row holder to its row view and clears it again. The constructor finds
 * view_title and txt_title in the source view and stores them on the target, and ButterKnife fails
 * when either id is absent.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class MemberActivity$MemberItemField_ViewBinding implements Unbinder {
  private MemberActivity.MemberItemField target;

  public MemberActivity$MemberItemField_ViewBinding(MemberActivity.MemberItemField target,
      View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberActivity.MemberItemField target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.txtTitle = null;
  }
}
