/*
 * Tests the forgot-password screen. submit builds a fresh ForgotPasswordActivity, types a mobile
 * and taps next. The tests then check the resulting dialog and whether the server recorded a reset
 * password for that number.
 */
package com.obvarel.app.activity.unauth;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ForgotPasswordActivityTest extends AppTestBase {

    private static ForgotPasswordActivity submit(String mobile) {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        activity.inputMobile.editContent.setText(mobile);
        tap(activity.btnNext);
        return activity;
    }

    @Test
    public void mobileNumberGetsDoneDialogAndNewPassword() {
        ForgotPasswordActivity activity = submit("0987654321");
        String done = activity.getString(R.string.page_00_01_00_00_forgot_error_content);
        // The done dialog appears only after the request returns, hence the wait. A reset password
        // for that mobile must exist by then.
        waitFor(() -> done.equals(dialogContent()));
        assertNotNull(server.lastResetPassword("0987654321"));
        // Accepting the done dialog must close the screen.
        tap(((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortOrInvalidNumberGetsItsAlert() {
        // A 9-digit number fails the length check, and a 10-digit number beginning 08 fails the
        // validity check. Both alerts are read right after the tap, and no reset is recorded for
        // the invalid number.
        ForgotPasswordActivity activity = submit("098765432");
        assertEquals(activity.getString(R.string.mobile_length_error), dialogContent());
        submit("0887654321");
        assertEquals(activity.getString(R.string.mobile_not_valid), dialogContent());
        assertNull(server.lastResetPassword("0887654321"));
    }
}
