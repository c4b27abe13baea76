/*
 * Drives the coupon-use screen against the test server. It signs in, fetches a coupon detail
 * through the API and passes it to the screen as JSON in the intent extra. It then checks the
 * shown number and name and the sizes of the two generated code bitmaps. Finally it records a
 * counter scan through the API and steps a virtual clock until the screen finishes with RESULT_OK.
 * The RxJava computation scheduler is swapped for a TestScheduler so the screen's timed work only
 * runs when the test advances it, and the @After hook puts the default handlers back.
 */
package com.obvarel.app.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.network.request.CouponDetailRequest;
import com.obvarel.app.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCouponQrcodeUseActivityTest extends AppTestBase {

    @After
    public void resetSchedulers() {
        // Clears the scheduler handler set in the test, so later tests get real schedulers again.
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheNumberAsCodesAndClosesOnceTheCouponIsInTheHistory() {
        TestScheduler clock = new TestScheduler();
        // Every lookup of the computation scheduler now returns the test clock. This must be
        // installed before the activity is built, so the screen's timers are created on it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        signIn("A123456789", "Abc12345");
        Coupon coupon = ApiService.getInstance().getApi()
                .getMyCouponDetail(CouponDetailRequest.getRequest(RuntimeEnvironment.getApplication(), "MC0001"))
                .blockingGet().getResult().getCoupon();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponQrcodeUseActivity.class)
                .putExtra("BUNDLE_DATA", new Gson().toJson(coupon));
        MyCouponQrcodeUseActivity activity = Robolectric.buildActivity(MyCouponQrcodeUseActivity.class, intent).setup().get();

        assertEquals("800000000001", ((TextView) activity.findViewById(R.id.txt_barcode)).getText().toString());
        assertEquals("美食街 100 元折價券", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        ImageView qr = activity.findViewById(R.id.image_qrcode), bar = activity.findViewById(R.id.image_barcode);
        // The code bitmaps appear asynchronously, so the sizes can only be read once both views
        // hold a BitmapDrawable.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable && bar.getDrawable() instanceof BitmapDrawable);
        // The QR bitmap is 145 dp wide and the barcode 48 dp high, converted to pixels for the
        // test display density.
        assertEquals(Utils.dp2px(activity, 145), ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        assertEquals(Utils.dp2px(activity, 48), ((BitmapDrawable) bar.getDrawable()).getBitmap().getHeight());

        // The counter scans it.
        ApiService.getInstance().getApi()
                .getCouponCode(CouponDetailRequest.getRequest(RuntimeEnvironment.getApplication(), "MC0001")).blockingGet();
        // Each poll moves virtual time on by 5 seconds, enough to fire the screen's next timed
        // check, until that check sees the scan and finishes the activity.
        waitFor(() -> {
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            return activity.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
