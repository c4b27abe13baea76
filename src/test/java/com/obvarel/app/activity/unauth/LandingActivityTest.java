package com.obvarel.app.activity.unauth;

import android.content.Intent;
import android.os.Looper;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.activity.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandingActivityTest extends AppTestBase {
    private Intent afterSplash(Intent launch) {
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nextStarted(activity);
    }

    @Test
    public void withoutTokenGoesToLogin() {
        Intent next = afterSplash(new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushExtrasAreHandedToHome() {
        prefs().setAccessToken("some-token");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class)
                .putExtra("BATCH_TRIGGER", true).putExtra("BATCH_HOST", "query_order").putExtra("BATCH_LINK", "");
        Intent next = afterSplash(launch);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("BATCH_TRIGGER", false));
        assertEquals("query_order", next.getStringExtra("BATCH_HOST"));
    }
}
