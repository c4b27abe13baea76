/*
 * Generated ButterKnife binding for OrderCartItemTemplate: the constructor pulls the three
 * TextViews and the option LinearLayout out of the inflated row and stores them on the target, and
 * unbind nulls those four fields and releases the target.
 */
package com.obvarel.app.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class OrderCartItemTemplate_ViewBinding implements Unbinder {
  private OrderCartItemTemplate target;

  public OrderCartItemTemplate_ViewBinding(OrderCartItemTemplate target, View view) {
    this.target = target;

    // Lookups throw IllegalStateException if an id is missing or the view type differs, so the
    // cart row layout must contain all four ids.
    target.txtOrderCartItemNo = Utils.findRequiredViewAsType(view, R.id.txt_order_cart_item_no, "field 'txtOrderCartItemNo'", TextView.class);
    target.txtOrderCartItemName = Utils.findRequiredViewAsType(view, R.id.txt_order_cart_item_name, "field 'txtOrderCartItemName'", TextView.class);
    target.txtOrderCartItemPrice = Utils.findRequiredViewAsType(view, R.id.txt_order_cart_item_price, "field 'txtOrderCartItemPrice'", TextView.class);
    target.llOrderCartDes = Utils.findRequiredViewAsType(view, R.id.ll_order_cart_des, "field 'llOrderCartDes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCartItemTemplate target = this.target;
    // Only the first unbind succeeds, because it nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderCartItemNo = null;
    target.txtOrderCartItemName = null;
    target.txtOrderCartItemPrice = null;
    target.llOrderCartDes = null;
  }
}
