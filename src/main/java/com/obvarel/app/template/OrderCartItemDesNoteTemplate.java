/*
 * Inflates one modifier-option row, appends it to the given container and binds its title and
 * content views; setData writes the option's title, a dollar sign and its price into the content
 * view.
 */
package com.obvarel.app.template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.R;
import com.obvarel.app.network.data.Order;

public class OrderCartItemDesNoteTemplate {

    @BindView(R.id.txt_card_des_note_title)
    public TextView txtCardDesNoteTitle;
    @BindView(R.id.txt_card_des_note_content)
    public TextView txtCardDesNoteContent;

    public OrderCartItemDesNoteTemplate(ViewGroup container) {
        // Inflated with no parent, so the layout root's own layout_ attributes are dropped and
        // addView applies the container's default params.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_order_cart_des_note, null);
        container.addView(v);
        ButterKnife.bind(this, v);
    }

    public void setData(Order.SelectedModifierOption option) {
        // No number formatting: whatever string form price has follows the "$".
        txtCardDesNoteContent.setText(option.title + " $" + option.price);
    }
}
