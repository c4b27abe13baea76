/*
 * Base for full-screen overlays. The constructor inflates the subclass's layout and binds its
 * views, and show and dismiss attach that view to, and detach it from, the activity's content
 * area.
 */
package com.obvarel.app.customlayout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseCustomLayout {
    protected View mView;
    protected Activity mActivity;

    public BaseCustomLayout(Activity activity) {
        mActivity = activity;
        // getContentLayout runs before subclass fields are initialised, so it must return a
        // constant. For the same reason, subclass @BindView fields must not have initialisers, or
        // they would overwrite the bound views.
        mView = View.inflate(mActivity, getContentLayout(), null);
        ButterKnife.bind(this, mView);
        // Consume clicks so they don't reach the views underneath the overlay
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public abstract int getContentLayout();

    public void show() {
        // addContentView rejects a view that already has a parent, so an overlay that is showing
        // is detached first.
        if (isShowing())
            dismiss();
        mActivity.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mView != null && mView.getParent() != null;
    }

    public void dismiss() {
        if (mView != null && mView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
        }
    }
}
