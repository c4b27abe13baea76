/*
 * Tests the launch path. LandingActivity shows a splash, and afterSplash advances the main looper
 * two seconds and returns the activity it started: LoginActivity without a token, or HomeActivity
 * carrying the push extras. HomeActivity then routes a push by its BATCH_HOST. query_order goes to
 * OrdersActivity. notify_all goes to NotificationsActivity, which shows its notify tab and then
 * opens BATCH_LINK in a viewer.
 */
package com.obvarel.app.activity.unauth;

import android.content.Intent;
import android.os.Looper;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.activity.home.HomeActivity;
import com.obvarel.app.activity.home.NotificationsActivity;
import com.obvarel.app.activity.order.OrdersActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LandingActivityTest extends AppTestBase {
    private Intent afterSplash(Intent launch) {
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class, launch).setup().get();
        // Two seconds of looper time let the start that follows the splash fire before the next
        // intent is read.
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
        // A non-empty token is enough to skip login. The push extras must then reach HomeActivity
        // unchanged.
        prefs().setAccessToken("some-token");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class)
                .putExtra("BATCH_TRIGGER", true).putExtra("BATCH_HOST", "query_order").putExtra("BATCH_LINK", "");
        Intent next = afterSplash(launch);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("BATCH_TRIGGER", false));
        assertEquals("query_order", next.getStringExtra("BATCH_HOST"));
    }

    @Test
    public void homeRoutesPushToOrdersOrPublicNotificationsWithLink() {
        signIn("A123456789", "Abc12345");
        Intent orders = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("BATCH_TRIGGER", true).putExtra("BATCH_HOST", "query_order").putExtra("BATCH_LINK", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, orders).setup().get();
        assertEquals(OrdersActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        Intent push = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("BATCH_TRIGGER", true).putExtra("BATCH_HOST", "notify_all").putExtra("BATCH_LINK", "https://example.com/sale");
        Intent next = nextStarted(Robolectric.buildActivity(HomeActivity.class, push).setup().get());
        assertEquals(NotificationsActivity.class.getName(), next.getComponent().getClassName());
        // NotificationsActivity is built from the forwarded intent. The notify fragment must be
        // shown and the member's own fragment hidden.
        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class, next).setup().get();
        assertFalse(notifications.getSupportFragmentManager().findFragmentByTag("NOTIFY_FRAGMENT").isHidden());
        assertTrue(notifications.getSupportFragmentManager().findFragmentByTag("OWN_FRAGMENT").isHidden());
        // The link opens only after a delay, so the looper is advanced half a second before the
        // ACTION_VIEW intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent link = nextStarted(notifications);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/sale", link.getDataString());
    }
}
