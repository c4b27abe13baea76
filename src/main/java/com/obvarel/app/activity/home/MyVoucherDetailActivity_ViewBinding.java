/*
 * Connects the voucher detail layout to MyVoucherDetailActivity's fields and routes clicks on the
 * home and transfer buttons to onClickHome and onClickTransfer. Each button gets one lookup, which
 * both fills its field and receives a debounced listener. The listener views are kept in this
 * binding so unbind can detach them. unbind clears target first, nulls every field, removes both
 * listeners, and then releases the base binding.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MyVoucherDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyVoucherDetailActivity target;

    private View btnHeaderHomeView;
    private View btnTransferView;

    public MyVoucherDetailActivity_ViewBinding(MyVoucherDetailActivity target) {
        // The one-argument form searches the whole window hierarchy through the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyVoucherDetailActivity_ViewBinding(final MyVoucherDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id throws. The description names both the field and the method that depend on
        // this view.
        view = Utils.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderHome' and method 'onClickHome'");
        // castView throws if the view is not a Button, so the field is never set to the wrong
        // type.
        target.btnHeaderHome = Utils.castView(view, R.id.btn_header_right, "field 'btnHeaderHome'", Button.class);
        // btnHeaderHomeView keeps the view so unbind can detach its listener.
        btnHeaderHomeView = view;
        // The debounced listener drops a repeat tap that arrives before the first one's posted
        // re-enable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHome();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDollar = Utils.findRequiredViewAsType(source, R.id.txt_dollar, "field 'txtDollar'", TextView.class);
        target.txtHistoryContent = Utils.findRequiredViewAsType(source, R.id.txt_history_content, "field 'txtHistoryContent'", TextView.class);
        target.txtHistoryDate = Utils.findRequiredViewAsType(source, R.id.txt_history_date, "field 'txtHistoryDate'", TextView.class);
        target.txtHistoryDollar = Utils.findRequiredViewAsType(source, R.id.txt_history_dollar, "field 'txtHistoryDollar'", TextView.class);
        target.txtHistoryStatus = Utils.findRequiredViewAsType(source, R.id.txt_history_status, "field 'txtHistoryStatus'", TextView.class);
        // As with the other lookups, a layout without this id fails here, during binding, instead
        // of later in setData.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.txtValidRange = Utils.findRequiredViewAsType(source, R.id.txt_valid_range, "field 'txtValidRange'", TextView.class);
        target.llTransferDate = Utils.findRequiredViewAsType(source, R.id.ll_transfer_date, "field 'llTransferDate'", LinearLayout.class);
        target.txtTransferDate = Utils.findRequiredViewAsType(source, R.id.txt_transfer_date, "field 'txtTransferDate'", TextView.class);
        target.llTransferMember = Utils.findRequiredViewAsType(source, R.id.ll_transfer_member, "field 'llTransferMember'", LinearLayout.class);
        target.txtTransferMember = Utils.findRequiredViewAsType(source, R.id.txt_transfer_member, "field 'txtTransferMember'", TextView.class);
        target.clHistory = Utils.findRequiredViewAsType(source, R.id.cl_history, "field 'clHistory'", ConstraintLayout.class);
        target.rlTransfer = Utils.findRequiredViewAsType(source, R.id.rl_transfer, "field 'rlTransfer'", RelativeLayout.class);
        // The transfer button uses the same pattern, and btnTransferView keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onClickTransfer'");
        target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
        btnTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTransfer();
            }
        });
    }

    @Override
    public void unbind() {
        MyVoucherDetailActivity target = this.target;
        // A second unbind fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHeaderHome = null;
        target.txtTitle = null;
        target.txtDollar = null;
        target.txtHistoryContent = null;
        target.txtHistoryDate = null;
        target.txtHistoryDollar = null;
        target.txtHistoryStatus = null;
        target.webview = null;
        target.txtValidRange = null;
        target.llTransferDate = null;
        target.txtTransferDate = null;
        target.llTransferMember = null;
        target.txtTransferMember = null;
        target.clHistory = null;
        target.rlTransfer = null;
        target.btnTransfer = null;

        // Both listeners are removed so the views no longer reference the activity through the
        // anonymous listeners.
        btnHeaderHomeView.setOnClickListener(null);
        btnHeaderHomeView = null;
        btnTransferView.setOnClickListener(null);
        btnTransferView = null;

        // The base binding is released last.
        super.unbind();
    }
}
