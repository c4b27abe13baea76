/*
 * Shows a splash layout, then after two seconds opens login or home, depending on whether an
 * access token is stored. A launch carrying the BATCH_TRIGGER extra goes through
 * handleBatchCustomPayload instead, which forwards the link extras to the home screen. New intents
 * delivered to a running instance take the same path. onDestroy cancels the pending delay.
 */
package com.obvarel.app.activity.unauth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.batch.android.Batch;
import com.facebook.appevents.AppEventsLogger;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.HomeActivity;
import com.obvarel.app.utils.SharedPreferenceUtil;

public class LandingActivity extends BaseActivity {

    /** Holds the splash delay, which is dropped when this screen is destroyed. */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        // Reports an app activation to the Facebook SDK each time this screen is created.
        AppEventsLogger.activateApp(getApplication());

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty or missing token means nobody is logged in, so login opens and the back
                // stack is cleared.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance(LandingActivity.this).getAccessToken())) {
                    launchWithClear(LoginActivity.class);
                } else {
                    Bundle bundle = getIntent().getExtras();
                    if (bundle != null) {
                        // When this flag is set, the payload handler does the launch, and the
                        // return skips the plain home launch below.
                        if (bundle.getBoolean("BATCH_TRIGGER", false)) {
                            handleBatchCustomPayload(getIntent());
                            return;
                        }
                    }
                    launchWithClear(HomeActivity.class);
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every queued callback stops the delayed launch from firing after this screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Batch.onNewIntent(this, intent);
        handleBatchCustomPayload(intent);
    }

    public void handleBatchCustomPayload(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        boolean isTrigger = bundle.getBoolean("BATCH_TRIGGER", false);
        // Without a stored token nothing is launched, so a trigger received while logged out is
        // ignored here.
        if (isTrigger && !TextUtils.isEmpty(SharedPreferenceUtil.getInstance(this).getAccessToken())) {
            Bundle targetBundle = new Bundle();
            // Only these three keys are copied; any other extras on the incoming intent are not
            // passed on.
            targetBundle.putString("BATCH_LINK", bundle.getString("BATCH_LINK"));
            targetBundle.putString("BATCH_HOST", bundle.getString("BATCH_HOST"));
            targetBundle.putBoolean("BATCH_TRIGGER", true);

            launchWithClearExtras(HomeActivity.class, targetBundle);
        }
    }

    @Override
    protected void initView() {

    }
}
