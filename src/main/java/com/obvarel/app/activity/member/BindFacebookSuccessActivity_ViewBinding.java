/*
 * Wires the confirm button of BindFacebookSuccessActivity to its onClickConfirm method, and
 * removes that listener again on unbind.
 */
package com.obvarel.app.activity.member;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class BindFacebookSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindFacebookSuccessActivity target;

  /**
   * This view is kept only so unbind can detach the listener, because the activity has no field
   * for this button.
   */
  private View btnConfirmView;

  public BindFacebookSuccessActivity_ViewBinding(BindFacebookSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindFacebookSuccessActivity_ViewBinding(final BindFacebookSuccessActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    btnConfirmView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a fast double tap runs onClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    BindFacebookSuccessActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
