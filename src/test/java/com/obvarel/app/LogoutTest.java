/*
 * Covers two ways into logout. An expired session is detected when a password change is sent,
 * which brings up a non-cancelable logout dialog whose OK logs out. The other is the logout item
 * on OtherActivity. assertLoggedOut checks the shared end state: LoginActivity started with the
 * task cleared, access token and password emptied, member info gone and the push token no longer
 * registered on the test server.
 */
package com.obvarel.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.activity.member.MemberChangePasswordActivity;
import com.obvarel.app.activity.others.OtherActivity;
import com.obvarel.app.activity.unauth.LoginActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.PushTokenRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Session expiry and logout (BaseActivity.doLogout) from the screens that lead to it. */
public class LogoutTest extends AppTestBase {

    /**
     * Registers the push token with the server first, so assertLoggedOut can show its removal;
     * blockingGet makes the call finish before the check.
     */
    private static void signInWithPushToken() {
        signIn("A123456789", "Abc12345");
        PushTokenRequest request = new PushTokenRequest();
        request.setMemberAccessToken(prefs().getAccessToken());
        request.setPushToken(prefs().getPushToken());
        ApiService.getInstance().getApi().addMemberToken(request).blockingGet();
        assertTrue(server.pushTokens("A123456789").contains(prefs().getPushToken()));
    }

    private static void assertLoggedOut(Activity activity) {
        // Logout may call the server before starting the login screen, so this waits for the
        // start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the signed-in screens are dropped from the back
        // stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", prefs().getAccessToken());
        assertEquals("", prefs().getPassword());
        assertNull(prefs().getMember().getMemberInfo());
        assertFalse(server.pushTokens("A123456789").contains(prefs().getPushToken()));
    }

    /**
     * New and confirm fields get the same value so the form passes its own checks and the tap
     * sends the request; the activity is returned for later assertions.
     */
    private static MemberChangePasswordActivity changePassword(String oldPassword) {
        MemberChangePasswordActivity activity = Robolectric.buildActivity(MemberChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.template_old_password).findViewById(R.id.edit_text)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.template_new_password).findViewById(R.id.edit_text)).setText("Qwe67890");
        ((EditText) activity.findViewById(R.id.template_confirm_password).findViewById(R.id.edit_text)).setText("Qwe67890");
        tap(activity.findViewById(R.id.btn_next));
        return activity;
    }

    @Test
    public void expiredSessionShowsLogoutDialogThatLogsOut() {
        // A token the test treats as expired, so the change-password request comes back as an
        // ended session.
        prefs().setAccessToken("expired-token");
        // Makes the stored password non-empty, so its clearing is actually checked.
        prefs().setPassword("Abc12345");
        MemberChangePasswordActivity activity = changePassword("Abc12345");
        String logout = activity.getString(R.string.logout_content);
        waitFor(() -> logout.equals(dialogContent()));
        // Not cancelable, so the only way on is logging out.
        assertFalse(shadowOf(latestDialog()).isCancelable());
        tap(((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE));
        assertLoggedOut(activity);
    }

    @Test
    public void otherScreensLogoutItemLogsOut() {
        signInWithPushToken();
        OtherActivity activity = Robolectric.buildActivity(OtherActivity.class).setup().get();
        tap(activity.findViewById(R.id.txt_logout));
        assertLoggedOut(activity);
    }
}
