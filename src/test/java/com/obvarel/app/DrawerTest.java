/*
 * Drives the home screen's side drawer under Robolectric. One test taps every group and child of
 * the drawer's expandable list in adapter order and compares what each tap started with an
 * expected list. Another checks that the header menu button opens and closes the drawer on four
 * screens. A third checks that the cost-register entry waits for the camera permission. settle
 * steps the main looper so the slide finishes, and open and result build on it, so every tap
 * starts from an open drawer and is read after the slide has settled.
 */
package com.obvarel.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obvarel.app.activity.home.HomeActivity;
import com.obvarel.app.activity.member.MemberActivity;
import com.obvarel.app.activity.order.OrdersActivity;
import com.obvarel.app.activity.others.ParkingPlaceholderActivity;
import com.obvarel.app.activity.others.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTestBase {

    /** Lets the drawer's slide run to its end (Robolectric draws no frames, so it is stepped here). */
    static boolean settle(DrawerLayout drawer) {
        // 50 steps of 20 ms give one second of looper time; computeScroll after each step advances
        // the drawer's scroller, since nothing else drives it here.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        // Returns the final open state, so callers can assert both an opening and a closing.
        return drawer.isDrawerOpen(Gravity.LEFT);
    }

    @Test
    public void eachEntryOpensItsPageAndClosesTheDrawer() {
        // Granted up front so the cost-register child starts its screen at once instead of asking
        // for the permission (see costRegisterWaitsForTheCameraPermission).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn("A123456789", "Abc12345");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ExpandableListView list = home.findViewById(R.id.expand_listview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Read at run time because one expected entry is the host followed by "shop".
        String host = Constant.getHost();
        // Per group: the group's own result, then each child's; " (open)" when the drawer stays open.
        List<String> expected = Arrays.asList(
                "- (open)", "MemberActivity", "MemberCardActivity", "MemberNewsActivity", "MemberCostHistoryActivity",
                "MemberCostRegister", "CarrierEditActivity", "JoinActivity", "MemberMaintainActivity",
                "WebviewActivity 1010116", "WebviewActivity 1010102",
                "- (open)", "NewsListActivity 26", "NewsListActivity 9", "WebviewActivity 1010103",
                "WebviewActivity 1010110", "WebviewActivity 1010104", "WebviewActivity 1010115",
                host + "shop",
                "- (open)", "WebviewActivity 1010118", "OrdersActivity",
                "- (open)", "ParkingPlaceholderActivity", "ParkingPlaceholderActivity",
                "- (open)", "WebviewActivity 1010101", "WebviewActivity 1010117",
                "- (open)", "- (open)", "WebviewActivity 1010107", "WebviewActivity 1010108",
                "OtherActivity",
                "https://www.facebook.com/ExamplePage (open)",
                "https://line.me/R/ti/p/@ExamplePage (open)");
        // The size of seen always indexes the next expected entry; if the adapter has more entries
        // than expected, expected.get throws.
        List<String> seen = new ArrayList<>();
        // A group tap on a group with children only expands it, giving "- (open)"; a group without
        // children starts its target directly.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Reopened before every tap because entries that start a screen close the drawer.
            open(home, drawer);
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
            seen.add(result(home, drawer, expected.get(seen.size())));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                open(home, drawer);
                // Child clicks need a real row, so one is built from the adapter, with isLastChild
                // true only for the group's final child.
                list.performItemClick(adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list),
                        list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                seen.add(result(home, drawer, expected.get(seen.size())));
            }
        }
        // Comparing the whole list reports every mismatch at once and also catches the adapter
        // having fewer entries than expected.
        assertEquals(expected, seen);
    }

    @Test
    public void menuButtonTogglesTheDrawerOnEveryMenuScreen() {
        signIn("A123456789", "Abc12345");
        List<Activity> screens = Arrays.asList(Robolectric.buildActivity(MemberActivity.class).setup().get(),
                Robolectric.buildActivity(OrdersActivity.class).setup().get(),
                Robolectric.buildActivity(ParkingPlaceholderActivity.class).setup().get(),
                Robolectric.buildActivity(WebviewActivity.class, web(1010101)).setup().get());
        for (Activity screen : screens) {
            DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
            // The first click must open the drawer and the second close it; settle waits out each
            // slide before the state is read.
            screen.findViewById(R.id.btn_header_menu).performClick();
            assertTrue(screen.getLocalClassName(), settle(drawer));
            screen.findViewById(R.id.btn_header_menu).performClick();
            assertFalse(screen.getLocalClassName(), settle(drawer));
        }
    }

    /**
     * Carries the page number in BUNDLE_DATA, the extra WebviewActivity is opened with here.
     */
    static Intent web(int page) {
        return new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("BUNDLE_DATA", page);
    }

    @Test
    public void costRegisterWaitsForTheCameraPermission() {
        signIn("A123456789", "Abc12345");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ExpandableListView list = home.findViewById(R.id.expand_listview);
        // Expanded so child 4, the cost-register entry (fifth in group 0's expected list), has a
        // flat position to click.
        list.expandGroup(0);
        list.performItemClick(list.getExpandableListAdapter().getChildView(0, 4, false, null, list),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 4)), 4);
        // Without the permission, the tap only requests it with the PERMISSION_CAMERA code.
        assertEquals(BaseActivity.PERMISSION_CAMERA, shadowOf(home).getLastRequestedPermission().requestCode);

        // A denial must show the require_camera_permission message; the later grant on the same
        // activity then starts MemberCostRegister.
        home.onRequestPermissionsResult(BaseActivity.PERMISSION_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.require_camera_permission), dialogContent());
        home.onRequestPermissionsResult(BaseActivity.PERMISSION_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("MemberCostRegister", describeNext(home));
    }

    private static void open(Activity activity, DrawerLayout drawer) {
        // The button toggles, so it is clicked only when the drawer is closed; a click on an open
        // drawer would close it.
        if (!drawer.isDrawerOpen(Gravity.LEFT)) activity.findViewById(R.id.btn_header_menu).performClick();
        assertTrue(settle(drawer));
    }

    /** What the last tap started, waiting for the entries that ask the server first (badge mission). */
    private static String result(Activity activity, DrawerLayout drawer, String expected) {
        // Entries expected as "-" start nothing, so the wait ends at once; the others may wait for
        // a server reply before starting a screen.
        waitFor(() -> expected.startsWith("-") || shadowOf(activity).peekNextStartedActivity() != null);
        // Names the started screen and appends " (open)" when the drawer is still open after
        // settling.
        return describeNext(activity) + (settle(drawer) ? " (open)" : "");
    }
}
