/*
 * Connects each order row's holder fields to the views of its row layout and wires the row's
 * confirm button. The constructor looks up every view by id under the given source view, checks it
 * against the field's type and assigns it into the holder. It also attaches a click listener that
 * forwards taps to the holder's onClick. unbind reverses all of this once, clearing the fields and
 * the listener, and refuses a second call.
 */
package com.obvarel.app.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.R;

public class OrdersActivity$OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the holder's fields; it is itself set to null during unbind, which
     * is how a repeated unbind is detected.
     */
    private OrdersActivity.OrderAdapter.ViewHolder target;

    /**
     * Kept apart from target.btnConfirm so unbind can still remove the listener after that field
     * has been nulled.
     */
    private View btnConfirmView;

    public OrdersActivity$OrderAdapter$ViewHolder_ViewBinding(final OrdersActivity.OrderAdapter.ViewHolder target,
                                                              View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source; the description
        // string only feeds that error message.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // Each remaining lookup finds the view by id and checks it against the expected class; a
        // missing id or a wrong type throws, with the quoted field name in the message.
        target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_order_hint, "field 'txtHint'", TextView.class);
        target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txtStoreName'",
                TextView.class);
        target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txtOrderStatus'",
                TextView.class);
        target.txtOrderDisplayId = Utils.findRequiredViewAsType(source, R.id.txt_order_display_id,
                "field 'txtOrderDisplayId'", TextView.class);
        target.txtPickupTime = Utils.findRequiredViewAsType(source, R.id.txt_pickup_time, "field 'txtPickupTime'",
                TextView.class);
        target.txtMealType = Utils.findRequiredViewAsType(source, R.id.txt_meal_type, "field 'txtMealType'",
                TextView.class);
        target.txtCreatedTime = Utils.findRequiredViewAsType(source, R.id.txt_created_time, "field 'txtCreatedTime'",
                TextView.class);
        target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'",
                TextView.class);
        target.txtPaymentType = Utils.findRequiredViewAsType(source, R.id.payment_type, "field 'txtPaymentType'",
                TextView.class);
        target.txtPaymentStatus = Utils.findRequiredViewAsType(source, R.id.txt_payment_status, "field " +
                "'txtPaymentStatus'", TextView.class);
        target.txtOrderPrice = Utils.findRequiredViewAsType(source, R.id.txt_order_price, "field 'txtOrderPrice'",
                TextView.class);
        target.txtCartNumber = Utils.findRequiredViewAsType(source, R.id.txt_cart_number, "field " +
                "'txtCartNumber'", TextView.class);
        target.llOrderCart = Utils.findRequiredViewAsType(source, R.id.ll_order_cart, "field 'llOrderCart'",
                LinearLayout.class);
        target.txtOrderNote = Utils.findRequiredViewAsType(source, R.id.txt_order_note, "field 'txtOrderNote'",
                TextView.class);

        // These three views are driven by the adapter's expand toggle, which shows or hides
        // llOrderNote and rotates imageArrow instead of filling in order fields.
        target.llExpand = Utils.findRequiredViewAsType(source, R.id.llExpand, "field 'llExpand'", LinearLayout.class);
        target.llOrderNote = Utils.findRequiredViewAsType(source, R.id.ll_order_note, "field 'llOrderNote'",
                LinearLayout.class);
        target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'",
                ImageView.class);

    }

    @Override
    public void unbind() {
        OrdersActivity.OrderAdapter.ViewHolder target = this.target;
        // Clearing this.target before the fields makes any later unbind call throw instead of
        // touching a released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirm = null;
        target.txtHint = null;
        target.txtStoreName = null;
        target.txtOrderStatus = null;
        target.txtOrderDisplayId = null;
        target.txtPickupTime = null;
        target.txtMealType = null;
        target.txtCreatedTime = null;
        target.txtOrderId = null;
        target.txtPaymentType = null;
        target.txtPaymentStatus = null;
        target.txtOrderPrice = null;
        target.txtCartNumber = null;
        target.llOrderCart = null;
        target.txtOrderNote = null;

        target.llExpand = null;
        target.llOrderNote = null;
        target.imageArrow = null;

        // Removing the listener drops the anonymous listener's reference to the holder, so the
        // button no longer calls into it.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

    }
}
