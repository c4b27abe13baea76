/*
 * Binds RegisterProfileActivity's views. It stores six fields on the activity: txtAgreementLink,
 * viewAgreement, llManliMemberAgreement, viewManliMemberAgreementCheckbox, txtManliMemberAgreement
 * and btnNext. It attaches debounced click listeners from ll_manli_member_agreement to
 * onClickManliAgreement, from btn_next to onClickNext and from ll_agreement to onClickAgreement.
 * ll_agreement is kept only by the binding, not on the activity, because it needs a click handler
 * but no field. unbind clears all six fields, detaches all three listeners and then calls the base
 * unbind, throwing if bindings were already cleared.
 */
package com.obvarel.app.activity.unauth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class RegisterProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterProfileActivity target;

  /**
   * These three views are kept only to detach their listeners in unbind.
   */
  private View llManliMemberAgreementView;

  private View btnNextView;

  private View llAgreementView;

  public RegisterProfileActivity_ViewBinding(RegisterProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterProfileActivity_ViewBinding(final RegisterProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtAgreementLink = Utils.findRequiredViewAsType(source, R.id.txt_agreement_link, "field 'txtAgreementLink'", TextView.class);
    // Bound as a plain View, so no cast is made.
    target.viewAgreement = Utils.findRequiredView(source, R.id.view_agreement, "field 'viewAgreement'");
    view = Utils.findRequiredView(source, R.id.ll_manli_member_agreement, "field 'llManliMemberAgreement' and method 'onClickManliAgreement'");
    // The same view goes into the activity field and into a private copy; unbind nulls the field
    // but still needs the copy to remove the listener.
    target.llManliMemberAgreement = view;
    llManliMemberAgreementView = view;
    // The listener is debounced so rapid repeat taps dispatch a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManliAgreement();
      }
    });
    target.viewManliMemberAgreementCheckbox = Utils.findRequiredView(source, R.id.view_manli_member_agreement_checkbox, "field 'viewManliMemberAgreementCheckbox'");
    target.txtManliMemberAgreement = Utils.findRequiredViewAsType(source, R.id.txt_manli_member_agreement, "field 'txtManliMemberAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // No activity field is assigned here; only the method is bound.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onClickAgreement'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterProfileActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAgreementLink = null;
    target.viewAgreement = null;
    target.llManliMemberAgreement = null;
    target.viewManliMemberAgreementCheckbox = null;
    target.txtManliMemberAgreement = null;
    target.btnNext = null;

    llManliMemberAgreementView.setOnClickListener(null);
    llManliMemberAgreementView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;

    // The base bindings are released only after this class has cleared its own.
    super.unbind();
  }
}
