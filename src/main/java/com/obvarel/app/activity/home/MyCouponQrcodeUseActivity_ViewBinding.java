/*
 * Binds MyCouponQrcodeUseActivity's four display fields and wires the close button, card view and
 * home button to its click methods. The constructor fails at once if a required view is missing or
 * has the wrong type, and unbind clears the fields and listeners before handing off to the base
 * binding.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MyCouponQrcodeUseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCouponQrcodeUseActivity target;

  /**
   * These three views have click methods but no field in the activity, so they are kept here only
   * so that unbind can remove their listeners.
   */
  private View btnCloseView;

  private View viewCardB;

  private View btnHomeView;

  public MyCouponQrcodeUseActivity_ViewBinding(MyCouponQrcodeUseActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponQrcodeUseActivity_ViewBinding(final MyCouponQrcodeUseActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imageQrcode = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'imageQrcode'", ImageView.class);
    target.imageBarcode = Utils.findRequiredViewAsType(source, R.id.image_barcode, "field 'imageBarcode'", ImageView.class);
    target.txtBarcode = Utils.findRequiredViewAsType(source, R.id.txt_barcode, "field 'txtBarcode'", TextView.class);
    View view;
    // Views with only a click method are looked up without a cast; the quoted text names the
    // method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_card_b, "method 'onClickHowToUse'");
    viewCardB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHowToUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onClickHome'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponQrcodeUseActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.imageQrcode = null;
    target.imageBarcode = null;
    target.txtBarcode = null;

    // Detaching the debouncing listeners removes their reference to the activity before the base
    // binding clears its own.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    viewCardB.setOnClickListener(null);
    viewCardB = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;

    super.unbind();
  }
}
