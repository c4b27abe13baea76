/*
 * Sets the page layout, then fills the shared header with a back button and this page's title; the
 * two click handlers pass straight on to BaseActivity's launchClass and doLogout.
 */
package com.obvarel.app.activity.others;

import android.os.Bundle;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.NotificationsActivity;

/**
 * The drawer's "Other" page: a link to the notifications and the logout.
 */
public class OtherActivity extends BaseActivity {

    void onClickNotification() {
        launchClass(NotificationsActivity.class);
    }

    void onClickLogout() {
        doLogout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        // Runs after setContentView, so the layout that the header setup works on is already in
        // place.
        initView();
    }

    @Override
    protected void initView() {
        setHeaderBack();
        setHeaderTitle(R.string.page_a0_00_00_00_drawer_lv1_other_text);
    }
}
