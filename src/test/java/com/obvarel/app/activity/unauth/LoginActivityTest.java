package com.obvarel.app.activity.unauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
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

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;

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
        waitFor(() -> !prefs().getAccessToken().isEmpty());
        assertEquals("Abc12345", prefs().getPassword());
        Intent next = nextStarted(activity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsAlert() {
        LoginActivity activity = logIn("A123456789", "");
        assertEquals(activity.getString(R.string.empty_title), title());
        assertEquals(activity.getString(R.string.password_text), dialogContent());

        logIn("A123456789", "Wrong999");
        waitFor(() -> "帳號或密碼錯誤".equals(dialogContent()));
        assertEquals(activity.getString(R.string.input_error_title), title());
        assertEquals("", prefs().getAccessToken());
    }

    @Test
    public void passwordResetByServerForcesPasswordChange() {
        ApiService.getInstance().getApi().forgetPassword(new ForgetPasswordRequest("8860987654321")).blockingGet();
        LoginActivity activity = logIn("B223456782", server.lastResetPassword("0987654321"));
        waitFor(() -> !prefs().getAccessToken().isEmpty());
        assertEquals(MemberChangePasswordActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Taps the Facebook button and plays Facebook's part of the sign-in: the SDK's FacebookActivity
     * answers the SDK's request with a token result, and the SDK hands it to the callback that the
     * activity registered. The token is already expired so that the SDK fetches no profile.
     */
    private static void facebookSignIn(LoginActivity activity, String fbToken) throws Exception {
        tap(activity.findViewById(R.id.fb_login_button));
        Intent facebook = nextStarted(activity);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken(fbToken, FacebookSdk.getApplicationId(), "fb-user",
                Collections.singleton("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(1000), new Date(), null);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(activity).receiveResult(facebook, Activity.RESULT_OK, data);
    }

    @Test
    public void facebookLoginSignsBoundMemberInOrShowsNotBound() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        facebookSignIn(activity, "fb-token-unbound");
        waitFor(() -> "此帳號未綁定，請登入/註冊範例商城會員".equals(dialogContent()));
        assertNull(nextStarted(activity));

        signIn("A123456789", "Abc12345");
        ApiService.getInstance().getApi().fbBind(FbBindRequest.getRequest(RuntimeEnvironment.getApplication(), "fb-token-a")).blockingGet();
        prefs().setAccessToken("");
        facebookSignIn(activity, "fb-token-a");
        waitFor(() -> !prefs().getAccessToken().isEmpty());
        assertEquals("FBpass", prefs().getPassword());
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
