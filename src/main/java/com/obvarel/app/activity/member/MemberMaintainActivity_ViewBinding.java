/*
 * Connects MemberMaintainActivity to its layout. It finds the agreement row, its checkbox view,
 * the agreement text and the next button by id, and assigns the first three to the activity's
 * fields. Clicks on the row and on the button go to onClickManliAgreement and onClickNext through
 * debouncing listeners. unbind undoes all of this.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MemberMaintainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberMaintainActivity target;

  private View llManliMemberAgreementView;

  private View btnNextView;

  @UiThread
  public MemberMaintainActivity_ViewBinding(MemberMaintainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberMaintainActivity_ViewBinding(final MemberMaintainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the field or method in the message, if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_manli_member_agreement, "field 'llManliMemberAgreement' and method 'onClickManliAgreement'");
    target.llManliMemberAgreement = view;
    llManliMemberAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManliAgreement();
      }
    });
    target.viewManliMemberAgreementCheckbox = Utils.findRequiredView(source, R.id.view_manli_member_agreement_checkbox, "field 'viewManliMemberAgreementCheckbox'");
    target.txtManliMemberAgreement = Utils.findRequiredViewAsType(source, R.id.txt_manli_member_agreement, "field 'txtManliMemberAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    MemberMaintainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llManliMemberAgreement = null;
    target.viewManliMemberAgreementCheckbox = null;
    target.txtManliMemberAgreement = null;

    // Detaching the listeners stops the released views from calling into the activity.
    llManliMemberAgreementView.setOnClickListener(null);
    llManliMemberAgreementView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
