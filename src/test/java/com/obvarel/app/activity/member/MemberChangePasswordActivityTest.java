/*
 * Tests the password change screen. change builds a fresh activity, fills the old, new and confirm
 * fields, and taps next. loginRc signs in directly through the API and returns the result code,
 * where "1" means success. A successful change shows a dialog, clears the access token and leads
 * to LoginActivity. Invalid input shows its alert and leaves the old password working.
 */
package com.obvarel.app.activity.member;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.LoginRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemberChangePasswordActivityTest extends AppTestBase {
    private static String loginRc(String password) {
        return ApiService.getInstance().getApi().login(new LoginRequest("A123456789", password)).blockingGet().getRcrm().getRC();
    }

    /**
     * Every call makes a new activity, and alerts are read from the latest dialog.
     */
    private static MemberChangePasswordActivity change(String oldPassword, String newPassword, String confirm) {
        MemberChangePasswordActivity a = Robolectric.buildActivity(MemberChangePasswordActivity.class).setup().get();
        a.inputOldPassword.editContent.setText(oldPassword);
        a.inputPasswordNew.editContent.setText(newPassword);
        a.inputPasswordConfirm.editContent.setText(confirm);
        tap(a.btnNext);
        return a;
    }

    @Test
    public void newPasswordIsSetAndSignsInAfterLogout() {
        signIn("A123456789", "Abc12345");
        MemberChangePasswordActivity a = change("Abc12345", "Qwe67890", "Qwe67890");
        waitFor(() -> a.getString(R.string.edit_completed_text).equals(dialogContent()));
        tap(((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("LoginActivity", describeNext(a));
        // The access token is cleared to an empty string after the change.
        assertEquals("", prefs().getAccessToken());
        assertEquals("1", loginRc("Qwe67890"));
        assertNotEquals("1", loginRc("Abc12345"));
    }

    @Test
    public void badNewPasswordMismatchOrWrongOldPasswordShowsItsAlert() {
        signIn("A123456789", "Abc12345");
        // An all-lowercase password with no digit is refused locally, so its alert appears without
        // waiting.
        MemberChangePasswordActivity a = change("Abc12345", "abcdefgh", "abcdefgh");
        assertEquals(a.getString(R.string.password_not_valid), dialogContent());
        change("Abc12345", "Qwe67890", "Qwe67891");
        assertEquals(a.getString(R.string.password_not_equal), dialogContent());
        // A wrong old password is only caught by the server, so the test waits for its message.
        change("Wrong1234", "Qwe67890", "Qwe67890");
        waitFor(() -> "舊密碼錯誤".equals(dialogContent()));
        // None of the refused attempts changed the password.
        assertEquals("1", loginRc("Abc12345"));
    }
}
