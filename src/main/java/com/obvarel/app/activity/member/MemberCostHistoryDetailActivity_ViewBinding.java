/*
 * Connects MemberCostHistoryDetailActivity's annotated view fields and its header home click to
 * the inflated layout, on top of the base activity binding, and undoes both on unbind. The
 * one-argument constructor binds against the window's decor view, so it must run after
 * setContentView. A missing view, or one of the wrong type, throws at bind time with the quoted
 * field name in the message.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MemberCostHistoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MemberCostHistoryDetailActivity target;

  private View btnHeaderHomeView;

  public MemberCostHistoryDetailActivity_ViewBinding(MemberCostHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCostHistoryDetailActivity_ViewBinding(final MemberCostHistoryDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.txtInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.txt_invoice_title, "field 'txtInvoiceTitle'", TextView.class);
    target.txtInvoiceDate = Utils.findRequiredViewAsType(source, R.id.txt_invoice_date, "field 'txtInvoiceDate'", TextView.class);
    target.llBonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'llBonus'", LinearLayout.class);
    target.txtCostPointPlus = Utils.findRequiredViewAsType(source, R.id.txt_cost_point_plus, "field 'txtCostPointPlus'", TextView.class);
    target.txtCostPointMinus = Utils.findRequiredViewAsType(source, R.id.txt_cost_point_minus, "field 'txtCostPointMinus'", TextView.class);
    target.txtOriginPoint = Utils.findRequiredViewAsType(source, R.id.txt_origin_point, "field 'txtOriginPoint'", TextView.class);
    target.txtPointCount = Utils.findRequiredViewAsType(source, R.id.txt_point_count, "field 'txtPointCount'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    // The home button click goes through a debouncing listener, so rapid repeated taps are
    // filtered before they reach onClickHome.
    btnHeaderHomeView = Utils.findRequiredView(source, R.id.btn_header_right, "method 'onClickHome'");
    btnHeaderHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
  }

  @Override
  public void unbind() {
    MemberCostHistoryDetailActivity target = this.target;
    // Unbinding twice throws. The local copy keeps the target reachable while its fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceTitle = null;
    target.txtInvoiceDate = null;
    target.llBonus = null;
    target.txtCostPointPlus = null;
    target.txtCostPointMinus = null;
    target.txtOriginPoint = null;
    target.txtPointCount = null;
    target.txtMessage = null;
    target.llMessage = null;
    target.llProduct = null;
    target.llPayment = null;

    // The listener is detached so the button no longer holds the activity. The base binding is
    // released last, after this class's own fields.
    btnHeaderHomeView.setOnClickListener(null);
    btnHeaderHomeView = null;

    super.unbind();
  }
}
