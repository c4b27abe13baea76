/*
 * Connects MyCouponDetailActivity's annotated fields to views in its layout and wires the header
 * home, transfer and next buttons to their click methods. The constructor looks up each id under
 * the source view and fails at once if a view is missing or has the wrong type. unbind reverses
 * every step: it clears the fields and listeners and then lets the base binding clear its own.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;
import com.obvarel.app.view.CustomWebview;

public class MyCouponDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; unbind uses it to detect a second call.
   */
  private MyCouponDetailActivity target;

  /**
   * Raw views that have click listeners, kept only so that unbind can remove those listeners.
   */
  private View btnHeaderHomeView;

  private View btnTransferView;

  private View btnNextView;

  public MyCouponDetailActivity_ViewBinding(MyCouponDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponDetailActivity_ViewBinding(final MyCouponDetailActivity target, View source) {
    // The base binding runs first and binds the fields BaseActivity declares.
    super(target, source);

    this.target = target;

    // Throws when the id is missing or the view is not the given class; the quoted text names the
    // field in that error.
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
    View view;
    // Views that have both a field and a click method are found once, then cast into the field,
    // and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderHome' and method 'onClickHome'");
    target.btnHeaderHome = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderHome'", Button.class);
    btnHeaderHomeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtExpired = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txtExpired'", TextView.class);
    target.txtUsePoint = Utils.findRequiredViewAsType(source, R.id.txt_use_point, "field 'txtUsePoint'", TextView.class);
    target.llRecevie = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'llRecevie'", LinearLayout.class);
    target.txtReceive = Utils.findRequiredViewAsType(source, R.id.txt_receive, "field 'txtReceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onClickTransfer'");
    target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
    btnTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTransfer();
      }
    });
    target.llTransferDate = Utils.findRequiredViewAsType(source, R.id.ll_transfer_date, "field 'llTransferDate'", LinearLayout.class);
    target.txtTransferDate = Utils.findRequiredViewAsType(source, R.id.txt_transfer_date, "field 'txtTransferDate'", TextView.class);
    target.llTransferMember = Utils.findRequiredViewAsType(source, R.id.ll_transfer_member, "field 'llTransferMember'", LinearLayout.class);
    target.txtTransferMember = Utils.findRequiredViewAsType(source, R.id.txt_transfer_member, "field 'txtTransferMember'", TextView.class);
    target.imageCoupon = Utils.findRequiredViewAsType(source, R.id.image_coupon, "field 'imageCoupon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // The web view is bound as the custom subclass, so a plain WebView in the layout would fail
    // the type check.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", CustomWebview.class);
  }

  @Override
  public void unbind() {
    MyCouponDetailActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBase = null;
    target.btnHeaderHome = null;
    target.txtTitle = null;
    target.txtExpired = null;
    target.txtUsePoint = null;
    target.llRecevie = null;
    target.txtReceive = null;
    target.btnTransfer = null;
    target.llTransferDate = null;
    target.txtTransferDate = null;
    target.llTransferMember = null;
    target.txtTransferMember = null;
    target.imageCoupon = null;
    target.btnNext = null;
    target.webview = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btnHeaderHomeView.setOnClickListener(null);
    btnHeaderHomeView = null;
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Called last so that the base binding clears its own fields after this class has cleared its
    // own.
    super.unbind();
  }
}
