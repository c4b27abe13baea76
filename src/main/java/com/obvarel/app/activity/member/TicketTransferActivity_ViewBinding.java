/*
 * Binds TicketTransferActivity's header-right and send buttons into its fields. It also attaches
 * debounced click listeners that forward four views to onClickHome, onClickSend, onClickChooseCard
 * and onClickChoosePhone. The two choose buttons are kept only as plain views so that their
 * listeners can be removed later. unbind may run only once; it nulls the button fields, removes
 * all four listeners and then calls super.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class TicketTransferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TicketTransferActivity target;

  private View viewHeaderHome;
  private View viewSend;
  private View viewChooseCard;
  private View viewChoosePhone;

  public TicketTransferActivity_ViewBinding(TicketTransferActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TicketTransferActivity_ViewBinding(final TicketTransferActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // Button; the strings name the field and method in those errors.
    target.btnHeaderHome = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderHome' and method 'onClickHome'"), R.id.btn_header_right, "field 'btnHeaderHome'", Button.class);
    // The view is also kept here so unbind can still remove its listener after the activity's
    // field has been nulled.
    viewHeaderHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    target.btnSend = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClickSend'"), R.id.btn_send, "field 'btnSend'", Button.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    // The choose buttons only trigger methods, so no activity field is set for them.
    viewChooseCard = view = Utils.findRequiredView(source, R.id.btn_choose_card, "method 'onClickChooseCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseCard();
      }
    });
    viewChoosePhone = view = Utils.findRequiredView(source, R.id.btn_choose_phone, "method 'onClickChoosePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChoosePhone();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target has been nulled, and
    // it makes a second unbind throw.
    TicketTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.btnHeaderHome = null;
    target.btnSend = null;

    // Removing the listeners leaves the views with no callback into the activity.
    viewHeaderHome.setOnClickListener(null);
    viewHeaderHome = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewChooseCard.setOnClickListener(null);
    viewChooseCard = null;
    viewChoosePhone.setOnClickListener(null);
    viewChoosePhone = null;

    super.unbind();
  }
}
