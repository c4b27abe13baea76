/*
 * Inflates one selected-option row into the given container and binds its title, content and
 * note-container views. setData shows the option as its title followed by "$" and its price.
 */
package com.obvarel.app.template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.R;
import com.obvarel.app.network.data.Order;

public class OrderCartItemDesTemplate {

    @BindView(R.id.txt_card_des_title)
    public TextView txtCardDesTitle;
    @BindView(R.id.txt_card_des_content)
    public TextView txtCardDesContent;
    /**
     * Bound here but never filled by this class.
     */
    @BindView(R.id.ll_order_cart_des_note)
    public LinearLayout llOrderCartDesNote;

    public OrderCartItemDesTemplate(ViewGroup container) {
        // Inflated without a parent, so the XML root's layout_ attributes are ignored and the
        // container's default params apply.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_order_cart_des, null);
        container.addView(v);
        ButterKnife.bind(this, v);
    }

    public void setData(Order.SelectedModifierOption option) {
        txtCardDesContent.setText(option.title + " $" + option.price);
    }
}
