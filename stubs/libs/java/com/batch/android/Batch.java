/*
 * Stand-in for the Batch push SDK (com.batch.android), which no reachable registry serves.
 * A push service is not rebuilt here: this plain stand-in only lets the app's code run. It
 * delivers no notifications; it keeps the members the app calls and hands out a device token
 * made once per process.
 */
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class Batch {

    private Batch() {
    }

    /**
     * Called from an activity's onNewIntent. The stand-in tracks no push opens, so there is
     * nothing to record.
     */
    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static final class Push {
        private static String sToken;

        private Push() {
        }

        /**
         * The stand-in shows no notifications, so it asks for no permission.
         */
        public static void requestNotificationPermission(Context context) {
        }

        /**
         * Device token for this process, made on first use and the same afterwards.
         */
        public static synchronized String getToken() {
            if (sToken == null) {
                sToken = UUID.randomUUID().toString();
            }
            return sToken;
        }
    }
}
