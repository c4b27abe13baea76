/*
 * Generated ButterKnife binding for OrderCartItemDesTemplate: the constructor looks up the two
 * TextViews and the LinearLayout by id in the inflated row and assigns them to the target, and
 * unbind clears all three fields and the target reference.
 */
package com.obvarel.app.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class OrderCartItemDesTemplate_ViewBinding implements Unbinder {
  private OrderCartItemDesTemplate target;

  public OrderCartItemDesTemplate_ViewBinding(OrderCartItemDesTemplate target, View view) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or has the wrong view type,
    // naming the field in the message.
    target.txtCardDesTitle = Utils.findRequiredViewAsType(view, R.id.txt_card_des_title, "field 'txtCardDesTitle'", TextView.class);
    target.txtCardDesContent = Utils.findRequiredViewAsType(view, R.id.txt_card_des_content, "field 'txtCardDesContent'", TextView.class);
    target.llOrderCartDesNote = Utils.findRequiredViewAsType(view, R.id.ll_order_cart_des_note, "field 'llOrderCartDesNote'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderCartItemDesTemplate target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCardDesTitle = null;
    target.txtCardDesContent = null;
    target.llOrderCartDesNote = null;
  }
}
