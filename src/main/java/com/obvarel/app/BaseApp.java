package com.obvarel.app;

import android.app.Application;

import com.batch.android.Batch;
import com.facebook.FacebookSdk;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Config;
import com.obvarel.app.utils.LogUtil;
import com.obvarel.app.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts the SDKs, keeps the push token and loads the server config that the screens read from
 * the preferences (app version check, web pages, shuttle bus link).
 */
public class BaseApp extends Application {

    /**
     * Receives the text of an incoming verification SMS.
     */
    public interface SmsCallback {
        void onReceive(String message);
    }

    private SmsCallback smsCallback;

    public void setSmsCallback(SmsCallback smsCallback) {
        this.smsCallback = smsCallback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Library manifests are not merged, so nothing starts the SDK on its own; the app id
        // comes from this app's manifest meta-data.
        FacebookSdk.sdkInitialize(this);

        SharedPreferenceUtil.getInstance(this).setPushToken(Batch.Push.getToken());

        loadConfig();
    }

    private void loadConfig() {
        ApiService.getInstance().getApi()
                .getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    if (t != null) {
                        LogUtil.e(t.toString());
                        return;
                    }
                    // A failed call keeps the config stored by an earlier start.
                    if (result == null || result.getResult() == null || result.getResult().getConfigInfo() == null) return;

                    SharedPreferenceUtil.getInstance(this).setConfigs(result.getResult().getConfigInfo());
                    for (Config config : result.getResult().getConfigInfo()) {
                        if ("TrafficInfo".equals(config.getKey())) {
                            SharedPreferenceUtil.getInstance(this).setShuttleBus(config.getValue());
                        }
                    }
                });
    }
}
