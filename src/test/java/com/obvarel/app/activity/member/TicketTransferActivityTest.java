/*
 * Drives the ticket-transfer screen end to end: each test signs in, opens a coupon or voucher
 * detail screen, follows its transfer button into TicketTransferActivity through transferFrom, and
 * fills in a recipient. Successful cases confirm through sendAndConfirm and then check the outcome
 * through the API or the stored preferences. transferFrom has to run on a freshly built detail
 * screen, because it waits for a view that becomes visible only once the detail has loaded.
 * sendAndConfirm expects the recipient to be entered already. Sign-in, preferences and dialog
 * lookups come from the AppTestBase helpers that every test shares.
 */
package com.obvarel.app.activity.member;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.MyCouponDetailActivity;
import com.obvarel.app.activity.home.MyVoucherDetailActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Gift;
import com.obvarel.app.network.request.GiftDetailRequest;
import com.obvarel.app.network.request.MemberCouponListRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TicketTransferActivityTest extends AppTestBase {

    /** Opens the transfer screen as the detail screen's transfer button does, once the member is known. */
    private static TicketTransferActivity transferFrom(Activity detail, int shownWhenLoaded) {
        // Waiting for the given view to become visible makes sure the detail has loaded before the
        // transfer button is tapped. Coupons pass rl_base and vouchers pass rl_transfer.
        waitFor(() -> detail.findViewById(shownWhenLoaded).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.btn_transfer));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The detail screen must start the transfer for a result with request code 10106, so that
        // it can react when the transfer finishes, as the first test checks with receiveResult.
        assertEquals(10106, started.requestCode);
        // The transfer screen is built from the exact intent the detail screen started, so it gets
        // the same extras.
        TicketTransferActivity transfer = Robolectric.buildActivity(TicketTransferActivity.class, started.intent).setup().get();
        // The member is filled in after setup, and the tests need its id set before they act, so
        // the helper waits for it.
        waitFor(() -> !TextUtils.isEmpty(transfer.member.getMemberId()));
        return transfer;
    }

    private static void sendAndConfirm(TicketTransferActivity transfer, String recipient) {
        tap(transfer.findViewById(R.id.btn_send));
        // The confirmation text is formatted with the recipient, so the wait passes only once the
        // dialog names the expected card number or mobile.
        String confirm = transfer.getString(R.string.transfer_confirm_alert_content_format, recipient);
        waitFor(() -> confirm.equals(dialogContent()));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The screen finishes only after the confirmed transfer completes, and the detail screen
        // closes only on RESULT_OK, so both are checked.
        waitFor(transfer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
    }

    @Test
    public void couponGoesToTheScannedCardNumberAndTheCardIsSaved() {
        signIn("A123456789", "Abc12345");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyCouponDetailActivity.class).putExtra("BUNDLE_DATA", "MC0001");
        MyCouponDetailActivity detail = Robolectric.buildActivity(MyCouponDetailActivity.class, open).setup().get();
        TicketTransferActivity transfer = transferFrom(detail, R.id.rl_base);

        // Camera permission is granted beforehand, so that tapping the card field's right icon can
        // start the scanner straight away, as the next assertion expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(transfer.inputCard.viewRight);
        ShadowActivity.IntentForResult scanStart = shadowOf(transfer).getNextStartedActivityForResult();
        assertEquals(QrcodeScanActivity.class.getName(), scanStart.intent.getComponent().getClassName());
        QrcodeScanActivity scan = Robolectric.buildActivity(QrcodeScanActivity.class, scanStart.intent).setup().get();
        assertEquals(transfer.getString(R.string.qrcode_scan_title), scan.txtTitle.getText().toString());
        // handleResult is given a decoded QR result directly, as a camera decode would be, and the
        // scanner must finish at once.
        scan.handleResult(new Result("200000000002", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scan.isFinishing());
        // The scanner's result code and intent are passed back to the transfer screen by hand,
        // because the two activities are built separately. The card field must then hold the
        // scanned number.
        shadowOf(transfer).receiveResult(scanStart.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("200000000002", transfer.inputCard.editContent.getText().toString());

        sendAndConfirm(transfer, "200000000002");
        // A finished transfer saves the recipient card under the sender's member id M0001, which
        // gives a one-entry list.
        assertEquals("[200000000002]", prefs().getCommonCardNos("M0001").toString());
        // Feeding RESULT_OK back to the detail screen must make it finish, since the coupon has
        // left the sender.
        shadowOf(detail).receiveResult(transfer.getIntent(), Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());

        // The coupon now belongs to the other member.
        signIn("B223456782", "Xyz98765");
        // Signing in as the recipient and listing their coupons shows that the coupon title now
        // appears in the recipient's list.
        assertTrue(ApiService.getInstance().getApi().getMyCouponList(MemberCouponListRequest.getRequest(RuntimeEnvironment.getApplication()))
                .blockingGet().getResult().getMyCouponList().stream().anyMatch(c -> c.getTitle().equals("美食街 100 元折價券")));
    }

    @Test
    public void voucherGoesToASavedMobile() {
        signIn("A123456789", "Abc12345");
        // The mobile is saved under M0001 before the screen opens, so the saved-mobile chooser has
        // this entry to offer.
        prefs().addCommonMobileWithMemberId("M0001", "0987654321");
        // Voucher details take a JSON string holding the gift id, while coupon details take the
        // bare id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyVoucherDetailActivity.class).putExtra("BUNDLE_DATA", "{\"id\":\"GV0001\"}");
        MyVoucherDetailActivity detail = Robolectric.buildActivity(MyVoucherDetailActivity.class, open).setup().get();
        TicketTransferActivity transfer = transferFrom(detail, R.id.rl_transfer);

        // Opening the chooser and pressing its confirm button picks the saved mobile. txt_confirm
        // is looked up from the window's decor view.
        tap(transfer.findViewById(R.id.btn_choose_phone));
        tap(transfer.getWindow().getDecorView().findViewById(R.id.txt_confirm));
        assertEquals("0987654321", transfer.inputPhone.editContent.getText().toString());
        sendAndConfirm(transfer, "0987654321");

        // The gift is read back with the sender's session. Its state must be 4 and its gave-mobile
        // the recipient's number.
        Gift given = ApiService.getInstance().getApi().getGiftDetail(GiftDetailRequest.getRequest(RuntimeEnvironment.getApplication(), 1, "GV0001"))
                .blockingGet().getResult().getGiftDetail();
        assertEquals("4", given.getGiftCertStates());
        assertEquals("0987654321", given.getGaveMobile());
    }

    @Test
    public void eachWrongRecipientShowsItsMessage() {
        signIn("A123456789", "Abc12345");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyCouponDetailActivity.class).putExtra("BUNDLE_DATA", "MC0001");
        TicketTransferActivity transfer = transferFrom(Robolectric.buildActivity(MyCouponDetailActivity.class, open).setup().get(), R.id.rl_base);
        View send = transfer.findViewById(R.id.btn_send);

        // With no card numbers saved for this member, the card chooser shows the empty-list
        // message.
        tap(transfer.findViewById(R.id.btn_choose_card));
        assertEquals(transfer.getString(R.string.common_cardno_empty), dialogContent());

        // Each row holds a card, a mobile and the expected alert: both fields filled, an 11-digit
        // card, and a 9-digit mobile. Each dialog is read right after its tap, without waiting.
        String[][] cases = {
                {"200000000002", "0987654321", transfer.getString(R.string.transfer_confirm_alert_error_multiple_input)},
                {"20000000000", "", transfer.getString(R.string.transfer_cardno_input_invalid)},
                {"", "098765432", transfer.getString(R.string.transfer_mobile_input_invalid)}};
        // Both fields are set on every pass, so one case's values never carry into the next.
        for (String[] c : cases) {
            transfer.inputCard.editContent.setText(c[0]);
            transfer.inputPhone.editContent.setText(c[1]);
            tap(send);
            assertEquals(c[2], dialogContent());
        }

        transfer.inputPhone.editContent.setText("");
        // A 12-digit card number that matches no member gets a dialog titled transfer_no_member.
        // Its positive button must start JoinActivity.
        transfer.inputCard.editContent.setText("299999999999");
        tap(send);
        // The type is checked before the cast, so the wait keeps polling instead of failing while
        // some other kind of dialog is the latest.
        waitFor(() -> latestDialog() instanceof MaterialDialog && transfer.getString(R.string.transfer_no_member)
                .equals(((MaterialDialog) latestDialog()).getTitleView().getText().toString()));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(JoinActivity.class.getName(), nextStarted(transfer).getComponent().getClassName());

        transfer.inputCard.editContent.setText("");
        // For this mobile the server answers with an error whose content names several members.
        // The screen must stay open.
        transfer.inputPhone.editContent.setText("0955666777");
        tap(send);
        waitFor(() -> transfer.getString(R.string.error).equals(((MaterialDialog) latestDialog()).getTitleView().getText().toString()));
        assertTrue(dialogContent(), dialogContent().contains("多位會員"));
        assertFalse(transfer.isFinishing());
    }
}
