/*
 * Wires MemberNewsDetailActivity's view fields and its two clickable views, the header home button
 * and the next button, from the activity's view tree. The constructor stores each required view in
 * the activity and sends taps to onClickHome and onClickNext. unbind nulls the fields, detaches
 * both listeners and then releases the base binding's views. Each clickable view is also kept in a
 * private field, so unbind can still reach it after the activity's field is cleared.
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
import com.obvarel.app.view.CustomWebview;

public class MemberNewsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberNewsDetailActivity target;

  private View btnHeaderHomeClickView;

  private View btnNextClickView;

  public MemberNewsDetailActivity_ViewBinding(MemberNewsDetailActivity target) {
    // The decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public MemberNewsDetailActivity_ViewBinding(final MemberNewsDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The layout id is btn_header_right while the field is btnHeaderHome. The description names
    // both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderHome' and method 'onClickHome'");
    target.btnHeaderHome = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderHome'", Button.class);
    btnHeaderHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtExpired = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txtExpired'", TextView.class);
    target.imageCoupon = Utils.findRequiredViewAsType(source, R.id.image_coupon, "field 'imageCoupon'", ImageView.class);
    target.txtUsePoint = Utils.findRequiredViewAsType(source, R.id.txt_use_point, "field 'txtUsePoint'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    // The web view is bound as CustomWebview, and the cast fails if the layout declares another
    // view type there.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", CustomWebview.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    // Debounced, so a quick double tap calls onClickNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    MemberNewsDetailActivity target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHeaderHome = null;
    target.txtTitle = null;
    target.txtExpired = null;
    target.imageCoupon = null;
    target.txtUsePoint = null;
    target.llNum = null;
    target.txtNum = null;
    target.webview = null;
    target.btnNext = null;

    // Listeners are removed through the saved views because the activity's fields were just set to
    // null.
    btnHeaderHomeClickView.setOnClickListener(null);
    btnHeaderHomeClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;

    // The base views are released last.
    super.unbind();
  }
}
