/*
 * Tests the coupon detail screen. open passes the coupon id and transfer flag and waits for the
 * content view to appear. The tests cover redeeming from the countdown dialog, the countdown
 * ending unused, a counter-code dialog that rejects a wrong code and accepts the right one, and
 * what a transferred or counter-only coupon hides. stateOnServer reads the outcome back from the
 * server's valid list and last month's history.
 */
package com.obvarel.app.activity.home;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.network.request.MemberCouponListRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCouponDetailActivityTest extends AppTestBase {

    @After
    public void resetSchedulers() {
        // One test replaces the computation scheduler with a TestScheduler; resetting keeps later
        // tests from running on a clock nobody advances.
        RxJavaPlugins.reset();
    }

    static MyCouponDetailActivity open(String id, boolean transferred) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponDetailActivity.class)
                .putExtra("BUNDLE_DATA", id).putExtra(MyCouponDetailActivity.BUNDLE_TRANSFER_KEY, transferred);
        MyCouponDetailActivity activity = Robolectric.buildActivity(MyCouponDetailActivity.class, intent).setup().get();
        // The content view becomes visible only once the coupon's data has been shown.
        waitFor(() -> activity.findViewById(R.id.rl_base).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(MyCouponDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The coupon's state in the member's valid list ("0") or last month's history; null when in neither. */
    static String stateOnServer(String id) {
        // Merges the valid list with the one-month history and returns the first matching coupon's
        // state; a redeemed coupon reads "1" in these tests.
        List<Coupon> all = new ArrayList<>(ApiService.getInstance().getApi().getMyCouponList(MemberCouponListRequest.getRequest(RuntimeEnvironment.getApplication()))
                .blockingGet().getResult().getMyCouponList());
        all.addAll(ApiService.getInstance().getApi().getMyCouponHistoryList(MemberCouponListRequest.getRequestWithMonth(RuntimeEnvironment.getApplication(), 1))
                .blockingGet().getResult().getMyCouponHistory());
        return all.stream().filter(c -> c.getId().equals(id)).map(c -> c.getCouponStates()).findFirst().orElse(null);
    }

    @Test
    public void showsTheCouponAndRedeemsItFromTheCountDownDialog() {
        signIn("A123456789", "Abc12345");
        MyCouponDetailActivity activity = open("MC0001", false);
        assertEquals("美食街 100 元折價券", text(activity, R.id.txt_title));
        // Only the date format is checked, since the dates come from the server.
        assertTrue(text(activity, R.id.txt_expire), text(activity, R.id.txt_expire).matches("使用期限：\\d{4}/\\d\\d/\\d\\d ~ \\d{4}/\\d\\d/\\d\\d"));
        assertTrue(text(activity, R.id.txt_receive).matches("\\d{4}/\\d\\d/\\d\\d"));
        // The shadow records the webview's load data as Base64, so it is decoded as UTF-8 before
        // searching.
        String html = new String(Base64.decode(shadowOf(activity.webview).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<p>B1 美食街單筆消費滿 300 元折 100 元。</p>"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_transfer).getVisibility());

        tap(activity.findViewById(R.id.btn_next));
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        assertEquals(activity.getString(R.string.page_g0_01_00_00_alert_title), dialog.getTitleView().getText().toString());
        assertEquals("美食街 100 元折價券", ((TextView) activity.countDownView.findViewById(R.id.md_content)).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The screen finishes once the redeem call succeeds, so finishing marks the point to check
        // the server.
        waitFor(activity::isFinishing);
        assertEquals("1", stateOnServer("MC0001"));
    }

    @Test
    public void countDownEndingClosesTheDialogWithoutRedeeming() {
        TestScheduler clock = new TestScheduler();
        // Set before the screen opens, so the countdown's timer runs on this clock and moves only
        // by advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        signIn("A123456789", "Abc12345");
        MyCouponDetailActivity activity = open("MC0001", false);
        tap(activity.findViewById(R.id.btn_next));
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        TextView counter = activity.countDownView.findViewById(R.id.md_counter);
        // The counter starts at sixty seconds, shown as "00:60".
        assertEquals("00:60", counter.getText().toString());
        waitFor(() -> {
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            return counter.getText().toString().equals("00:55");
        });
        // 5 + 55 = 60 seconds brings the countdown to its end, which closes the dialog without
        // redeeming, so the screen stays and the state stays "0".
        clock.advanceTimeBy(55, TimeUnit.SECONDS);
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("0", stateOnServer("MC0001"));
    }

    @Test
    public void counterCouponAsksForTheCounterCode() {
        signIn("A123456789", "Abc12345");
        MyCouponDetailActivity activity = open("MC0002", false);
        // The wrong code first must bring up the error message, and then the loop taps again with
        // the accepted code.
        for (String code : new String[]{"1111", "2468"}) {
            tap(activity.findViewById(R.id.btn_next));
            MaterialDialog dialog = (MaterialDialog) latestDialog();
            assertEquals(activity.getString(R.string.coupon_code_redeem_alert_title), dialog.getTitleView().getText().toString());
            dialog.getInputEditText().setText(code);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            if (code.equals("1111")) waitFor(() -> "櫃位代碼錯誤".equals(dialogContent()));
        }
        waitFor(activity::isFinishing);
        assertEquals("1", stateOnServer("MC0002"));
    }

    @Test
    public void transferredCouponShowsWhenAndToWhomAndCounterOnlyCouponHasNoRedeem() {
        signIn("A123456789", "Abc12345");
        // Opened with the transfer flag set, so it shows the receiving member and the transfer
        // time, and both redeem and transfer are hidden.
        MyCouponDetailActivity given = open("MC0005", true);
        assertEquals(View.VISIBLE, given.findViewById(R.id.ll_transfer_member).getVisibility());
        assertEquals("200000000002", text(given, R.id.txt_transfer_member));
        assertTrue(text(given, R.id.txt_transfer_date).matches("\\d{4}/\\d\\d/\\d\\d 19:30:00"));
        assertEquals(View.GONE, given.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.GONE, given.findViewById(R.id.btn_transfer).getVisibility());

        // A counter-only coupon hides redeem but still offers transfer.
        MyCouponDetailActivity counterOnly = open("MC0003", false);
        assertEquals(View.GONE, counterOnly.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.VISIBLE, counterOnly.findViewById(R.id.btn_transfer).getVisibility());
    }
}
