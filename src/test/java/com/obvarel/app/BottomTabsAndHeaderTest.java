/*
 * Checks the bottom tab bar, the header icons and the notification bell of signed-in screens
 * against the stub server. Tabs and icons are clicked and each click's result is read with
 * describeNext, which takes the next started intent. The bell is checked by pausing and resuming
 * Home and waiting for the badge drawable. The read state of the notifications lives on the
 * server, which AppTestBase resets before each test.
 */
package com.obvarel.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvarel.app.activity.home.HomeActivity;
import com.obvarel.app.activity.member.MemberActivity;
import com.obvarel.app.activity.others.ParkingPlaceholderActivity;
import com.obvarel.app.activity.others.WebviewActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.NotificationRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BottomTabsAndHeaderTest extends AppTestBase {

    @Test
    public void tabsOpenTheirScreensButNotTheCurrentOne() {
        signIn("A123456789", "Abc12345");
        // One target per tab, in the order of the tab bar's children; the web screen is opened
        // with the same 1010101 its tab sends.
        List<String> targets = Arrays.asList("HomeActivity", "ParkingPlaceholderActivity", "MemberActivity", "WebviewActivity 1010101");
        List<Activity> screens = Arrays.asList(Robolectric.buildActivity(HomeActivity.class).setup().get(),
                Robolectric.buildActivity(ParkingPlaceholderActivity.class).setup().get(),
                Robolectric.buildActivity(MemberActivity.class).setup().get(),
                Robolectric.buildActivity(WebviewActivity.class, DrawerTest.web(1010101)).setup().get());
        for (int s = 0; s < screens.size(); s++) {
            ViewGroup tabs = screens.get(s).findViewById(R.id.template_bottom);
            List<String> expected = new ArrayList<>(targets), seen = new ArrayList<>();
            // A tab must start nothing on its own screen, which describeNext gives as "-"; e.g. on
            // Home (s = 0) the list is "-", ParkingPlaceholderActivity, MemberActivity,
            // "WebviewActivity 1010101".
            expected.set(s, "-");
            for (int t = 0; t < tabs.getChildCount(); t++) {
                tabs.getChildAt(t).performClick();
                // describeNext takes the started intent off the queue, so each entry belongs to
                // one click.
                seen.add(describeNext(screens.get(s)));
            }
            assertEquals(expected, seen);
        }
        // The parking placeholder is the Park tab's whole screen.
        Activity parking = screens.get(1);
        assertEquals(parking.getString(R.string.page_a0_00_00_00_bottom_parking_text),
                ((TextView) parking.findViewById(R.id.txt_header_title)).getText().toString());
        assertEquals(View.VISIBLE, parking.findViewById(R.id.ll_header_notification).getVisibility());
    }

    @Test
    public void headerIconsOpenNotificationsMemberCardAndTheShop() {
        signIn("A123456789", "Abc12345");
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> seen = new ArrayList<>();
        for (int icon : new int[]{R.id.ll_header_notification, R.id.ll_header_barcode, R.id.ll_header_cart}) {
            activity.findViewById(icon).performClick();
            seen.add(describeNext(activity));
        }
        // The shop opens as a view intent without a component, so describeNext gives its URL.
        assertEquals(Arrays.asList("NotificationsActivity", "MemberCardActivity", Constant.getHost() + "shop"), seen);
    }

    @Test
    public void bellShowsNewWhileOwnOrPublicNotificationsAreUnread() {
        signIn("A123456789", "Abc12345");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View bell = home.get().findViewById(R.id.view_notification);
        // With the seeded notifications unread, the badge is the new icon.
        badge(home, bell, R.mipmap.icon__new_n);
        // Reading a list in full marks it read.
        ApiService.getInstance().getApi().getOwnNotificationList(NotificationRequest.getRequest(RuntimeEnvironment.getApplication(), true)).blockingGet();
        // Only the own list is read, so the public list keeps the badge on new.
        badge(home, bell, R.mipmap.icon__new_n);
        ApiService.getInstance().getApi().getPublicNotificationList(NotificationRequest.getRequest(RuntimeEnvironment.getApplication(), true)).blockingGet();
        // Both lists read, so the plain bell icon.
        badge(home, bell, R.mipmap.icon__new);
    }

    /** Resumes Home, whose calls set the bell's badge, and waits for the expected one. */
    private static void badge(ActivityController<HomeActivity> home, View bell, int expected) {
        // Cleared first, so the wait accepts only a background set by this resume.
        bell.setBackground(null);
        home.pause().resume();
        // getCreatedFromResId tells which resource the background was made from.
        waitFor(() -> bell.getBackground() != null && shadowOf(bell.getBackground()).getCreatedFromResId() == expected);
    }
}
