/*
 * Tests the member profile edit screen against the member info the server keeps. launch() signs
 * in, stores the member in prefs as the earlier screens would, builds the screen and waits for the
 * region text; other tests reuse it, and its controller lets a test pause and resume the screen.
 * Tests edit fields, pick a region by dragging the two wheels to their last items, save, and
 * compare the server's member info. An invalid mobile, email or empty street each shows its alert
 * and leaves the server data as it was. An unsaved region pick is dropped after a pause and
 * resume, and a member with no stored address can still pick one offline.
 */
package com.obvarel.app.activity.member;

import android.view.MotionEvent;
import android.view.View;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.request.DefaultRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MemberMaintainActivityTest extends AppTestBase {
    /** Opens the screen as the app reaches it: the screens before it have stored the member. */
    static ActivityController<MemberMaintainActivity> launch() {
        signIn("A123456789", "Abc12345");
        // Fetched with a blocking call, so prefs hold the member before setup() runs.
        prefs().setMember(ApiService.getInstance().getApi().getMemberInfo(DefaultRequest.getRequest(RuntimeEnvironment.getApplication()))
                .blockingGet().getResult());
        ActivityController<MemberMaintainActivity> controller = Robolectric.buildActivity(MemberMaintainActivity.class).setup();
        // The region text is filled once loading ends, so an empty region means the screen is not
        // ready yet.
        waitFor(() -> controller.get().inputRegion.editContent.length() > 0);
        return controller;
    }

    private static MemberMaintainActivity open() {
        return launch().get();
    }

    private static Member.MemberInfo onServer(MemberMaintainActivity a) {
        // Reads back what the server holds, apart from the screen's own copy.
        return ApiService.getInstance().getApi().getMemberInfo(DefaultRequest.getRequest(a)).blockingGet().getResult().getMemberInfo();
    }

    /** A finger drag far up, to the wheel's last item. */
    private static void spinToLast(View wheel) {
        // obtain takes downTime, eventTime, action, x, y and meta state; the three events share
        // downTime 0, at times 0, 10 and 20 ms.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A y of -100000 drags far past the wheel's items, so the wheel ends on its last one.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, -100000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, -100000, 0));
    }

    @Test
    public void showsTheMemberAndSavesTheEdits() {
        MemberMaintainActivity a = open();
        // The name is shown as the field's hint, not its text.
        assertEquals("王小明", a.inputName.editContent.getHint().toString());
        assertEquals(a.getString(R.string.page_00_00_00_05_register_profile_male_title), a.inputGender.editContent.getText().toString());
        // The ID number is shown with its last three characters masked.
        assertEquals("A123456***", a.inputId.editContent.getText().toString());
        assertEquals("1990/5/20", a.inputBirthday.editContent.getText().toString());
        assertEquals("0912345678", a.inputMobile.editContent.getText().toString());
        assertEquals("台北市/信義區", a.inputRegion.editContent.getText().toString());
        assertEquals("信義路五段 7 號", a.inputAddress.editContent.getText().toString());

        a.inputEmail.editContent.setText("new mail@example.com");
        tap(a.inputRegion.clContent);
        spinToLast(a.findViewById(R.id.wheelview_city));
        spinToLast(a.findViewById(R.id.wheelview_region));
        tap(a.findViewById(R.id.txt_confirm));
        // The last city and its last region are 桃園市/中壢區, saved as commune 3 and village 302.
        assertEquals("桃園市/中壢區", a.inputRegion.editContent.getText().toString());
        a.inputAddress.editContent.setText("中正路 1 號");
        // Tapping the agreement row sets the privacy-transfer consent, which the server then
        // reports as true.
        tap(a.findViewById(R.id.ll_manli_member_agreement));
        tap(a.findViewById(R.id.btn_next));
        waitFor(() -> a.getString(R.string.edit_completed_text).equals(dialogContent()));

        Member.MemberInfo saved = onServer(a);
        assertEquals("newmail@example.com 3 302 中正路 1 號 true", saved.getEmail() + " " + saved.getAddress().getCommune() + " "
                + saved.getAddress().getVillage() + " " + saved.getAddress().getStreet() + " " + saved.isAgreePrivacyTransfer());
        assertEquals("newmail@example.com", prefs().getMember().getMemberInfo().getEmail());
    }

    @Test
    public void badMobileEmailOrStreetShowsItsAlertAndSavesNothing() {
        MemberMaintainActivity a = open();
        // A mobile beginning 08 is rejected; 09 is restored next.
        a.inputMobile.editContent.setText("0812345678");
        tap(a.findViewById(R.id.btn_next));
        assertEquals(a.getString(R.string.mobile_not_valid), dialogContent());

        a.inputMobile.editContent.setText("0912345678");
        // An email without a domain suffix is rejected.
        a.inputEmail.editContent.setText("demo@example");
        tap(a.findViewById(R.id.btn_next));
        assertEquals(a.getString(R.string.email_not_valid), dialogContent());

        a.inputEmail.editContent.setText("other@example.com");
        a.inputAddress.editContent.setText("");
        tap(a.findViewById(R.id.btn_next));
        // An empty street gives the empty-field message formatted with the address title.
        assertEquals(a.getString(R.string.empty_title_format, a.getString(R.string.page_00_00_00_05_register_profile_address_title)), dialogContent());

        // Lets pending work finish, so the read below would see a save if one had been sent.
        idle();
        Member.MemberInfo saved = onServer(a);
        // The original email and street are unchanged, and since the agreement was not tapped the
        // consent stays false.
        assertEquals("demo@example.com 信義路五段 7 號", saved.getEmail() + " " + saved.getAddress().getStreet());
        assertFalse(saved.isAgreePrivacyTransfer());
    }

    @Test
    public void aRegionLeftUnsavedForAnotherScreenGoesBackWithItsText() {
        ActivityController<MemberMaintainActivity> controller = launch();
        MemberMaintainActivity a = controller.get();
        tap(a.inputRegion.clContent);
        spinToLast(a.findViewById(R.id.wheelview_city));
        spinToLast(a.findViewById(R.id.wheelview_region));
        tap(a.findViewById(R.id.txt_confirm));
        // Pausing and resuming restores the stored region text, dropping the pick confirmed just
        // before.
        controller.pause().resume(); // back from the mobile or password screen
        assertEquals("台北市/信義區", a.inputRegion.editContent.getText().toString());
        tap(a.findViewById(R.id.btn_next));
        waitFor(() -> a.getString(R.string.edit_completed_text).equals(dialogContent()));
        Member.MemberInfo saved = onServer(a);
        // The saved region is the stored one, commune 1 and village 103, not the picked 3 and 302.
        assertEquals("1 103", saved.getAddress().getCommune() + " " + saved.getAddress().getVillage());
    }

    @Test
    public void memberWithoutAStoredAddressCanPickARegion() throws Exception {
        signIn("A123456789", "Abc12345");
        // The category list is fetched and stored while still online, before goOffline().
        prefs().setCategoryResult(ApiService.getInstance().getApi().getCategoryList().blockingGet().getResult());
        Member member = ApiService.getInstance().getApi().getMemberInfo(DefaultRequest.getRequest(RuntimeEnvironment.getApplication())).blockingGet().getResult();
        // With a null address, the test shows that picking a region creates one.
        member.getMemberInfo().setAddress(null);
        prefs().setMember(member);
        goOffline();
        MemberMaintainActivity a = Robolectric.buildActivity(MemberMaintainActivity.class).setup().get();
        idle();
        tap(a.inputRegion.clContent);
        spinToLast(a.findViewById(R.id.wheelview_city));
        spinToLast(a.findViewById(R.id.wheelview_region));
        tap(a.findViewById(R.id.txt_confirm));
        a.inputAddress.editContent.setText("中正路 1 號");
        tap(a.findViewById(R.id.btn_next));
        // Offline, the check reads the screen's own memberInfo instead of the server.
        assertEquals("3 302 中正路 1 號", a.memberInfo.getAddress().getCommune() + " " + a.memberInfo.getAddress().getVillage()
                + " " + a.memberInfo.getAddress().getStreet());
    }
}
