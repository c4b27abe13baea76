/*
 * Checks the notifications screen's personal and public tabs by reading its ownFragment and
 * notifyFragment fields directly. tapAll clicks each laid-out row and records three things: its
 * title, whether its colour marks it unread, and what describeNext reports the tap opened.
 * Expected links are built from the local test server's port.
 */
package com.obvarel.app.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class NotificationsActivityTest extends AppTestBase {

    @Test
    public void ownAndPublicTabsListTheirNotificationsAndOpenTheirLinks() {
        signIn("A123456789", "Abc12345");
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView own = activity.ownFragment.getView().findViewById(R.id.recycler_view);
        RecyclerView notify = activity.notifyFragment.getView().findViewById(R.id.recycler_view);
        // The public tab starts hidden and may lay out no rows yet, so its readiness is judged by
        // adapter item count rather than child views.
        waitFor(() -> own.getChildCount() == 3 && notify.getAdapter().getItemCount() == 3);
        String host = "http://127.0.0.1:" + server.getPort() + "/";

        assertEquals(Arrays.asList("您的訂單可以取餐了 (unread) -", "點數入帳通知 (unread) -", "生日快樂 " + host + "web/birthday"), tapAll(activity, own));
        activity.findViewById(R.id.rl_right_tab).performClick();
        // Lets the tab switch run before visibility and hidden state are checked.
        idle();
        assertEquals(View.VISIBLE, activity.notifyFragment.getView().getVisibility());
        assertEquals(true, activity.ownFragment.isHidden());
        assertEquals(Arrays.asList("週年慶開跑 (unread) " + host + "web/anniversary", "停車場維護公告 (unread) -",
                "春季服飾特賣 (unread) " + host + "web/sale"), tapAll(activity, notify));
    }

    /** Each row's title, whether it is shown unread, and what a tap on it opens. */
    private static List<String> tapAll(NotificationsActivity activity, RecyclerView list) {
        // Unread titles use base_color. Any other colour yields a plain space in the row string.
        int unread = ContextCompat.getColor(activity, R.color.base_color);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are visited, so rows scrolled off screen would be left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_title);
            list.getChildAt(i).performClick();
            // The colour is read after the click, so the marker shows the row's state once tapped.
            rows.add(title.getText() + (title.getCurrentTextColor() == unread ? " (unread) " : " ") + describeNext(activity));
        }
        return rows;
    }
}
