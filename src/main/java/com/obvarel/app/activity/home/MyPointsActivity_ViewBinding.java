/*
 * Connects the points screen's views to fields on MyPointsActivity and routes taps on the redeem
 * view to onClickRedeem. The constructor does every lookup once. unbind reverses it in a fixed
 * order: it clears target first so a second call throws, nulls each field, detaches the redeem
 * listener, and then hands off to the base binding.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MyPointsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyPointsActivity target;

    private View viewRedeem;

    public MyPointsActivity_ViewBinding(MyPointsActivity target) {
        // The one-argument form searches the window's decor view, so any view in the activity's
        // hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MyPointsActivity_ViewBinding(final MyPointsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not the given type.
        // The quoted text names the field in that error.
        target.btnHeaderBack = Utils.findRequiredViewAsType(source, R.id.btn_header_back, "field 'btnHeaderBack'", Button.class);
        target.viewHeaderBottom = Utils.findRequiredView(source, R.id.view_header_bottom, "field 'viewHeaderBottom'");
        target.viewTemplateHeader = Utils.findRequiredView(source, R.id.template_header, "field 'viewTemplateHeader'");
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txt_point, "field 'txtPoint'", TextView.class);
        target.txtLeftPoint = Utils.findRequiredViewAsType(source, R.id.txt_left_point, "field 'txtLeftPoint'", TextView.class);
        target.txtLeftExpire = Utils.findRequiredViewAsType(source, R.id.txt_left_expire, "field 'txtLeftExpire'", TextView.class);
        target.txtRightPoint = Utils.findRequiredViewAsType(source, R.id.txt_right_point, "field 'txtRightPoint'", TextView.class);
        target.txtRightExpire = Utils.findRequiredViewAsType(source, R.id.txt_right_expire, "field 'txtRightExpire'", TextView.class);
        // The target has no field for this view, so viewRedeem keeps it here for unbind to
        // detach its listener.
        viewRedeem = Utils.findRequiredView(source, R.id.view_redeem, "method 'onClickRedeem'");
        // DebouncingOnClickListener ignores a second click that arrives before the first one's
        // posted re-enable runs, so rapid taps trigger onClickRedeem only once.
        viewRedeem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRedeem();
            }
        });
    }

    @Override
    public void unbind() {
        MyPointsActivity target = this.target;
        // Clearing target before anything else makes unbind one-shot. Any later call fails here
        // instead of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHeaderBack = null;
        target.viewHeaderBottom = null;
        target.viewTemplateHeader = null;
        target.txtPoint = null;
        target.txtLeftPoint = null;
        target.txtLeftExpire = null;
        target.txtRightPoint = null;
        target.txtRightExpire = null;

        viewRedeem.setOnClickListener(null);
        viewRedeem = null;

        // The base binding is released last, after this class's own fields and listener.
        super.unbind();
    }
}
