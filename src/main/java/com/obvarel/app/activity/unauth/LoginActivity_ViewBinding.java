/*
 * Connects LoginActivity to its layout. The constructor looks up the login, register,
 * forgot-password and Facebook views and stores the first three in the activity. It gives all four
 * views click listeners that call the matching handlers. unbind clears those fields and listeners
 * and may run only once.
 */
package com.obvarel.app.activity.unauth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Each view is kept so that unbind can remove its listener later.
   */
  private View btnLoginView;

  private View btnRegisterView;

  private View txtForgotView;

  private View fbLoginButtonView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // When no root is passed, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the view is missing from the layout; the description names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Debounced, so a rapid second tap does not start a second login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgot, "field 'txtForgot' and method 'onClickForgot'");
    target.txtForgot = Utils.castView(view, R.id.txt_forgot, "field 'txtForgot'", TextView.class);
    txtForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgot();
      }
    });
    // The Facebook button only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.fb_login_button, "method 'onClickFbLogin'");
    fbLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFbLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegister = null;
    target.txtForgot = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    txtForgotView.setOnClickListener(null);
    txtForgotView = null;
    fbLoginButtonView.setOnClickListener(null);
    fbLoginButtonView = null;

    super.unbind();
  }
}
