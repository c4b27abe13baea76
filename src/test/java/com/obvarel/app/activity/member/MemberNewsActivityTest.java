/*
 * Tests the points-exchange coupon catalogue and its detail and done screens. The catalogue shows
 * the member's points, an expiry line and the coupons, leaving out free ones and marking the
 * sold-out one; a row opens its detail by coupon id. On the detail screen, an exchange asks for
 * confirmation, spends the points, finishes and opens the done screen, which must load the new
 * coupon's id. Sold-out, unaffordable and missing coupons open no exchange, and points() reads the
 * balance from the server to check what an exchange spent.
 */
package com.obvarel.app.activity.member;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.MyCouponsActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.MemberCouponListRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MemberNewsActivityTest extends AppTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens a coupon detail by id, passed as the BUNDLE_DATA extra, and waits until the coupon has
     * loaded.
     */
    private static MemberNewsDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberNewsDetailActivity.class).putExtra("BUNDLE_DATA", id);
        MemberNewsDetailActivity activity = Robolectric.buildActivity(MemberNewsDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.mCoupon != null);
        return activity;
    }

    private static String points() {
        return ApiService.getInstance().getApi().getMemberBonus(DefaultRequest.getRequest(RuntimeEnvironment.getApplication()))
                .blockingGet().getResult().getBonusSummaryInfo().getLevelNowPoints();
    }

    @Test
    public void catalogueShowsTheMembersPointsAndTheCoupons() {
        signIn("A123456789", "Abc12345");
        MemberNewsActivity activity = Robolectric.buildActivity(MemberNewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows are read only once the list holds a known coupon, so the fetch has completed.
        waitFor(() -> rowTexts(list).contains("精品禮盒"));
        assertEquals("721", text(activity, R.id.txt_point));
        // Only the pattern is checked: some points expire on 12/31 of a four-digit year.
        assertTrue(text(activity, R.id.txt_expire_top).matches("\\d+點將於\\d{4}/12/31到期"));
        String rows = texts(list);
        // Free coupons are not sold; the one out of stock says so.
        assertFalse(rows, rows.contains("停車"));
        // Each row has an exchange deadline and a point price; this coupon costs 5000 points.
        assertTrue(rows, rows.contains("限量帆布袋\n兌換期限：") && rows.contains("5000點"));
        // Row 2 is the one out of stock, while row 0 can be exchanged.
        assertEquals("無法兌換", ((TextView) list.getChildAt(2).findViewById(R.id.txt_change)).getText().toString());
        assertEquals("兌換", ((TextView) list.getChildAt(0).findViewById(R.id.txt_change)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = nextStarted(activity);
        assertEquals(MemberNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 is coupon C001.
        assertEquals("C001", next.getStringExtra("BUNDLE_DATA"));
        tap(activity.findViewById(R.id.ll_header_mycoupon));
        assertEquals(MyCouponsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void exchangeSpendsThePointsAndTheCouponIsTheMembers() {
        signIn("A123456789", "Abc12345");
        MemberNewsDetailActivity activity = detail("C001");
        assertEquals("所需點數：300點", text(activity, R.id.txt_use_point));
        assertEquals("剩餘數量：50", text(activity, R.id.txt_num));
        assertEquals("使用300點兌換", text(activity, R.id.btn_next));

        tap(activity.findViewById(R.id.btn_next));
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        assertEquals("美食街 100 元折價券", dialog.getTitleView().getText().toString());
        // The confirmation repeats the price.
        assertEquals("確定要使用300點兌換嗎？", dialogContent());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The screen finishes once the exchange answer arrives.
        waitFor(activity::isFinishing);
        Intent done = nextStarted(activity);
        assertEquals(MemberNewsDetailDoneActivity.class.getName(), done.getComponent().getClassName());
        // 721 - 300 = 421 points left.
        assertEquals("421", points());

        String newId = null;
        for (Coupon c : ApiService.getInstance().getApi().getMyCouponList(MemberCouponListRequest.getRequest(RuntimeEnvironment.getApplication()))
                .blockingGet().getResult().getMyCouponList()) {
            // The done screen receives the coupon number; the member's coupon list maps it to the
            // new coupon's id.
            if (c.getCouponNo().equals(done.getStringExtra("BUNDLE_DATA"))) newId = c.getId();
        }
        MemberNewsDetailDoneActivity doneScreen = Robolectric.buildActivity(MemberNewsDetailDoneActivity.class, done).setup().get();
        // Copied into a new local because newId is reassigned in the loop, and the lambda needs an
        // effectively final variable.
        String id = newId;
        waitFor(() -> id != null && id.equals(doneScreen.mCouponId));
        tap(doneScreen.findViewById(R.id.btn_back));
        assertEquals(MyCouponsActivity.class.getName(), nextStarted(doneScreen).getComponent().getClassName());
        // Back opens my coupons and closes the done screen.
        assertTrue(doneScreen.isFinishing());
    }

    @Test
    public void outOfStockCantBeExchangedAndTooFewPointsAreRefused() {
        signIn("A123456789", "Abc12345");
        MemberNewsDetailActivity soldOut = detail("C003");
        // C003 is sold out, so its button shows the cannot-exchange text.
        assertEquals(soldOut.getString(R.string.page_d3_00_00_00_cant_exchange), text(soldOut, R.id.btn_next));
        tap(soldOut.findViewById(R.id.btn_next));
        // No dialog has been shown in this test at all.
        assertNull(latestDialog());

        MemberNewsDetailActivity tooDear = detail("C004");
        tap(tooDear.findViewById(R.id.btn_next));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The server refuses only after the confirmation.
        waitFor(() -> "點數不足，無法兌換".equals(dialogContent()));
        assertFalse(tooDear.isFinishing());
        // The balance is unchanged at 721.
        assertEquals("721", points());

        // A coupon that did not load opens no exchange.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberNewsDetailActivity.class).putExtra("BUNDLE_DATA", "C999");
        MemberNewsDetailActivity missing = Robolectric.buildActivity(MemberNewsDetailActivity.class, intent).setup().get();
        // C999 loads nothing, so the screen shows the not-found message.
        waitFor(() -> "查無此優惠券".equals(dialogContent()));
        Dialog error = latestDialog();
        tap(missing.findViewById(R.id.btn_next));
        // The same dialog is still the latest, so the tap opened nothing new.
        assertSame(error, latestDialog());
    }
}
