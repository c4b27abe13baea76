/*
 * Tests the member card screen. open signs in, stores the member info fetched from the API as the
 * earlier screens would, builds the activity and waits until the member code text is filled. The
 * member tab must show the electronic card's number as text, QR code and barcode, and share it.
 * The carrier tab shows the carrier code, or a no-carrier hint with a setting button leading to
 * CarrierEditActivity. decode reads the drawn codes back with ZXing.
 */
package com.obvarel.app.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.DefaultRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemberCardActivityTest extends AppTestBase {
    private static Result decode(View image) throws Exception {
        // Reads the ARGB pixels and lets MultiFormatReader try its formats; if no code is found it
        // throws, failing the test.
        Bitmap b = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static MemberCardActivity open(String idNo, String password) {
        signIn(idNo, password);
        // stored as the screens before this one (Home, Member) store it
        prefs().setMember(ApiService.getInstance().getApi().getMemberInfo(DefaultRequest.getRequest(RuntimeEnvironment.getApplication())).blockingGet().getResult());
        MemberCardActivity a = Robolectric.buildActivity(MemberCardActivity.class).setup().get();
        // The share button exists only once the page is in place; the barcode text is looked up
        // from its root view, which holds the same page.
        waitFor(() -> a.findViewById(R.id.btn_share_code) != null && text(a.findViewById(R.id.btn_share_code).getRootView(), R.id.txt_barcode).length() > 0);
        return a;
    }

    /** Switches to the carrier tab and returns its page once the member's data has arrived. */
    private static View carrierTab(MemberCardActivity a) {
        // Waits a second of looper time for the tab switch, then for the carrier page's setting
        // button.
        tap(a.findViewById(R.id.btn_carrier));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> a.findViewById(R.id.btn_setting) != null);
        View page = (View) a.findViewById(R.id.btn_setting).getParent();
        // A member without a carrier never gets barcode text, so the visible hint also ends the
        // wait.
        waitFor(() -> text(page, R.id.txt_barcode).length() > 0 || page.findViewById(R.id.txt_no_carrier_hint).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void memberCodeAndCarrierAreDrawnAsCodes() throws Exception {
        MemberCardActivity a = open("A123456789", "Abc12345");
        // The electronic card image is loaded after the data, so its resource is awaited before
        // reading the page.
        waitFor(() -> shadowOf(((ImageView) a.findViewById(R.id.image_card)).getDrawable()).getCreatedFromResId() == R.mipmap.img_ez_sliver);
        View page = (View) a.findViewById(R.id.btn_share_code).getParent();
        // the electronic card is shown, not the first (plastic) one
        assertEquals("200000000001", text(page, R.id.txt_barcode));
        Result qr = decode(page.findViewById(R.id.image_qrcode));
        // Format and text are joined in one string, so a failure shows both.
        assertEquals(BarcodeFormat.QR_CODE + " 200000000001", qr.getBarcodeFormat() + " " + qr.getText());
        assertEquals("200000000001", decode(page.findViewById(R.id.image_barcode)).getText());
        tap(page.findViewById(R.id.btn_share_code));
        // The share goes through a chooser, so the started intent carries the actual share intent
        // in EXTRA_INTENT.
        Intent share = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getString(R.string.share_member_text_format, "200000000001"), share.getStringExtra(Intent.EXTRA_TEXT));

        View carrier = carrierTab(a);
        assertEquals("/ABC1234", text(carrier, R.id.txt_barcode));
        assertEquals("/ABC1234", decode(carrier.findViewById(R.id.image_barcode)).getText());
        // With a carrier set, both the setting button and the hint stay hidden.
        assertEquals(View.GONE, carrier.findViewById(R.id.btn_setting).getVisibility());
        assertEquals(View.GONE, carrier.findViewById(R.id.txt_no_carrier_hint).getVisibility());
    }

    @Test
    public void withoutCarrierTheTabOffersItsSetting() {
        // This member has no carrier, so the tab falls back to the hint and the setting button.
        MemberCardActivity a = open("B223456782", "Xyz98765");
        View carrier = carrierTab(a);
        assertEquals("", text(carrier, R.id.txt_barcode));
        assertEquals(View.VISIBLE, carrier.findViewById(R.id.txt_no_carrier_hint).getVisibility());
        tap(carrier.findViewById(R.id.btn_setting));
        assertEquals("CarrierEditActivity", describeNext(a));
    }
}
