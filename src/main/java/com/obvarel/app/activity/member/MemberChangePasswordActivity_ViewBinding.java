/*
 * Binds the Next button of MemberChangePasswordActivity into its btnNext field and sends debounced
 * clicks to onClickNext, after the base class has bound its own views. unbind clears the field and
 * the listener, and throws on a second call.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MemberChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberChangePasswordActivity target;

  private View viewBtnNext;

  public MemberChangePasswordActivity_ViewBinding(MemberChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberChangePasswordActivity_ViewBinding(final MemberChangePasswordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // btn_next must exist and be a Button, or construction fails with an exception naming btnNext.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    MemberChangePasswordActivity target = this.target;
    // Nulling target right after this check makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    super.unbind();
  }
}
