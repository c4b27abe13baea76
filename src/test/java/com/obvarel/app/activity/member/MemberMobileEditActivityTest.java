/*
 * Covers changing the member's mobile number. From the profile screen, the mobile field opens the
 * edit screen, which checks password and number and starts the SMS verify screen for a result.
 * Entering the code sent there saves the new number on the server and in prefs. Rx schedulers are
 * swapped so the resend countdown runs on a test clock and the resend request runs at once. A
 * wrong password or a short number sends no code.
 */
package com.obvarel.app.activity.member;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.activity.unauth.RegisterInputVerifyActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.DefaultRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberMobileEditActivityTest extends AppTestBase {
    /**
     * Builds the edit screen, enters the mobile and password and taps next; the caller waits for
     * whatever follows.
     */
    private static MemberMobileEditActivity edit(Intent intent, String mobile, String password) {
        MemberMobileEditActivity a = Robolectric.buildActivity(MemberMobileEditActivity.class, intent).setup().get();
        a.inputMobile.editContent.setText(mobile);
        a.inputPassword.editContent.setText(password);
        tap(a.btnNext);
        return a;
    }

    @Test
    public void mobileIsChangedAfterTheSmsCode() {
        ActivityController<MemberMaintainActivity> maintain = MemberMaintainActivityTest.launch();
        tap(maintain.get().inputMobile.editContent);
        // Tapping the mobile field starts the edit screen for a result, so the profile screen can
        // take the outcome back.
        Intent open = shadowOf(maintain.get()).getNextStartedActivityForResult().intent;
        assertEquals(MemberMobileEditActivity.class.getName(), open.getComponent().getClassName());
        MemberMobileEditActivity a = edit(open, "0911222333", "Abc12345");
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult verify = shadowOf(a).getNextStartedActivityForResult();
        // The edit screen starts the verify screen with request code 20101.
        assertEquals(RegisterInputVerifyActivity.class.getName() + " 20101", verify.intent.getComponent().getClassName() + " " + verify.requestCode);

        TestScheduler clock = new TestScheduler();
        // Set before the verify screen is built, so its countdown timer runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RegisterInputVerifyActivity v = Robolectric.buildActivity(RegisterInputVerifyActivity.class, verify.intent).setup().get();
        // A resend after the countdown sends a new code on this same screen.
        clock.advanceTimeBy(61, TimeUnit.SECONDS);
        // Resend requests then run on the calling thread, so they are done when tap() returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(v).clearNextStartedActivities();
        tap(v.findViewById(R.id.txt_resend));
        idle();
        // The resend stays on this screen, so nothing new was started.
        assertNull(nextStarted(v));
        ((EditText) v.findViewById(R.id.template_verify).findViewById(R.id.edit_text)).setText(server.lastSmsCode("0911222333"));
        tap(v.findViewById(R.id.btn_next));
        waitFor(() -> v.getString(R.string.page_m2_02_edit_success).equals(dialogContent()));
        tap(((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
        assertTrue(v.isFinishing());
        // Stored with country code 886 in place of the leading 0.
        assertEquals("8860911222333", prefs().getMember().getMemberInfo().getMobile());
        assertEquals("8860911222333", ApiService.getInstance().getApi().getMemberInfo(DefaultRequest.getRequest(v))
                .blockingGet().getResult().getMemberInfo().getMobile());

        // Handing RESULT_OK back to the edit screen makes it finish.
        shadowOf(a).receiveResult(verify.intent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        maintain.pause().resume();
        // After resume, the profile shows the new number in its local form beginning 09.
        assertEquals("0911222333", maintain.get().inputMobile.editContent.getText().toString());
    }

    @Test
    public void wrongPasswordOrMobileSendsNoCode() {
        signIn("A123456789", "Abc12345");
        // No intent: the edit screen is opened on its own here.
        MemberMobileEditActivity a = edit(null, "0911222333", "Wrong1234");
        waitFor(() -> "密碼錯誤".equals(dialogContent()));
        // A nine-digit number is refused before any code is sent.
        edit(null, "091122233", "Abc12345");
        idle();
        assertNull(server.lastSmsCode("0911222333"));
        assertNull(server.lastSmsCode("091122233"));
        // The edit screen never moved on to the verify screen.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
