/*
 * Binds MyCouponsActivity's header home button and coupon status tab container from the inflated
 * view, on top of what BaseActivity_ViewBinding binds. unbind clears them again. The button view
 * is kept so its click listener can be removed, and unbind may succeed only once.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MyCouponsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCouponsActivity target;

  private View btnHeaderHomeView;

  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    // The one-argument form binds against the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponsActivity_ViewBinding(final MyCouponsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderHome' and method 'onClickHome'");
    target.btnHeaderHome = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderHome'", Button.class);
    btnHeaderHomeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to onClickHome.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    target.llCouponStatusTab = Utils.findRequiredViewAsType(source, R.id.ll_coupon_status_tab, "field 'llCouponStatusTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponsActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeaderHome = null;
    target.llCouponStatusTab = null;

    btnHeaderHomeView.setOnClickListener(null);
    btnHeaderHomeView = null;

    // This class's own views are released first, then the base class releases its bindings.
    super.unbind();
  }
}
