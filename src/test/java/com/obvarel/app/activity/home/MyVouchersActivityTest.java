/*
 * Tests the vouchers screen, which has goods and gift tabs sharing one header total, and a gift
 * sub-tab strip for valid, used and transferred vouchers. It also tests the voucher detail screen.
 * The header shows 700 on the gift tab, the sum of the 200 and 500 valid vouchers, and 600 on the
 * goods tab. The transfer test changes the server through the API, then hands the list a RESULT_OK
 * for its detail request so it reloads. The detail test opens three vouchers from JSON holding
 * only an id, so each screen loads the rest itself.
 */
package com.obvarel.app.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Gift;
import com.obvarel.app.network.request.TicketTransferRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyVouchersActivityTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheGoodsLedgerAndTheGiftVouchersWithTheirTotals() {
        signIn("A123456789", "Abc12345");
        MyVouchersActivity activity = Robolectric.buildActivity(MyVouchersActivity.class).setup().get();
        // The gift tab is shown first, so its fragment view exists right after setup.
        View gifts = activity.getSupportFragmentManager().findFragmentByTag("GIFT_FRAGMENT").getView();
        RecyclerView giftList = gifts.findViewById(R.id.recycler_view);
        // The gift tab shows first, with the valid vouchers' total.
        waitFor(() -> rowTexts(giftList).contains("美食街 200 元禮券"));
        assertEquals("700", text(activity, R.id.txt_point));
        assertEquals(activity.getString(R.string.page_f0_00_00_02_myvoucher_gift_remaining_text), text(activity, R.id.txt_voucher_info_title));
        assertTrue(rowTexts(giftList).contains("週年慶 500 元禮券"));
        // The month picker is hidden for valid vouchers and appears on the used tab.
        assertEquals(View.GONE, gifts.findViewById(R.id.dateSelect).getVisibility());

        ViewGroup tabs = gifts.findViewById(R.id.ll_coupon_status_tab);
        // Sub-tab children 1 and 2 are the used and transferred lists, and both reuse the same
        // recycler view.
        tabs.getChildAt(1).performClick();
        waitFor(() -> rowTexts(giftList).contains("美妝 300 元禮券"));
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.dateSelect).getVisibility());
        tabs.getChildAt(2).performClick();
        waitFor(() -> rowTexts(giftList).contains("轉贈日期："));
        // Switching to transferred replaces the used rows, so the beauty voucher is gone.
        assertFalse(rowTexts(giftList).contains("美妝"));

        // rl_left_tab is the goods tab. Its header total and title replace the gift ones.
        activity.findViewById(R.id.rl_left_tab).performClick();
        View goods = activity.getSupportFragmentManager().findFragmentByTag("GOODS_FRAGMENT").getView();
        String ledger = rowTexts(goods.findViewById(R.id.recycler_view));
        assertTrue(ledger, ledger.contains("-400") && ledger.contains("+1000"));
        // The asserted 600 equals 1000 minus 400, the two signed amounts checked in the ledger.
        assertEquals("600", text(activity, R.id.txt_point));
        assertEquals(activity.getString(R.string.page_f0_00_00_02_myvoucher_goods_remaining_text), text(activity, R.id.txt_voucher_info_title));
    }

    @Test
    public void aTransferredVoucherLeavesTheValidListAndTotal() {
        signIn("A123456789", "Abc12345");
        MyVouchersActivity activity = Robolectric.buildActivity(MyVouchersActivity.class).setup().get();
        RecyclerView giftList = activity.getSupportFragmentManager().findFragmentByTag("GIFT_FRAGMENT").getView().findViewById(R.id.recycler_view);
        waitFor(() -> rowTexts(giftList).contains("週年慶 500 元禮券"));
        // Row 0 is the anniversary voucher GV0001. The detail is started for a result with the
        // whole gift serialized as JSON.
        giftList.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyVoucherDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("GV0001", new Gson().fromJson(started.intent.getStringExtra("BUNDLE_DATA"), Gift.class).getId());

        // The detail screen's transfer went through (TicketTransferActivityTest runs that screen).
        ApiService.getInstance().getApi().couponGive(TicketTransferRequest.getRequest(RuntimeEnvironment.getApplication(), "GV0001", "", "200000000002", true)).blockingGet();
        // Delivers RESULT_OK for the recorded request, which makes the list reload. The total
        // drops from 700 to 200 once the 500 voucher leaves.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> "200".equals(text(activity, R.id.txt_point)));
        assertFalse(rowTexts(giftList).contains("週年慶"));
    }

    @Test
    public void voucherDetailShowsItsState() {
        signIn("A123456789", "Abc12345");
        String[] ids = {"GV0001", "GV0003", "GV0004"};
        MyVoucherDetailActivity[] screens = new MyVoucherDetailActivity[3];
        for (int i = 0; i < 3; i++) {
            // Only the id is sent, so whatever else the screen shows comes from its own load.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyVoucherDetailActivity.class).putExtra("BUNDLE_DATA", "{\"id\":\"" + ids[i] + "\"}");
            screens[i] = Robolectric.buildActivity(MyVoucherDetailActivity.class, intent).setup().get();
            MyVoucherDetailActivity screen = screens[i];
            // Each screen gets its own wait. The effectively final copy lets the lambda capture
            // it.
            waitFor(() -> text(screen, R.id.txt_dollar).length() > 0);
        }
        // GV0001 is usable, so the transfer row is shown.
        assertEquals("500元", text(screens[0], R.id.txt_dollar));
        assertEquals("可使用", text(screens[0], R.id.txt_history_content));
        assertEquals(View.VISIBLE, screens[0].findViewById(R.id.rl_transfer).getVisibility());

        // GV0003 is used: the history shows the store, a negative amount and a transaction time.
        // The regex leaves the date open and fixes only the time.
        assertEquals("B棟2F 美妝", text(screens[1], R.id.txt_history_content));
        assertEquals("-300元", text(screens[1], R.id.txt_history_dollar));
        assertTrue(text(screens[1], R.id.txt_history_date).matches("交易時間：\\d{4}/\\d\\d/\\d\\d 16:20:00"));
        assertEquals(View.GONE, screens[1].findViewById(R.id.rl_transfer).getVisibility());

        // GV0004 was transferred: the history block is hidden and the receiving member and
        // transfer time are shown.
        assertEquals(View.GONE, screens[2].findViewById(R.id.cl_history).getVisibility());
        assertEquals("0987654321", text(screens[2], R.id.txt_transfer_member));
        assertTrue(text(screens[2], R.id.txt_transfer_date).matches("\\d{4}/\\d\\d/\\d\\d 20:00:00"));
    }
}
