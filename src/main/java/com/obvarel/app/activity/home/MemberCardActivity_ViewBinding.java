/*
 * Connects a MemberCardActivity to its layout. It stores the card image, pager and two tab buttons
 * in the activity's fields, and routes clicks on the two tab buttons and the close button to the
 * activity's handlers. The three clicked views are also kept here so unbind can remove their
 * listeners before clearing the fields.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MemberCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberCardActivity target;

  private View viewMemberCode;

  private View viewCarrier;

  private View viewClose;

  public MemberCardActivity_ViewBinding(MemberCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCardActivity_ViewBinding(final MemberCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imageCard = Utils.findRequiredViewAsType(source, R.id.image_card, "field 'imageCard'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    // Each tab button is found once and then cast, so the same view fills the Button field and
    // receives the click listener; a view that is not a Button makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_member_code, "field 'btnMemberCode' and method 'onClickMemberCode'");
    target.btnMemberCode = Utils.castView(view, R.id.btn_member_code, "field 'btnMemberCode'", Button.class);
    viewMemberCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMemberCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_carrier, "field 'btnCarrier' and method 'onClickCarrier'");
    target.btnCarrier = Utils.castView(view, R.id.btn_carrier, "field 'btnCarrier'", Button.class);
    viewCarrier = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCarrier();
      }
    });
    // The close button gets only a listener and no field, so this kept reference is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    MemberCardActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCard = null;
    target.viewPager = null;
    target.btnMemberCode = null;
    target.btnCarrier = null;

    viewMemberCode.setOnClickListener(null);
    viewMemberCode = null;
    viewCarrier.setOnClickListener(null);
    viewCarrier = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    super.unbind();
  }
}
