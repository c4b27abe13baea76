/*
 * Checks that the referral screen shows the member's code from the server, and that sharing starts
 * a chooser whose wrapped intent carries the formatted share text.
 */
package com.obvarel.app.activity.member;

import android.content.Intent;

import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class JoinActivityTest extends AppTestBase {
    @Test
    public void showsAndSharesTheReferralCode() {
        signIn("A123456789", "Abc12345");
        JoinActivity a = Robolectric.buildActivity(JoinActivity.class).setup().get();
        waitFor(() -> a.txtShareContent.length() > 0);
        assertEquals("DEMO88", a.txtShareContent.getText().toString());
        tap(a.findViewById(R.id.btn_share));
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getString(R.string.page_m3_00_00_00_share_format, "DEMO88"), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
