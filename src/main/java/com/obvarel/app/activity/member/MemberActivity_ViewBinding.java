/*
 * Binds MemberActivity's fields to views found under a root view and wires clicks on twelve views
 * to the activity's handler methods, on top of what BaseActivity_ViewBinding binds. The
 * constructor fills the activity's fields and keeps each clickable view in a field of its own, so
 * that unbind can later detach the listeners and drop every reference. Construction must happen
 * after the layout is set, since every lookup is required and fails if its id is absent. unbind
 * may be called only once, after which the activity's bound fields are null.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private MemberActivity target;

  /**
   * Click targets are held here because most of them, such as view_about, have no activity field,
   * yet unbind still needs each view to remove its listener.
   */
  private View viewImageBadgeBg;
  private View viewAbout;
  private View viewMyCoupons;
  private View viewMyPoints;
  private View viewMyVouchers;
  private View viewCostRecord;
  private View viewCarrier;
  private View viewCostRegister;
  private View viewFbBind;
  private View viewJoin;
  private View viewMaintain;
  private View viewCondition;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; call it only after setContentView.
   */
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets callers bind against a different root; the super call binds the
   * base-class views first, using the same root.
   */
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each click target in turn; each value is copied to its own field before the next
    // lookup replaces it.
    View view;
    // Each required lookup throws an exception naming the quoted field when its id is missing from
    // the layout or the view is not of the given class, so a layout change that drops or retypes a
    // view breaks construction instead of leaving a null field.
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.txtTotalCostTitle = Utils.findRequiredViewAsType(source, R.id.txt_total_cost_title, "field 'txtTotalCostTitle'", TextView.class);
    target.txtMyPoints = Utils.findRequiredViewAsType(source, R.id.txt_my_points, "field 'txtMyPoints'", TextView.class);
    target.txtCoupons = Utils.findRequiredViewAsType(source, R.id.txt_my_coupons, "field 'txtCoupons'", TextView.class);
    target.txtVouchers = Utils.findRequiredViewAsType(source, R.id.txt_my_vouchers, "field 'txtVouchers'", TextView.class);
    target.btnHeaderMenu = Utils.findRequiredViewAsType(source, R.id.btn_header_menu, "field 'btnHeaderMenu'", Button.class);
    target.btnHeaderBack = Utils.findRequiredViewAsType(source, R.id.btn_header_back, "field 'btnHeaderBack'", Button.class);
    target.viewCard = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'viewCard'", ImageView.class);
    target.txtMembername = Utils.findRequiredViewAsType(source, R.id.txt_member_name, "field 'txtMembername'", TextView.class);
    target.txtMemberLevel = Utils.findRequiredViewAsType(source, R.id.txt_member_level, "field 'txtMemberLevel'", TextView.class);
    target.txtMemberCost = Utils.findRequiredViewAsType(source, R.id.txt_member_cost, "field 'txtMemberCost'", TextView.class);
    target.txtMemberLevelDes = Utils.findRequiredViewAsType(source, R.id.txt_member_level_des, "field 'txtMemberLevelDes'", TextView.class);
    target.txtExpired = Utils.findRequiredViewAsType(source, R.id.txt_expired, "field 'txtExpired'", TextView.class);
    // These two are kept as plain View, so any view type is accepted for them.
    target.viewTotalProgress = Utils.findRequiredView(source, R.id.view_total_progress, "field 'viewTotalProgress'");
    target.viewBeenProgress = Utils.findRequiredView(source, R.id.view_been_progress, "field 'viewBeenProgress'");
    target.txtBadgeTitle = Utils.findRequiredViewAsType(source, R.id.txt_badge_title, "field 'txtBadgeTitle'", TextView.class);
    target.imageBadge = Utils.findRequiredViewAsType(source, R.id.image_badge, "field 'imageBadge'", ImageView.class);
    // image_badge_bg is both a field and a click target: it is fetched once as a View, cast to
    // ImageView for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.image_badge_bg, "field 'imageBadgeBg' and method 'onBadgeMissionClick'");
    target.imageBadgeBg = Utils.castView(view, R.id.image_badge_bg, "field 'imageBadgeBg'", ImageView.class);
    viewImageBadgeBg = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // processed, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBadgeMissionClick();
      }
    });
    // From here on the views are bound for clicks only; the activity holds no field for them and
    // the description names only the handler.
    view = Utils.findRequiredView(source, R.id.view_about, "method 'onClickAbout'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coupons, "method 'onClickMyCoupons'");
    viewMyCoupons = view;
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
    view = Utils.findRequiredView(source, R.id.template_cost_record, "method 'onClickCostRecord'");
    viewCostRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCostRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.template_carrier, "method 'onClickCarrier'");
    viewCarrier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCarrier();
      }
    });
    view = Utils.findRequiredView(source, R.id.template_cost_register, "method 'onClickCostRegister'");
    viewCostRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCostRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.template_fb_bind, "method 'onClickFacebookBind'");
    viewFbBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebookBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.template_join, "method 'onClickJoin'");
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.template_maintain, "method 'onClickMaintain'");
    viewMaintain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMaintain();
      }
    });
    view = Utils.findRequiredView(source, R.id.template_condition, "method 'onClickCondition'");
    viewCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCondition();
      }
    });
  }

  /**
   * Clears the activity's bound fields, removes every click listener and drops the held views,
   * then lets the base class clear its own bindings last.
   */
  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // Reading the field into a local and nulling it up front makes a second call throw here
    // instead of calling setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPoint = null;
    target.txtTotalCostTitle = null;
    target.txtMyPoints = null;
    target.txtCoupons = null;
    target.txtVouchers = null;
    target.btnHeaderMenu = null;
    target.btnHeaderBack = null;
    target.viewCard = null;
    target.txtMembername = null;
    target.txtMemberLevel = null;
    target.txtMemberCost = null;
    target.txtMemberLevelDes = null;
    target.txtExpired = null;
    target.viewTotalProgress = null;
    target.viewBeenProgress = null;
    target.txtBadgeTitle = null;
    target.imageBadge = null;
    target.imageBadgeBg = null;

    // Removing the listener drops the anonymous listener, and with it the reference to the
    // activity, from the view.
    viewImageBadgeBg.setOnClickListener(null);
    viewImageBadgeBg = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewMyCoupons.setOnClickListener(null);
    viewMyCoupons = null;
    viewMyPoints.setOnClickListener(null);
    viewMyPoints = null;
    viewMyVouchers.setOnClickListener(null);
    viewMyVouchers = null;
    viewCostRecord.setOnClickListener(null);
    viewCostRecord = null;
    viewCarrier.setOnClickListener(null);
    viewCarrier = null;
    viewCostRegister.setOnClickListener(null);
    viewCostRegister = null;
    viewFbBind.setOnClickListener(null);
    viewFbBind = null;
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewMaintain.setOnClickListener(null);
    viewMaintain = null;
    viewCondition.setOnClickListener(null);
    viewCondition = null;

    super.unbind();
  }
}
