/*
 * Displays a coupon passed in as JSON, with its title, its number, and a QR code and barcode of
 * that number generated on a background thread. It then polls the member's coupon history every
 * five seconds through timeoutRetry and getData, which call each other. When an entry with the
 * same id appears, it returns RESULT_OK and closes. Close and the card view both just close the
 * screen, and home goes to the header home action.
 */
package com.obvarel.app.activity.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.gson.Gson;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.network.request.MemberCouponListRequest;
import com.obvarel.app.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MyCouponQrcodeUseActivity extends BaseActivity {

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.image_qrcode)
    ImageView imageQrcode;

    @BindView(R.id.image_barcode)
    ImageView imageBarcode;

    @BindView(R.id.txt_barcode)
    TextView txtBarcode;

    /**
     * Parsed from the intent in initData. setData and getData use it without a null check, so it
     * must be set before either runs.
     */
    Coupon mCoupon;

    @OnClick(R.id.btn_close)
    void onClickClose() {
        finish();
    }

    @OnClick(R.id.view_card_b)
    void onClickHowToUse() {
        finish();
    }

    @OnClick(R.id.btn_home)
    void onClickHome() {
        clickHeaderHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_qrcode_use);

        initView();
        initData();
        // setData depends on mCoupon, so it must come after initData.
        setData();

        // Starts the first five-second wait before checking the history.
        timeoutRetry();
    }

    @Override
    protected void initView() {
        changeStatusColor(R.color.base_color);
    }

    @Override
    public void setData() {
        txtName.setText(mCoupon.getTitle());
        txtBarcode.setText(mCoupon.getCouponNo());

        // Encoding runs on an io thread, and the images are set on the main thread. Sizes are
        // given in dp and converted to pixels: a 145 dp QR square and a 176×48 dp barcode.
        mDisposables.add(Observable.just(mCoupon.getCouponNo()).map(new Function<String, Bitmap[]>() {
            @Override
            public Bitmap[] apply(String s) throws Exception {
                Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(s, Utils.dp2px(MyCouponQrcodeUseActivity.this, 145));

                Bitmap barBitmap = QRCodeEncoder.syncEncodeBarcode(s,
                        Utils.dp2px(MyCouponQrcodeUseActivity.this, 176),
                        Utils.dp2px(MyCouponQrcodeUseActivity.this, 48),
                        Utils.dp2px(MyCouponQrcodeUseActivity.this, 0));

                return new Bitmap[]{qrBitmap, barBitmap};
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmaps -> {
            // Array index 0 holds the QR code and index 1 the barcode, in the order apply builds
            // them.
            imageQrcode.setImageBitmap(bitmaps[0]);
            imageBarcode.setImageBitmap(bitmaps[1]);
        }));
    }

    public void initData() {
        // Gson rebuilds the Coupon from the JSON string under "BUNDLE_DATA". The intent must carry
        // extras.
        mCoupon = new Gson().fromJson(getIntent().getExtras().getString("BUNDLE_DATA"), Coupon.class);
    }

    private void getData() {
        mDisposables.add(ApiService.getInstance().getApi()
                .getMyCouponHistoryList(MemberCouponListRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    // A failed check schedules another, so a short outage does not end polling.
                    if (!handleResultSuccessNoAlert(result, t)) {
                        timeoutRetry();
                        return;
                    }

                    // The first history entry whose id equals this coupon's id ends the polling
                    // and reports success to the caller.
                    for (Coupon coupon : result.getResult().getMyCouponHistory()) {
                        if (coupon.getId().equals(mCoupon.getId())) {
                            setResult(Activity.RESULT_OK);
                            finish();
                            return;
                        }
                    }

                    // No match yet, so another check is scheduled five seconds later.
                    timeoutRetry();
                }));
    }

    // Checks the coupon history again after 5 seconds to see whether this coupon has been used
    private void timeoutRetry() {
        // Emits one value after five seconds, then runs getData on the main thread. The error and
        // completion handlers do nothing, so the chain only continues through getData.
        mDisposables.add(Observable.just("").delay(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            getData();
        }, t -> {

        }, () -> {
        }));
    }
}
