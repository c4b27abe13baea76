/*
 * Fills MemberNewsActivity's view fields in the constructor. In unbind it nulls them, detaches the
 * click listener and then lets the base binding release its own views. The clickable view is kept
 * in viewMyCoupon only so unbind can remove its listener later.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

/**
 * Binds the header coupon link, the list and the three point texts. Header taps go to onClickMyCoupon,
 * which opens MyCouponsActivity.
 */
public class MemberNewsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberNewsActivity target;

  private View viewMyCoupon;

  /**
   * Searches from the window's decor view, which covers the whole content layout.
   */
  public MemberNewsActivity_ViewBinding(MemberNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberNewsActivity_ViewBinding(final MemberNewsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The header view is looked up once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_header_mycoupon, "field 'llHeaderMyCoupon' and method 'onClickMyCoupon'");
    target.llHeaderMyCoupon = Utils.castView(view, R.id.ll_header_mycoupon, "field 'llHeaderMyCoupon'", LinearLayout.class);
    viewMyCoupon = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap calls
    // onClickMyCoupon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyCoupon();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
    target.txtExpireTop = Utils.findRequiredViewAsType(source, R.id.txt_expire_top, "field 'txtExpireTop'", TextView.class);
    target.txtExpireBottom = Utils.findRequiredViewAsType(source, R.id.txt_expire_bottom, "field 'txtExpireBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberNewsActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeaderMyCoupon = null;
    target.recyclerView = null;
    target.txtPoint = null;
    target.txtExpireTop = null;
    target.txtExpireBottom = null;

    // Removing the listener drops its reference to the activity.
    viewMyCoupon.setOnClickListener(null);
    viewMyCoupon = null;

    // The base views are released last, after this class's own fields.
    super.unbind();
  }
}
