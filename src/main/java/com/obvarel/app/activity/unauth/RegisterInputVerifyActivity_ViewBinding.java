/*
 * Binds RegisterInputVerifyActivity's views. txt_resend and btn_next are found, cast and stored on
 * the activity with debounced listeners that call onClickResend and onClickNext. txt_des is stored
 * as a field only. unbind clears the three fields and the two listeners, and throws if called
 * again.
 */
package com.obvarel.app.activity.unauth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class RegisterInputVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterInputVerifyActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View txtResendView;

  private View btnNextView;

  public RegisterInputVerifyActivity_ViewBinding(RegisterInputVerifyActivity target) {
    // The decor view serves as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterInputVerifyActivity_ViewBinding(final RegisterInputVerifyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the string describes the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.txt_resend, "field 'txtResend' and method 'onClickResend'");
    target.txtResend = Utils.castView(view, R.id.txt_resend, "field 'txtResend'", TextView.class);
    txtResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend();
      }
    });
    // findRequiredViewAsType finds and casts in one step; this view gets no click listener.
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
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
    RegisterInputVerifyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtResend = null;
    target.txtDes = null;
    target.btnNext = null;

    // Listeners are removed through the privately kept views, since the activity fields are
    // already null at this point.
    txtResendView.setOnClickListener(null);
    txtResendView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
