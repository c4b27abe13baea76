/*
 * Binds DatePickerLayout while the base constructor runs. The wheel container is stored in
 * wheelViewLayout. The confirm and cancel text views get no fields and forward debounced clicks to
 * onClickConfirm and onClickCancel. unbind clears the field and both listeners.
 */
package com.obvarel.app.customlayout;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class DatePickerLayout_ViewBinding implements Unbinder {
  private DatePickerLayout target;

  private View confirmView;
  private View cancelView;

  public DatePickerLayout_ViewBinding(final DatePickerLayout target, View source) {
    this.target = target;

    View view;
    // Found as a LinearLayout, the container that the layout's picker builder uses as its decor
    // view.
    target.wheelViewLayout = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelViewLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onClickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DatePickerLayout target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewLayout = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
