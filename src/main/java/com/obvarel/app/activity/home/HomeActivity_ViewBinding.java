/*
 * Connects a HomeActivity to its layout. The constructor looks up nine views by id and stores them
 * in the activity's fields, then attaches click listeners to five container views that forward to
 * the activity's onClick handlers. unbind nulls those fields, detaches the listeners and then lets
 * the base binding clear its own part; it may run only once.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;
import com.obvarel.app.view.CustomTabLayout;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  /**
   * Each of these five fields holds a view that has only a click handler and no activity field, so
   * unbind can still reach it to clear its listener.
   */
  private View viewMyCoupons;

  private View viewMyPoints;

  private View viewMyVouchers;

  private View viewNewsMore;

  private View viewFoodMore;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's whole window
   * can be found.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is absent or the view has a
    // different type, so a layout mismatch surfaces here instead of as a null later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_dots, "field 'tabLayout'", CustomTabLayout.class);
    target.txtMyPoints = Utils.findRequiredViewAsType(source, R.id.txt_my_points, "field 'txtMyPoints'", TextView.class);
    target.txtCoupons = Utils.findRequiredViewAsType(source, R.id.txt_my_coupons, "field 'txtCoupons'", TextView.class);
    target.txtVouchers = Utils.findRequiredViewAsType(source, R.id.txt_my_vouchers, "field 'txtVouchers'", TextView.class);
    target.btnHeaderMenu = Utils.findRequiredViewAsType(source, R.id.btn_header_menu, "field 'btnHeaderMenu'", Button.class);
    target.btnHeaderBack = Utils.findRequiredViewAsType(source, R.id.btn_header_back, "field 'btnHeaderBack'", Button.class);
    target.thumbnailRecyclerView = Utils.findRequiredViewAsType(source, R.id.thumbnail_recycler, "field 'thumbnailRecyclerView'", RecyclerView.class);
    target.homeNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_news_recycler, "field 'homeNewsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_coupons, "method 'onClickMyCoupons'");
    viewMyCoupons = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyCoupons();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_points, "method 'onClickMyPoints'");
    viewMyPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyPoints();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_vouchers, "method 'onClickMyVouchers'");
    viewMyVouchers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyVouchers();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news_more, "method 'onClickNewsMore'");
    viewNewsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewsMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_food_more, "method 'onClickFoodMore'");
    viewFoodMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFoodMore();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.txtMyPoints = null;
    target.txtCoupons = null;
    target.txtVouchers = null;
    target.btnHeaderMenu = null;
    target.btnHeaderBack = null;
    target.thumbnailRecyclerView = null;
    target.homeNewsRecyclerView = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer keep the activity reachable.
    viewMyCoupons.setOnClickListener(null);
    viewMyCoupons = null;
    viewMyPoints.setOnClickListener(null);
    viewMyPoints = null;
    viewMyVouchers.setOnClickListener(null);
    viewMyVouchers = null;
    viewNewsMore.setOnClickListener(null);
    viewNewsMore = null;
    viewFoodMore.setOnClickListener(null);
    viewFoodMore = null;

    // The base binding is cleared last, after this subclass has released everything it set.
    super.unbind();
  }
}
