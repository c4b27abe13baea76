/*
 * Tests the invoice carrier editor: loading the current carrier, confirming and saving a new one,
 * deleting it, and input validation. open waits until the field is filled from member data.
 * onServer reads the stored carrier straight from the API, and yes taps the positive button of the
 * latest MaterialDialog. The field shows the carrier without the leading slash that the server and
 * preferences store.
 */
package com.obvarel.app.activity.member;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.DefaultRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarrierEditActivityTest extends AppTestBase {
    private static CarrierEditActivity open() {
        signIn("A123456789", "Abc12345");
        CarrierEditActivity a = Robolectric.buildActivity(CarrierEditActivity.class).setup().get();
        waitFor(() -> a.inputCarrier.editContent.length() > 0);
        return a;
    }

    private static String onServer(CarrierEditActivity a) {
        return ApiService.getInstance().getApi().getMemberInfo(DefaultRequest.getRequest(a)).blockingGet().getResult().getMemberInfo().getInvoiceInfo();
    }

    private static void yes() {
        tap(((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void confirmedCarrierIsSavedWithItsSlash() {
        CarrierEditActivity a = open();
        assertEquals("ABC1234", a.inputCarrier.editContent.getText().toString());
        a.inputCarrier.editContent.setText("xyz.789");
        tap(a.btnNext);
        // The confirmation shows the input upper-cased: xyz.789 becomes XYZ.789.
        assertEquals(a.getString(R.string.carrier_confirm_format, "XYZ.789"), dialogContent());
        yes();
        waitFor(() -> a.getString(R.string.carrier_edit_success).equals(dialogContent()));
        yes();
        assertTrue(a.isFinishing());
        // The saved value gains a leading slash, both on the server and in the cached member in
        // preferences.
        assertEquals("/XYZ.789", onServer(a));
        assertEquals("/XYZ.789", prefs().getMember().getMemberInfo().getInvoiceInfo());
    }

    @Test
    public void deleteClearsTheCarrier() {
        CarrierEditActivity a = open();
        assertEquals(View.VISIBLE, a.btnDelete.getVisibility());
        tap(a.btnDelete);
        assertEquals(a.getString(R.string.carrier_delete_text), dialogContent());
        yes();
        waitFor(a::isFinishing);
        assertEquals("", onServer(a));
        assertEquals("", prefs().getMember().getMemberInfo().getInvoiceInfo());
    }

    @Test
    public void shortCarrierShowsItsAlertAndBadCharactersAreRefused() {
        CarrierEditActivity a = open();
        a.inputCarrier.editContent.setText("AB12");
        // A text with '?' is refused by the field, so it keeps the earlier AB12.
        a.inputCarrier.editContent.setText("AB1?");
        assertEquals("AB12", a.inputCarrier.editContent.getText().toString());
        tap(a.btnNext);
        // Four characters are too short, so the length alert appears without a server call.
        assertEquals(a.getString(R.string.carrier_edit_length_error), dialogContent());
        // Lets any pending work finish before confirming the server still holds the old carrier.
        idle();
        assertEquals("/ABC1234", onServer(a));
    }
}
