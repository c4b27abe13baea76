/*
 * Binds the header-bottom view of NotificationsActivity after the base class binds its own views;
 * unbind clears that field before delegating back, so a second unbind throws.
 */
package com.obvarel.app.activity.home;

import android.view.View;

import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class NotificationsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NotificationsActivity target;

    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        // With no source given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.viewHeaderBottom = Utils.findRequiredView(source, R.id.view_header_bottom, "field 'viewHeaderBottom'");
    }

    @Override
    public void unbind() {
        NotificationsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewHeaderBottom = null;
        super.unbind();
    }
}
