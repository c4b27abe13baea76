/*
 * Binds CustomDataPickerLayout during ButterKnife.bind in the base constructor. The title, the
 * wheel and both buttons are found by id and cast to their types, and clicks on the buttons pass
 * through debouncing listeners to onClickConfirm and onClickCancel. The fields are filled before
 * the layout's constructor body sets the title and the wheel.
 */
package com.obvarel.app.customlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.obvarel.app.R;

public class CustomDataPickerLayout_ViewBinding implements Unbinder {
  private CustomDataPickerLayout target;

  private View confirmView;
  private View cancelView;

  public CustomDataPickerLayout_ViewBinding(final CustomDataPickerLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has a different type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'txtConfirm' and method 'onClickConfirm'");
    target.txtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    confirmView = view;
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
    CustomDataPickerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.wheelView = null;
    target.txtConfirm = null;
    target.txtCancel = null;

    // The two click views are kept only so that unbind can remove their listeners. A second unbind
    // throws.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
