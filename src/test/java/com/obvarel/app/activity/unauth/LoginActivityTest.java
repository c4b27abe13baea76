/*
 * Tests the login screen. logIn builds a fresh LoginActivity, types the account and password and
 * taps login; title reads the latest MaterialDialog's title. A good login stores the access token
 * and password and starts HomeActivity. A password reset by the server leads to
 * MemberChangePasswordActivity instead. facebookSignIn taps the Facebook button, checks that
 * FacebookActivity was started, and hands a token back through the base class's facebookSignedIn.
 */
package com.obvarel.app.activity.unauth;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookActivity;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.HomeActivity;
import com.obvarel.app.activity.member.MemberChangePasswordActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.FbBindRequest;
import com.obvarel.app.network.request.ForgetPasswordRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    private static LoginActivity logIn(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.inputAccount.editContent.setText(account);
        activity.inputPassword.editContent.setText(password);
        tap(activity.btnLogin);
        return activity;
    }

    private static String title() {
        return ((MaterialDialog) latestDialog()).getTitleView().getText().toString();
    }

    @Test
    public void goodInputStoresTokenAndOpensHome() {
        LoginActivity activity = logIn("A123456789", "Abc12345");
        // The token is saved when the response arrives, so the test waits for it before reading
        // the stored password and the next intent.
        waitFor(() -> !prefs().getAccessToken().isEmpty());
        assertEquals("Abc12345", prefs().getPassword());
        Intent next = nextStarted(activity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so HomeActivity starts in a fresh task without the
        // login screen below it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsAlert() {
        // The empty password is caught on the screen, so its dialog is read at once.
        LoginActivity activity = logIn("A123456789", "");
        assertEquals(activity.getString(R.string.empty_title), title());
        assertEquals(activity.getString(R.string.password_text), dialogContent());

        logIn("A123456789", "Wrong999");
        // A wrong password needs the server's answer, hence the wait. No token may be stored
        // afterwards.
        waitFor(() -> "帳號或密碼錯誤".equals(dialogContent()));
        assertEquals(activity.getString(R.string.input_error_title), title());
        assertEquals("", prefs().getAccessToken());
    }

    @Test
    public void passwordResetByServerForcesPasswordChange() {
        // The reset request carries 886 followed by the ten-digit mobile, while the recorded
        // password is looked up by the mobile alone. Logging in with that password must send the
        // member to change it.
        ApiService.getInstance().getApi().forgetPassword(new ForgetPasswordRequest("8860987654321")).blockingGet();
        LoginActivity activity = logIn("B223456782", server.lastResetPassword("0987654321"));
        waitFor(() -> !prefs().getAccessToken().isEmpty());
        assertEquals(MemberChangePasswordActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    private static void facebookSignIn(LoginActivity activity, String fbToken) throws Exception {
        tap(activity.findViewById(R.id.fb_login_button));
        Intent facebook = nextStarted(activity);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        facebookSignedIn(activity, facebook, fbToken);
    }

    @Test
    public void facebookLoginSignsBoundMemberInOrShowsNotBound() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An unbound Facebook token gets the not-bound message, and nothing is started.
        facebookSignIn(activity, "fb-token-unbound");
        waitFor(() -> "此帳號未綁定，請登入/註冊範例商城會員".equals(dialogContent()));
        assertNull(nextStarted(activity));

        signIn("A123456789", "Abc12345");
        // fb-token-a is bound to the signed-in member and the token is then cleared, so the second
        // Facebook login is the one that must sign in.
        ApiService.getInstance().getApi().fbBind(FbBindRequest.getRequest(RuntimeEnvironment.getApplication(), "fb-token-a")).blockingGet();
        prefs().setAccessToken("");
        facebookSignIn(activity, "fb-token-a");
        waitFor(() -> !prefs().getAccessToken().isEmpty());
        // A Facebook login stores the fixed password FBpass, since no password was typed.
        assertEquals("FBpass", prefs().getPassword());
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
