/*
 * Tests the camera invoice register screen by handing it scanned texts directly rather than camera
 * frames. A valid left QR text registers a cost once, with its total, date and number checked
 * through the API. A second scan of the same text is refused. Texts that are empty, cut short, or
 * hold a non-hex amount or a non-digit date show no dialog and leave the screen scanning. scan()
 * and scanning() reach the scanner view's private handler field by reflection.
 */
package com.obvarel.app.activity.member;

import android.Manifest;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Transaction;
import com.obvarel.app.network.request.TransactionRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberCostRegisterTest extends AppTestBase {
    static final LocalDate DATE = LocalDate.now().minusDays(3);
    // Left QR of an e-invoice: number, ROC date yyyMMdd, random code, sales and total amount in hex, buyer, seller, ...
    static final String INVOICE = "AB12345678" + String.format("%03d%02d%02d", DATE.getYear() - 1911, DATE.getMonthValue(), DATE.getDayOfMonth())
            + "1234" + "000003B6" + "000003E8" + "00000000" + "12345678" + "ABCDEFGHIJKLMNOPQRSTUVWX:**********:1:1:1:";

    private MemberCostRegister open() {
        signIn("A123456789", "Abc12345");
        return Robolectric.buildActivity(MemberCostRegister.class).setup().get();
    }

    /** Hands a text to the screen as the camera does: the view drops its handler, then calls it. */
    private static void scan(MemberCostRegister activity, String text) {
        // With the handler cleared first, the screen must set it again to keep scanning, which
        // scanning() then detects.
        ReflectionHelpers.setField(activity.mScannerView, "mResultHandler", null);
        activity.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    private static boolean scanning(MemberCostRegister activity) {
        // True only when the activity has set itself back as the view's result handler after a
        // result.
        return ReflectionHelpers.getField(activity.mScannerView, "mResultHandler") == activity;
    }

    private static String awaitMessage() {
        waitFor(() -> dialogContent() != null && !dialogContent().isEmpty());
        return dialogContent();
    }

    @Test
    public void scannedInvoiceIsRegisteredOnceBehindCameraPermission() {
        signIn("A123456789", "Abc12345");
        // Granted before the register screen is built, so it starts with the camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        member.findViewById(R.id.template_cost_register).performClick();
        Intent next = nextStarted(member);
        assertEquals(MemberCostRegister.class.getName(), next.getComponent().getClassName());
        MemberCostRegister activity = Robolectric.buildActivity(MemberCostRegister.class, next).setup().get();

        scan(activity, INVOICE);
        assertEquals("發票登錄成功，獲得 10 點", awaitMessage());
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Once the success dialog is closed, the screen has taken up scanning again.
        assertTrue(scanning(activity));

        // the cost is the member's, with the invoice's number, date and total amount
        Transaction.Info info = ApiService.getInstance().getApi().getMemberCosts(TransactionRequest.getRequest(activity, 1))
                .blockingGet().getResult().getTransactionHistory().get(0).getInfos().get(0);
        // The hex total 000003E8 read as a decimal amount.
        assertEquals("1000", info.getCost());
        String details = "";
        for (Transaction.Info.Detail d : info.getDetail()) details += d.getTitle() + ":" + d.getMessage() + "\n";
        // The transaction time begins with the invoice date in slashes, followed by a space before
        // the time.
        assertTrue(details, details.contains("交易時間:" + DATE.toString().replace('-', '/') + " ") && details.contains("發票號碼:AB12345678\n"));

        scan(activity, INVOICE);
        // The same text again is a duplicate and is refused.
        assertEquals("此發票已登錄過，無法重複登錄", awaitMessage());
    }

    @Test
    public void unreadableTextsKeepScanningWithoutARequest() {
        MemberCostRegister activity = open();
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The cases in order: empty; the first 36 characters, one short of the total's end; the
        // total replaced by 0000G3E8, which is not hex; and the date replaced by 1x30315, which is
        // not all digits.
        for (String text : new String[]{"", INVOICE.substring(0, 36),
                INVOICE.substring(0, 29) + "0000G3E8" + INVOICE.substring(37),
                "AB12345678" + "1x30315" + INVOICE.substring(17)}) {
            scan(activity, text);
            idle();
            assertTrue(text, scanning(activity));
        }
        // No dialog was shown for any of the four texts.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
