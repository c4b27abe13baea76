/*
 * Tests the my-coupons screen, whose valid, used and transferred lists live in fragments found by
 * the tags VALID_FRAGMENT, INVALID_FRAGMENT and TRANSFER_FRAGMENT. open signs in a seeded account
 * and waits until the valid list shows the parking coupon, so reads made right after it see loaded
 * rows. Order is checked by comparing indexOf positions in the joined row text. Row taps are
 * checked by which MyCouponDetailActivity intent they start and with which extras.
 */
package com.obvarel.app.activity.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyCouponsActivityTest extends AppTestBase {

    /**
     * Finds the tab's fragment by tag and returns its recycler view. It throws if that fragment
     * has not been added yet or has no view.
     */
    private static RecyclerView list(MyCouponsActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_view);
    }

    private static MyCouponsActivity open(String account, String password) {
        signIn(account, password);
        MyCouponsActivity activity = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        // Both seeded accounts hold a parking coupon, so this text is the load signal for either
        // of them.
        waitFor(() -> rowTexts(list(activity, "VALID_FRAGMENT")).contains("停車"));
        return activity;
    }

    @Test
    public void validTabListsCouponsEndingSoonestFirstAndOpensTheDetail() {
        MyCouponsActivity activity = open("A123456789", "Abc12345");
        RecyclerView valid = list(activity, "VALID_FRAGMENT");
        String rows = rowTexts(valid);
        // C005 ends in 60 days, C001 and C002 in 90; the expired and the used ones are not valid.
        assertTrue(rows, rows.indexOf("停車 2 小時券") < rows.indexOf("美食街 100 元折價券"));
        // If the coffee row were missing, its index would be -1 and this check would fail.
        assertTrue(rows, rows.indexOf("美食街 100 元折價券") < rows.indexOf("咖啡買一送一"));
        assertFalse(rows, rows.contains("生日禮"));
        assertTrue(rows, rows.contains("出示兌換") && rows.contains("立即使用"));

        // Child 1 is the second row, the food coupon MC0001, given the ending-soonest order
        // checked above.
        valid.getChildAt(1).performClick();
        Intent next = nextStarted(activity);
        assertEquals(MyCouponDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is given the bare coupon id, not the JSON the QR screen receives.
        assertEquals("MC0001", next.getStringExtra("BUNDLE_DATA"));
        assertFalse(next.getBooleanExtra(MyCouponDetailActivity.BUNDLE_TRANSFER_KEY, false));
    }

    @Test
    public void couponWithoutAnEndDateComesLast() {
        // The server sends B's parking coupon, which has no end date, before the coffee coupon.
        String rows = rowTexts(list(open("B223456782", "Xyz98765"), "VALID_FRAGMENT"));
        // The >= 0 guard stops a missing coffee row from passing with index -1.
        assertTrue(rows, rows.indexOf("咖啡買一送一") >= 0 && rows.indexOf("咖啡買一送一") < rows.indexOf("停車 2 小時券"));
    }

    @Test
    public void usedAndTransferredTabsListTheHistoryOfThePickedMonths() {
        MyCouponsActivity activity = open("A123456789", "Abc12345");
        ViewGroup tabs = activity.findViewById(R.id.ll_coupon_status_tab);

        // The tab strip's children are valid, used and transferred, at indexes 0, 1 and 2.
        tabs.getChildAt(1).performClick();
        RecyclerView used = list(activity, "INVALID_FRAGMENT");
        waitFor(() -> rowTexts(used).contains("生日禮"));
        String rows = rowTexts(used);
        assertTrue(rows, rows.contains("美食街 100 元折價券"));
        assertFalse(rows, rows.contains("咖啡買一送一"));
        // Only a transferred row opens its detail.
        used.getChildAt(0).performClick();
        // A used row starts nothing, so no next intent is recorded.
        assertEquals(null, nextStarted(activity));

        tabs.getChildAt(2).performClick();
        View transferTab = activity.getSupportFragmentManager().findFragmentByTag("TRANSFER_FRAGMENT").getView();
        RecyclerView transferred = transferTab.findViewById(R.id.recycler_view);
        // MC0005 was given away 40 days ago: outside the first month, inside two.
        waitFor(() -> rowTexts(transferred).contains("目前沒有優惠券使用紀錄"));
        TextView month = transferTab.findViewById(R.id.dateSelect).findViewById(R.id.txt_title);
        month.performClick();
        // Tapping the month title opens a picker dialog. Its four-month option is hidden, and the
        // two-month option widens the window.
        View sheet = latestDialog().findViewById(R.id.txt_ago_2);
        assertEquals(View.GONE, latestDialog().findViewById(R.id.txt_ago_4).getVisibility());
        sheet.performClick();
        waitFor(() -> rowTexts(transferred).contains("咖啡買一送一"));
        assertEquals("近2個月", month.getText().toString());
        assertTrue(rowTexts(transferred).contains("轉贈日期："));

        transferred.getChildAt(0).performClick();
        Intent next = nextStarted(activity);
        assertEquals("MC0005", next.getStringExtra("BUNDLE_DATA"));
        // Transferred rows open the detail with the transfer flag set to true.
        assertTrue(next.getBooleanExtra(MyCouponDetailActivity.BUNDLE_TRANSFER_KEY, false));
    }
}
