/*
 * Connects OtherActivity's notification and logout views to its click handlers. Each view gets a
 * debouncing listener that calls onClickNotification or onClickLogout, and unbind detaches both.
 * The base binding is set up first and released last.
 */
package com.obvarel.app.activity.others;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class OtherActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherActivity target;

  private View txtNotificationView;
  private View txtLogoutView;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    // The one-argument form searches the window's decor view, so both ids must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the handler in the
    // error.
    view = Utils.findRequiredView(source, R.id.txt_notification, "method 'onClickNotification'");
    txtNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_logout, "method 'onClickLogout'");
    txtLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    txtNotificationView.setOnClickListener(null);
    txtNotificationView = null;
    txtLogoutView.setOnClickListener(null);
    txtLogoutView = null;

    super.unbind();
  }
}
