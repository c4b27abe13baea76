/*
 * Builds one cart line. It inflates the row into a container, then shows the given cart number,
 * the title and "$" plus price. Under the line it adds an OrderCartItemDesTemplate row for each
 * selected modifier option and a 1 px black divider after each group. With no groups, a single
 * divider is added. setData only appends views, so each call adds another set under the earlier
 * ones.
 */
package com.obvarel.app.template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.R;
import com.obvarel.app.network.data.Order;

public class OrderCartItemTemplate {

    @BindView(R.id.txt_order_cart_item_no)
    public TextView txtOrderCartItemNo;
    @BindView(R.id.txt_order_cart_item_name)
    public TextView txtOrderCartItemName;
    @BindView(R.id.txt_order_cart_item_price)
    public TextView txtOrderCartItemPrice;
    @BindView(R.id.ll_order_cart_des)
    public LinearLayout llOrderCartDes;

    /**
     * Kept from the constructor and shown as-is by setData.
     */
    public String cartNo;

    public OrderCartItemTemplate(ViewGroup container, String cartNo) {
        this.cartNo = cartNo;
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_order_cart, null);
        container.addView(v);
        ButterKnife.bind(this, v);
    }

    public void setData(Order.Cart cart) {
        txtOrderCartItemNo.setText(cartNo);
        txtOrderCartItemName.setText(cart.title);
        txtOrderCartItemPrice.setText("$" + cart.price);

        // A null or empty group list falls to the else branch, which still adds one divider.
        if (cart.selectedModifierGroups != null && cart.selectedModifierGroups.size() > 0) {
            for (Order.SelectedModifierGroup modifierGroup : cart.selectedModifierGroups) {
                // Example: a first group with 2 options and a second with null options give 2
                // option rows and 1 divider; the null group is skipped along with its divider.
                if (modifierGroup.selectedModifierOptions == null) {
                    continue;
                }
                for (Order.SelectedModifierOption option : modifierGroup.selectedModifierOptions) {
                    new OrderCartItemDesTemplate(llOrderCartDes).setData(option);
                }
                // Added for every group with a non-null list, even an empty one.
                addDivideView(llOrderCartDes);
            }
        } else {
            addDivideView(llOrderCartDes);
        }
    }


    private void addDivideView(LinearLayout container) {
        View dividerView = new View(container.getContext());
        // Height 1 is in pixels, not dp.
        ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerView.setLayoutParams(parentParams);
        dividerView.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.black_1));
        container.addView(dividerView);
    }
}
