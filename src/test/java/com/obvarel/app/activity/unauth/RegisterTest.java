/*
 * Walks the registration flow through its four screens: mobile entry, SMS code, invite code and
 * profile. Each screen is built from the intent the previous one started, and the created member
 * is then checked through the API. started waits until an activity has been started and asserts
 * its class. spin drags a wheel picker to its last or first item. fill completes the profile form,
 * including its three pickers and the agreement toggle. The other tests check that a bad email
 * blocks registration and that, offline, the city field opens no picker.
 */
package com.obvarel.app.activity.unauth;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.HomeActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.LoginRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    private static Intent started(Activity activity, Class<?> expected) {
        // peekNext leaves the intent in place, so the wait can poll it before nextStarted takes
        // it.
        waitFor(() -> peekNext(activity) != null);
        Intent next = nextStarted(activity);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent peekNext(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** A finger drag far up (to the wheel's last item) or down (to its first). */
    private static void spin(View wheel, boolean toLast) {
        // A 100000 px drag is far beyond any wheel's height, so the wheel stops at an end: a
        // negative y moves toward the last item and a positive y toward the first.
        float y = toLast ? -100000 : 100000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, y, 0));
    }

    /** Fills every field as a user does: the gender, birthday and city/region through their pickers. */
    private static void fill(RegisterProfileActivity a, String id, String email) {
        // The address picker is set up only after loading, so filling waits until it exists.
        waitFor(() -> a.addressPickerLayout != null);
        a.inputName.editContent.setText("張小華");
        a.inputId.editContent.setText(id);
        a.inputPassword.editContent.setText("Qwe12345");
        a.inputConfirmPassword.editContent.setText("Qwe12345");

        tap(a.inputGender.clContent);
        // The gender wheel goes to its last entry, which the first test reads back as S.
        spin(a.findViewById(R.id.wheelview), true);
        tap(a.findViewById(R.id.txt_confirm));

        tap(a.inputDate.clContent);
        // The date picker holds several wheels. Its first child is spun to the start, which the
        // first test reads back as birth year 1900.
        spin(((ViewGroup) a.findViewById(R.id.wheelview)).getChildAt(0), false);
        tap(a.findViewById(R.id.txt_confirm));

        a.inputEmail.editContent.setText(email);
        tap(a.inputCity.clContent);
        // City and region both go to their last entries, which the first test reads back as
        // commune 3 and village 302.
        spin(a.findViewById(R.id.wheelview_city), true);
        spin(a.findViewById(R.id.wheelview_region), true);
        tap(a.findViewById(R.id.txt_confirm));
        a.inputAddress.editContent.setText("中正路 1 號");
        tap(a.findViewById(R.id.ll_agreement));
        // idle lets any posted work from the last taps run before the caller taps next.
        idle();
    }

    @Test
    public void mobileCodeInviteAndProfileCreateMemberAndOpenHome() {
        RegisterInputMobileActivity mobile = Robolectric.buildActivity(RegisterInputMobileActivity.class).setup().get();
        mobile.inputMobile.editContent.setText("0911222333");
        tap(mobile.btnGetVerify);
        Intent next = started(mobile, RegisterInputVerifyActivity.class);

        RegisterInputVerifyActivity verify = Robolectric.buildActivity(RegisterInputVerifyActivity.class, next).setup().get();
        String code = server.lastSmsCode("0911222333");
        // The resend label shows a countdown starting with 5. A tap during the countdown must
        // start nothing and must leave the last SMS code unchanged.
        waitFor(() -> verify.txtResend.getText().toString().startsWith("(5"));
        tap(verify.txtResend);
        idle();
        assertNull("resend is locked while counting down", peekNext(verify));
        assertEquals(code, server.lastSmsCode("0911222333"));
        verify.inputVerify.editContent.setText(code);
        tap(verify.btnNext);
        next = started(verify, RegisterInputRecommandActivity.class);

        RegisterInputRecommandActivity invite = Robolectric.buildActivity(RegisterInputRecommandActivity.class, next).setup().get();
        // The invite code is typed in lower case and must be passed on upper-cased as DEMO88.
        invite.inputRecommand.editContent.setText("demo88");
        tap(invite.btnNext);
        next = started(invite, RegisterProfileActivity.class);
        assertEquals("DEMO88", next.getStringExtra("BUNDLE_RECOMMAND"));

        RegisterProfileActivity profile = Robolectric.buildActivity(RegisterProfileActivity.class, next).setup().get();
        // The email is typed with a space, which the stored email no longer contains.
        fill(profile, "E123456783", "hua @example.com");
        tap(profile.btnNext);
        started(profile, HomeActivity.class);
        assertEquals("Qwe12345", prefs().getPassword());

        Member.MemberInfo info = ApiService.getInstance().getApi()
                .getMemberInfo(DefaultRequest.getRequest(RuntimeEnvironment.getApplication())).blockingGet().getResult().getMemberInfo();
        // The stored mobile is 886 followed by the typed 0911222333.
        assertEquals("8860911222333", info.getMobile());
        assertEquals("S", info.getGender());
        assertEquals("1900", info.getBirthYear());
        assertEquals("hua@example.com", info.getEmail());
        assertEquals("3", info.getAddress().getCommune());
        assertEquals("302", info.getAddress().getVillage());
    }

    @Test
    public void badFieldShowsItsAlertAndCreatesNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterProfileActivity.class)
                .putExtra("BUNDLE_DATA", "0911222333").putExtra("BUNDLE_COUNTRY_CODE", "886");
        RegisterProfileActivity profile = Robolectric.buildActivity(RegisterProfileActivity.class, intent).setup().get();
        // This email has no dot in its domain, so next shows email_not_valid. Nothing is started,
        // and a login with the same id does not return RC 1.
        fill(profile, "E123456783", "hua@example");
        tap(profile.btnNext);
        assertEquals(profile.getString(R.string.email_not_valid), dialogContent());
        idle();
        assertNull(peekNext(profile));
        assertNotEquals("1", ApiService.getInstance().getApi().login(new LoginRequest("E123456783", "Qwe12345"))
                .blockingGet().getRcrm().getRC());
    }

    @Test
    public void withoutCategoriesTheCityFieldOpensNoPicker() throws Exception {
        // goOffline is called before the screen opens, so no city data is loaded and tapping the
        // city field adds no city wheel.
        goOffline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterProfileActivity.class)
                .putExtra("BUNDLE_DATA", "0911222333").putExtra("BUNDLE_COUNTRY_CODE", "886");
        RegisterProfileActivity profile = Robolectric.buildActivity(RegisterProfileActivity.class, intent).setup().get();
        idle();
        tap(profile.inputCity.clContent);
        assertNull(profile.findViewById(R.id.wheelview_city));
    }
}
