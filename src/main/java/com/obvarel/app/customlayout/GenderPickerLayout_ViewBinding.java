/*
 * Wires a GenderPickerLayout to its inflated views. The constructor looks up the wheel and the two
 * text views in the source view and stores them in the target's fields. It also attaches debounced
 * click listeners that forward to the target's confirm and cancel handlers. unbind reverses all of
 * this and works only once.
 */
package com.obvarel.app.customlayout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.obvarel.app.R;

public class GenderPickerLayout_ViewBinding implements Unbinder {
  private GenderPickerLayout target;

  /**
   * Kept so unbind can detach the confirm listener; the target's txtConfirm field is nulled
   * separately.
   */
  private View confirmView;

  private View cancelView;

  public GenderPickerLayout_ViewBinding(final GenderPickerLayout target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time with the quoted description if the id is missing or the
    // view has another type, so the field is never left null.
    target.wheelViewGender = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelViewGender'", WheelView.class);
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
    GenderPickerLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewGender = null;
    target.txtConfirm = null;
    target.txtCancel = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
