/*
 * Binds the orders screen's header buttons and list to fields of OrdersActivity, on top of the
 * base activity's own bindings, and routes taps on the right header button to onClickHome. unbind
 * clears these fields and the listener, then hands over to the base class.
 */
package com.obvarel.app.activity.order;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class OrdersActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OrdersActivity target;

    private View btnHeaderHomeView;

    public OrdersActivity_ViewBinding(OrdersActivity target) {
        // With only the activity given, the window's decor view serves as the root under which
        // every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public OrdersActivity_ViewBinding(OrdersActivity target, View source) {
        // The base binding runs first, so the inherited fields are set before this class binds its
        // own.
        super(target, source);
        this.target = target;

        View view;
        target.btnHeaderMenu = Utils.findRequiredViewAsType(source, R.id.btn_header_menu, "field 'btnHeaderMenu'",
                Button.class);
        target.btnHeaderBack = Utils.findRequiredViewAsType(source, R.id.btn_header_back, "field 'btnHeaderBack'",
                Button.class);
        view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderHome' and method 'onClickHome'");
        target.btnHeaderHome = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderHome'", Button.class);
        btnHeaderHomeView = view;
        // Taps are debounced before they reach onClickHome, so rapid repeated taps are collapsed
        // into one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHome();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrdersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHeaderMenu = null;
        target.btnHeaderBack = null;
        target.btnHeaderHome = null;
        target.recyclerView = null;

        btnHeaderHomeView.setOnClickListener(null);
        btnHeaderHomeView = null;

        // The base class is unbound last, the reverse of the constructor's order.
        super.unbind();
    }
}
