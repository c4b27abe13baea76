/*
 * Binds the Next and Delete buttons of CarrierEditActivity to both their fields and their click
 * methods, and undoes all of it on unbind.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class CarrierEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarrierEditActivity target;

  /**
   * These are separate references to the clicked views, so unbind can still remove their listeners
   * after the activity's fields are cleared.
   */
  private View btnNextView;

  private View btnDeleteView;

  public CarrierEditActivity_ViewBinding(CarrierEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarrierEditActivity_ViewBinding(final CarrierEditActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Fails if the layout lacks btn_next; the message names both the field and the method so the
    // error points at both.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    // The found view must be a Button, otherwise the cast fails with the field named in the
    // message.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    CarrierEditActivity target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.btnDelete = null;

    // The listeners are detached so the views no longer call into a released activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;

    super.unbind();
  }
}
