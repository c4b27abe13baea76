/*
 * Tests the member home screen: name, level card, spending progress, counters and badge, plus how
 * the level changes after a new invoice, where each row leads, and Facebook binding. open waits
 * until every counter is non-zero and the name and level hint are filled, so no field is read
 * mid-load. Tests that must reload the screen keep the ActivityController and run pause then
 * resume. Card images are compared through the drawable shadow's creating resource id.
 */
package com.obvarel.app.activity.member;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.internal.CallbackManagerImpl;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.AddInvoiceRequest;
import com.obvarel.app.network.request.DefaultRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberActivityTest extends AppTestBase {
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MemberActivity open() {
        signIn("A123456789", "Abc12345");
        MemberActivity a = Robolectric.buildActivity(MemberActivity.class).setup().get();
        waitFor(() -> !text(a, R.id.txt_my_vouchers).equals("0") && !text(a, R.id.txt_my_points).equals("0")
                && !text(a, R.id.txt_my_coupons).equals("0") && text(a, R.id.txt_member_level_des).length() > 0
                && text(a, R.id.txt_member_name).length() > 0);
        return a;
    }

    @Test
    public void showsLevelProgressCountsAndBadge() {
        MemberActivity a = open();
        assertEquals("王小明", text(a, R.id.txt_member_name));
        assertEquals(a.getString(R.string.page_m0_00_00_00_member_level_2), text(a, R.id.txt_member_level));
        assertEquals(R.mipmap.img_ez_sliver, shadowOf(((ImageView) a.findViewById(R.id.view_card)).getDrawable()).getCreatedFromResId());
        // spending of the last 365 days: 12000 + 8500 - 1000 (return) + 2600; gold starts at 30000
        assertEquals("22100", text(a, R.id.txt_member_cost));
        assertTrue(text(a, R.id.txt_total_cost_title).matches("累計消費金額（\\d{4}/\\d\\d/\\d\\d ~ \\d{4}/\\d\\d/\\d\\d）"));
        // The hint is 30000 minus 22100, which is 7900 still to spend, for the gold level.
        assertEquals(a.getString(R.string.page_m0_00_00_00_member_level_upgrade_difference_format, "7900",
                a.getString(R.string.page_m0_00_00_00_member_level_3)), text(a, R.id.txt_member_level_des));
        int total = a.findViewById(R.id.view_total_progress).getWidth();
        assertTrue(total > 0);
        // The filled bar width is the total width times 22100 over 30000, rounded. A 300 px bar
        // gives 221.
        assertEquals(Math.round(total * 22100f / 30000), a.findViewById(R.id.view_been_progress).getLayoutParams().width);
        assertEquals("721", text(a, R.id.txt_my_points));
        assertEquals("3", text(a, R.id.txt_my_coupons));
        assertEquals("1300", text(a, R.id.txt_my_vouchers));
        assertEquals("購物達人", text(a, R.id.txt_badge_title));
    }

    @Test
    public void levelCardAndHintFollowTheSpending() {
        signIn("B223456782", "Xyz98765");
        ActivityController<MemberActivity> controller = Robolectric.buildActivity(MemberActivity.class).setup();
        MemberActivity a = controller.get();
        waitFor(() -> text(a, R.id.txt_member_level_des).length() > 0);
        assertEquals(a.getString(R.string.page_m0_00_00_00_member_level_1), text(a, R.id.txt_member_level));
        assertEquals(R.mipmap.img_ez_white, shadowOf(((ImageView) a.findViewById(R.id.view_card)).getDrawable()).getCreatedFromResId());
        assertEquals("再消費10000元即可升等為銀卡會員", text(a, R.id.txt_member_level_des));
        // This member has not reached silver, and the filled bar width is 0.
        assertEquals(0, a.findViewById(R.id.view_been_progress).getLayoutParams().width);

        // gold by spending, but diamond also needs 30 purchases
        LocalDate today = LocalDate.now();
        // Registers an invoice dated today through the API, so it falls inside the last-365-day
        // spending.
        ApiService.getInstance().getApi().addInvoice(AddInvoiceRequest.getRequest(a, "CD12345678", String.valueOf(today.getYear()),
                String.valueOf(today.getMonthValue()), String.valueOf(today.getDayOfMonth()), "1234", "100000")).blockingGet();
        // Pausing and resuming makes the screen load the member data again.
        controller.pause().resume();
        waitFor(() -> a.getString(R.string.page_m0_00_00_00_member_level_3).equals(text(a, R.id.txt_member_level)));
        assertEquals(R.mipmap.img_ez_gold, shadowOf(((ImageView) a.findViewById(R.id.view_card)).getDrawable()).getCreatedFromResId());
        // Diamond needs 30 purchases, so 29 more remain after one counted purchase.
        assertEquals("再消費29次即可升等為鑽石卡會員", text(a, R.id.txt_member_level_des));
    }

    @Test
    public void rowsOpenTheirScreens() {
        MemberActivity a = open();
        // Granted before the taps, so any row gated on the camera opens its screen instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        int[] rows = {R.id.ll_my_points, R.id.ll_my_coupons, R.id.ll_my_vouchers, R.id.view_about, R.id.image_badge_bg,
                R.id.template_cost_record, R.id.template_cost_register, R.id.template_carrier, R.id.template_join,
                R.id.template_maintain, R.id.template_condition};
        StringBuilder opened = new StringBuilder();
        for (int row : rows) {
            tap(a.findViewById(row));
            // describeNext is called after every tap, so each entry names exactly one started
            // screen.
            opened.append(describeNext(a)).append(';');
        }
        // The about row and the conditions row both open WebviewActivity with the same argument.
        assertEquals("MyPointsActivity;MyCouponsActivity;MyVouchersActivity;WebviewActivity 1010102;WebviewActivity 1010117;"
                + "MemberCostHistoryActivity;MemberCostRegister;CarrierEditActivity;JoinActivity;MemberMaintainActivity;"
                + "WebviewActivity 1010102;", opened.toString());
    }

    @Test
    public void facebookBindLinksTheAccount() throws Exception {
        signIn("A123456789", "Abc12345");
        ActivityController<MemberActivity> controller = Robolectric.buildActivity(MemberActivity.class).setup();
        MemberActivity a = controller.get();
        TextView row = a.findViewById(R.id.template_fb_bind).findViewById(R.id.txt_title);
        waitFor(() -> text(a, R.id.txt_member_name).length() > 0);
        assertEquals(a.getString(R.string.page_m0_00_00_00_member_facebook_bind), row.getText().toString());

        tap(a.findViewById(R.id.template_fb_bind));
        // Tapping bind starts the Facebook login screen for a result.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", login.intent.getComponent().getClassName());
        // The member screen is paused while the login result is delivered and resumed after, as
        // when returning from another activity.
        controller.pause();
        // The request code is Facebook's login offset, which the screen's callback handling
        // expects.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), login.requestCode);
        facebookSignedIn(a, login.intent, "fb-token-m1");
        controller.resume();
        // Binding finishes asynchronously, so this waits until the success screen is started.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals(BindFacebookSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(ApiService.getInstance().getApi().getMemberInfo(DefaultRequest.getRequest(a)).blockingGet()
                .getResult().getMemberInfo().isBindFacebook());

        // Started activities are only recorded, so the success screen is built separately to test
        // its confirm button.
        BindFacebookSuccessActivity done = Robolectric.buildActivity(BindFacebookSuccessActivity.class).setup().get();
        tap(done.findViewById(R.id.btn_confirm));
        assertTrue(done.isFinishing());
        // Reloading refreshes the row title to the bound text.
        controller.pause().resume();
        assertEquals(a.getString(R.string.page_m0_00_00_00_member_facebook_binded), row.getText().toString());
        // a bound member's row starts no second sign-in
        tap(a.findViewById(R.id.template_fb_bind));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
