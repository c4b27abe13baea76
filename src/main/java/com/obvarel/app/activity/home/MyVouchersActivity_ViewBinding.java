/*
 * Connects MyVouchersActivity's header buttons and text views, and routes the right header
 * button's click to onClickQuestion through a debounced listener. unbind clears target first, so a
 * repeat call throws. It then nulls the fields, detaches the listener, and releases the base
 * binding.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MyVouchersActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyVouchersActivity target;

    private View btnHeaderRightView;

    public MyVouchersActivity_ViewBinding(MyVouchersActivity target) {
        // Binding from the decor view lets lookups reach any view in the window.
        this(target, target.getWindow().getDecorView());
    }

    public MyVouchersActivity_ViewBinding(final MyVouchersActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The field and the click handler share one lookup. btnHeaderRightView keeps the view so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickQuestion'");
        target.btnHeaderRight = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
        btnHeaderRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQuestion();
            }
        });
        // The back button is bound only as a field here, with no listener attached.
        target.btnHeaderBack = Utils.findRequiredViewAsType(source, R.id.btn_header_back, "field 'btnHeaderBack'", Button.class);
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
        target.txtVoucherInfoTitle = Utils.findRequiredViewAsType(source, R.id.txt_voucher_info_title, "field 'txtVoucherInfoTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MyVouchersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHeaderRight = null;
        target.btnHeaderBack = null;
        target.txtPoint = null;
        target.txtVoucherInfoTitle = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        btnHeaderRightView.setOnClickListener(null);
        btnHeaderRightView = null;

        super.unbind();
    }
}
