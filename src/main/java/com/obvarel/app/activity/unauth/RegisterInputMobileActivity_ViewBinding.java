/*
 * Binds RegisterInputMobileActivity's verify button. The constructor stores the button in the
 * activity and routes its clicks to onClickGetVerify; unbind removes the listener and the field. A
 * second unbind throws.
 */
package com.obvarel.app.activity.unauth;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class RegisterInputMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterInputMobileActivity target;

  private View btnGetVerifyView;

  public RegisterInputMobileActivity_ViewBinding(RegisterInputMobileActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterInputMobileActivity_ViewBinding(final RegisterInputMobileActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when btn_get_verify is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_get_verify, "field 'btnGetVerify' and method 'onClickGetVerify'");
    target.btnGetVerify = Utils.castView(view, R.id.btn_get_verify, "field 'btnGetVerify'", Button.class);
    btnGetVerifyView = view;
    // Debounced, so a rapid repeat tap does not trigger a second code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetVerify();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterInputMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetVerify = null;

    // Detaching the listener stops clicks from reaching the activity once it is unbound.
    btnGetVerifyView.setOnClickListener(null);
    btnGetVerifyView = null;

    super.unbind();
  }
}
