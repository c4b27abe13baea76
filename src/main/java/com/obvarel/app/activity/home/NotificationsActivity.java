/*
 * Shows a two-tab notification screen in which two NotificationFragment instances share one
 * container and ListTabTemplate callbacks swap which one is visible. onCreate builds the tabs and
 * fragments in initView, then checkBatchNotification reads the launch extras and may switch to the
 * right tab and open a link. After being added once, the fragments are only shown or hidden, so
 * each keeps its own view state while the user switches tabs.
 */
package com.obvarel.app.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.fragment.NotificationFragment;
import com.obvarel.app.template.ListTabTemplate;
import com.obvarel.app.utils.Utils;

public class NotificationsActivity extends BaseActivity implements ListTabTemplate.Callback {

    static final String NOTIFY_FRAGMENT = "NOTIFY_FRAGMENT";
    static final String OWN_FRAGMENT = "OWN_FRAGMENT";
    @BindView(R.id.view_header_bottom)
    View viewHeaderBottom;

    FragmentManager mFragmentManager;
    NotificationFragment notifyFragment;
    NotificationFragment ownFragment;
    ListTabTemplate listTabTemplate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null rather than savedInstanceState stops the base activity from restoring old
        // fragments, so initView can add both fragments fresh without duplicates.
        super.onCreate(null);
        setContentView(R.layout.activity_notifications);
        initView();
        // This must follow initView, which creates the listTabTemplate and fragments that this
        // method may switch.
        checkBatchNotification();
    }

    private void checkBatchNotification() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        // Only launches whose extras carry BATCH_TRIGGER set to true are handled, and a missing
        // key reads as false.
        if (!bundle.getBoolean("BATCH_TRIGGER"))
            return;

        String host = bundle.getString("BATCH_HOST");
        // A missing or empty host, or the value notify_all, selects the right tab; both the tab
        // highlight and the fragment visibility are switched.
        if (TextUtils.isEmpty(host) || "notify_all".equals(host)) {
            listTabTemplate.initRightHighlight();
            onClickRight();
        }
        final String deeplink = bundle.getString("BATCH_LINK");
        if (TextUtils.isEmpty(deeplink)) {
            return;
        }

        // The link opens after a 500 ms delay, through a Handler bound to the looper of the thread
        // running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.openWeb(NotificationsActivity.this, deeplink);
            }
        }, 500);
    }

    @Override
    protected void initView() {
        listTabTemplate = new ListTabTemplate(findViewById(R.id.template_list_tab),
                R.string.page_b0_00_00_00_own_tab,
                R.string.page_b0_00_00_00_nofity_tab);
        listTabTemplate.setCallback(this);
        setHeaderBack();
        setHeaderTitle(R.string.page_b0_00_00_00_page_title);
        viewHeaderBottom.setVisibility(View.GONE);
        // 使用FRAGMENT添加页面
        ownFragment = NotificationFragment.getInstance(true);
        notifyFragment = NotificationFragment.getInstance(false);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, ownFragment, OWN_FRAGMENT);
        transaction.add(R.id.fl_container, notifyFragment, NOTIFY_FRAGMENT);
        transaction.hide(notifyFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClickLeft() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.show(ownFragment);
        transaction.hide(notifyFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClickRight() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(ownFragment);
        transaction.show(notifyFragment);
        transaction.commitAllowingStateLoss();
    }
}
