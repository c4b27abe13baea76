/*
 * Checks the forced-update prompt. latestVersion stores a config list holding
 * android_app_latest_version the way the app stores a loaded config. A latest version equal to the
 * app's own version shows no dialog. A newer one shows a non-cancelable dialog on the next screen,
 * and its OK button opens the app's store page while the dialog stays up.
 */
package com.obvarel.app;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvarel.app.activity.unauth.LandingActivity;
import com.obvarel.app.activity.unauth.LoginActivity;
import com.obvarel.app.network.data.Config;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForceUpdateTest extends AppTestBase {

    /** Stores the config as the app does after loading it, with this latest app version. */
    public static void latestVersion(String version) {
        // The version is placed in the JSON string as is, so it must contain no quotes; the
        // TypeToken keeps the ArrayList<Config> element type for Gson.
        prefs().setConfigs(new Gson().fromJson("[{\"key\":\"android_app_latest_version\",\"value\":\"" + version + "\"}]",
                new TypeToken<ArrayList<Config>>() { }.getType()));
    }

    @Test
    public void newerVersionBlocksEveryScreenAndOkGoesToStore() {
        // the app's own config load (the server says 1.0.0, the app's version) blocks nothing
        waitFor(() -> "1.0.0".equals(prefs().getConfigAppVersion()));
        Robolectric.buildActivity(LoginActivity.class).setup();
        // No dialog when the latest version equals the app's version.
        assertNull(latestDialog());

        latestVersion("1.0.1");
        Activity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        assertEquals(activity.getString(R.string.version_message, "1.0.1"), dialogContent());
        // Not cancelable, so back cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        // The dialog stays after OK, so the screen remains blocked while the store opens.
        assertTrue(dialog.isShowing());
        Intent store = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the market scheme with the app's package id.
        assertEquals("market://details?id=com.obvarel.app", store.getDataString());
    }
}
