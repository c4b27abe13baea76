/*
 * Binds AddressPickerCategoryLayout when the base constructor calls ButterKnife.bind. Both wheels
 * and both text buttons are found by id and stored in the layout's fields, and the confirm and
 * cancel views forward clicks to onClickConfirm and onClickCancel. This happens before the
 * layout's own constructor body runs, which is what allows that body to set up the wheels.
 */
package com.obvarel.app.customlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.obvarel.app.R;

public class AddressPickerCategoryLayout_ViewBinding implements Unbinder {
  private AddressPickerCategoryLayout target;

  private View confirmView;
  private View cancelView;

  public AddressPickerCategoryLayout_ViewBinding(final AddressPickerCategoryLayout target,
      View source) {
    this.target = target;

    View view;
    target.wheelViewCity = Utils.findRequiredViewAsType(source, R.id.wheelview_city, "field 'wheelViewCity'", WheelView.class);
    target.wheelViewRegion = Utils.findRequiredViewAsType(source, R.id.wheelview_region, "field 'wheelViewRegion'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txtConfirm' and method 'onClickConfirm'");
    target.txtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onClickConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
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
    AddressPickerCategoryLayout target = this.target;
    // unbind works only once. Afterwards the layout's wheel and button fields are null, so its
    // methods that touch them must not be called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewCity = null;
    target.wheelViewRegion = null;
    target.txtConfirm = null;
    target.txtCancel = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
