/*
 * Shows the detail of one of the member's coupons and lets the member redeem or transfer it.
 * onCreate reads the coupon id and two flags from the intent, then fetches the coupon from either
 * the valid-coupon or the history endpoint; the response callback stores mCoupon and calls
 * setDisplay, which may start the redeem flow at once and then fills the views through setData.
 * Redeeming follows the coupon's redeem type: a confirmation dialog with a 60-second countdown, or
 * a numeric code prompt. A successful redeem request closes the screen. Network and timer
 * subscriptions are collected in mDisposables, and the countdown state is shared by onClickNext,
 * startTimer and stopTimer.
 */
package com.obvarel.app.activity.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.activity.member.TicketTransferActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.network.request.CouponDetailRequest;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.CustomWebview;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MyCouponDetailActivity extends BaseActivity {

    /**
     * Intent extra key for a boolean; when it is true, onCreate loads the coupon from the history
     * endpoint instead of the valid-coupon endpoint.
     */
    public static String BUNDLE_TRANSFER_KEY = "BUNDLE_TRANSFER_KEY";

    @BindView(R.id.rl_base)
    RelativeLayout rlBase;

    @BindView(R.id.btn_header_right)
    Button btnHeaderHome;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_expire)
    TextView txtExpired;

    @BindView(R.id.txt_use_point)
    TextView txtUsePoint;

    @BindView(R.id.ll_receive)
    LinearLayout llRecevie;

    @BindView(R.id.txt_receive)
    TextView txtReceive;

    @BindView(R.id.btn_transfer)
    Button btnTransfer;

    @BindView(R.id.ll_transfer_date)
    LinearLayout llTransferDate;

    @BindView(R.id.txt_transfer_date)
    TextView txtTransferDate;

    @BindView(R.id.ll_transfer_member)
    LinearLayout llTransferMember;

    @BindView(R.id.txt_transfer_member)
    TextView txtTransferMember;

    @BindView(R.id.image_coupon)
    ImageView imageCoupon;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.webview)
    public CustomWebview webview;

    /**
     * Null until a detail request succeeds, so the next and transfer clicks do nothing before
     * then. It becomes an empty Coupon when the response carries no result.
     */
    Coupon mCoupon;

    String mCouponId;
    /**
     * When true, setDisplay opens the redeem flow as soon as the coupon has loaded, without
     * waiting for a tap.
     */
    boolean mIsGoNext;
    boolean isTransferCoupon = false;

    /**
     * The countdown subscription, its dialog and the dialog's custom view; onClickNext creates
     * them, startTimer updates the view, and stopTimer or the dismiss listener tears them down.
     */
    Disposable timerDisposable;
    MaterialDialog counterDialog;
    View countDownView;

    @OnClick(R.id.btn_header_right)
    void onClickHome() {
        clickHeaderHome();
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        if (mCoupon == null) return;

        // Redeem type "1" shows the countdown dialog and "3" asks for a code. Any other value does
        // nothing here, and setData hides the button for "2".
        if ("1".equals(mCoupon.getRedeemType())) {
            // Kept in a field because each timer tick looks up md_counter in this view to write
            // the remaining seconds.
            countDownView = LayoutInflater.from(this).inflate(R.layout.layout_timer_coupon, null);
            ((TextView) countDownView.findViewById(R.id.md_content)).setText(mCoupon.getTitle());
            ((TextView) countDownView.findViewById(R.id.md_counter)).setText(R.string.page_d3_01_00_00_member_coupon_counter_default);

            // Confirm sends the redeem request without a code. Cancel only dismisses the dialog,
            // which stops the timer through the dismiss listener.
            counterDialog = new MaterialDialog.Builder(this)
                    .title(R.string.page_g0_01_00_00_alert_title)
                    .customView(countDownView, true)
                    .positiveText(R.string.confirm_)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            doApiRedeem();
                        }
                    })
                    .negativeText(R.string.cancel_text).build();

            // Runs on every dismissal, whether from confirm, cancel or stopTimer, so no tick keeps
            // updating a closed dialog.
            counterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (timerDisposable != null && !timerDisposable.isDisposed())
                        timerDisposable.dispose();
                }
            });

            counterDialog.show();
            // interval waits one second before its first tick, so the default counter text stays
            // on screen until then.
            startTimer();
        } else if ("3".equals(mCoupon.getRedeemType()))
            showInputLayout();
    }

    @OnClick(R.id.btn_transfer)
    void onClickTransfer() {
        if (mCoupon == null) return;

        Bundle bundle = new Bundle();
        // Passes the coupon id under the same "BUNDLE_DATA" key that initData reads this screen's
        // own id from.
        bundle.putString("BUNDLE_DATA", mCoupon.getId());
        // onActivityResult matches this request code to pass the transfer result back.
        launchClassExtraForResult(TicketTransferActivity.class, bundle, REQUEST_TRANSFER_COUPON);
    }

    private void showInputLayout() {
        // The false argument to input disallows empty input, so confirm cannot submit a blank
        // code. The field accepts digits only.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.coupon_code_redeem_alert_title))
                .positiveText(R.string.confirm_)
                .negativeText(R.string.cancel_text)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(getString(R.string.coupon_code_redeem_alert_placeholder), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        doApiRedeem(input.toString());
                    }
                })
                .show();

        // The keyboard request is delayed 500 ms so that it comes after the dialog has shown its
        // input field.
        dialog.getInputEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                openSoftInput(dialog.getInputEditText());
            }
        }, 500);
    }

    /**
     * Any OK result for QRCODE_RESULT closes this screen. A successful transfer
     * (REQUEST_TRANSFER_COUPON) also reports RESULT_OK to the caller before closing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && QRCODE_RESULT == requestCode)
            finish();

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TRANSFER_COUPON) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_news_detail);

        // initData must run before the fetch below, because the request uses mCouponId and the
        // endpoint choice depends on isTransferCoupon.
        initView();
        initData();

        if (isTransferCoupon) getInvalidCoupon();
        else getValidCoupon();
    }

    @Override
    protected void initView() {
        setHeaderTitle(R.string.page_g0_01_00_00_page_title);
        setHeaderBack();

        btnHeaderHome.setBackgroundResource(R.mipmap.icon_home);
        btnHeaderHome.setVisibility(View.VISIBLE);

        // The content stays hidden until a fetch succeeds, when setDisplay reveals it. If the
        // fetch fails it stays hidden.
        rlBase.setVisibility(View.GONE);
        // setData writes the points text but never makes this view visible again, so it stays
        // hidden on this screen.
        txtUsePoint.setVisibility(View.GONE);

        WebSettings settings = webview.getSettings();
        // A wide viewport together with overview mode zooms the HTML content out to fit the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Shown by default; setData hides it again for coupon state "4".
        btnTransfer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData() {
        // The button label is set before the null check, so it is applied even when no coupon has
        // loaded.
        btnNext.setText(R.string.page_g0_01_00_00_coupon_detail_next_text);
        if (mCoupon == null) return;

        txtTitle.setText(mCoupon.getTitle());
        txtUsePoint.setText(getString(R.string.page_d3_00_00_00_usepoint_format, mCoupon.getCouponPoints()));

        llRecevie.setVisibility(View.VISIBLE);
        txtReceive.setText(Utils.convertDate(mCoupon.getCouponDate()));

        String startDate = Utils.convertDate(mCoupon.getRedeemStartDate());
        String endDate = Utils.convertDate(mCoupon.getRedeemEndDate());

        txtExpired.setText(getString(R.string.page_d3_00_00_00_valid_date_format, startDate, endDate));

        // With the "base64" encoding argument, WebView expects the data string to be
        // Base64-encoded, so the HTML returned by Constant.getHtmlData must already be in that
        // form.
        webview.loadData(Constant.getHtmlData(mCoupon.getContent()), "text/html; charset=utf-8", "base64");
        // The image loads only when the coupon has a small feature image; otherwise the ImageView
        // keeps its layout default.
        if (mCoupon.getFeatureImageSmall() != null)
            Glide.with(imageCoupon)
                    .load(mCoupon.getFeatureImageSmall().getUrl()).into(imageCoupon);

        if ("2".equals(mCoupon.getRedeemType())) btnNext.setVisibility(View.GONE);

        // State "4" shows when and to whom the coupon was given, and hides both the redeem and the
        // transfer buttons. The recipient is the card number, or the mobile number when the card
        // number is null or empty.
        if ("4".equals(mCoupon.getCouponStates())) {
            llTransferDate.setVisibility(View.VISIBLE);
            llTransferMember.setVisibility(View.VISIBLE);

            txtTransferDate.setText(mCoupon.getCouponStatesTime());
            txtTransferMember.setText(TextUtils.isEmpty(mCoupon.getGaveCardNo()) ? mCoupon.getGaveMobile() : mCoupon.getGaveCardNo());

            btnNext.setVisibility(View.GONE);
            btnTransfer.setVisibility(View.GONE);
        }
    }

    public void initData() {
        // The intent must carry extras, because getExtras() is dereferenced directly. A missing
        // boolean reads as false.
        mCouponId = getIntent().getExtras().getString("BUNDLE_DATA");
        mIsGoNext = getIntent().getExtras().getBoolean("BUNDLE_GO_USE");
        isTransferCoupon = getIntent().getExtras().getBoolean(BUNDLE_TRANSFER_KEY);
    }

    private void setDisplay() {
        // The redeem dialog opens first, and the content is revealed 500 ms later behind it.
        // setData still runs right after, because onClickNext only needs mCoupon.
        if (mIsGoNext) {
            onClickNext();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlBase.setVisibility(View.VISIBLE);
                }
            }, 500);
        } else rlBase.setVisibility(View.VISIBLE);

        setData();
    }

    private void getValidCoupon() {
        mDisposables.add(ApiService.getInstance().getApi()
                .getMyCouponDetail(CouponDetailRequest.getRequest(this, mCouponId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    // The spinner is cleared on both success and failure. When handleResultSuccess
                    // reports failure, setDisplay is skipped and the content stays hidden.
                    showProgress(false);

                    if (!handleResultSuccess(result, t)) return;

                    // A null result is replaced by an empty Coupon so that setDisplay and setData
                    // always get a non-null object.
                    if (result.getResult() == null) mCoupon = new Coupon();
                    else mCoupon = result.getResult().getCoupon();

                    setDisplay();
                }));
    }

    private void getInvalidCoupon() {
        // Same flow as getValidCoupon but uses the history endpoint, chosen when the transfer flag
        // is set.
        mDisposables.add(ApiService.getInstance().getApi()
                .getMyCouponHistoryDetail(CouponDetailRequest.getRequest(this, mCouponId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    showProgress(false);

                    if (!handleResultSuccess(result, t)) return;

                    if (result.getResult() == null) mCoupon = new Coupon();
                    else mCoupon = result.getResult().getCoupon();

                    setDisplay();
                }));
    }

    private void doApiRedeem() {
        // Used by the countdown dialog's confirm button. It sends only the coupon id, and success
        // closes the screen without setting a result.
        mDisposables.add(ApiService.getInstance().getApi()
                .getCouponCode(CouponDetailRequest.getRequest(this, mCouponId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    showProgress(false);

                    if (!handleResultSuccess(result, t)) return;

                    finish();
                }));
    }

    private void doApiRedeem(String code) {
        // Unlike the no-code overload, this one shows the spinner before sending the id together
        // with the entered code.
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .getCouponCode(CouponDetailRequest.getRequest(this, mCouponId, code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    showProgress(false);

                    if (!handleResultSuccess(result, t)) return;

                    finish();
                }));
    }


    // 60-second countdown shown in the redeem dialog; closes the dialog when it runs out
    private void startTimer() {
        // interval(1, 1, SECONDS) emits 0, 1, 2… starting after one second, and adding one gives
        // the elapsed seconds. The first tick shows "59" and the sixtieth shows "00", after which
        // stopTimer dismisses the dialog. Ticks are observed on the main thread because they
        // update views.
        timerDisposable = Observable
                .interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> {
                    second = second + 1;
                    if (countDownView == null) {
                        stopTimer();
                        return;
                    }

                    ((TextView) countDownView.findViewById(R.id.md_counter)).setText(getString(R.string.page_d3_01_00_00_member_coupon_counter_format,
                            String.format("%02d", (60 - second))));
                    if (second == 60) stopTimer();
                });

        // Also tracked in mDisposables alongside the screen's network subscriptions.
        mDisposables.add(timerDisposable);
    }

    private void stopTimer() {
        // The field is cleared before the dismiss below, so the dismiss listener finds it null and
        // skips a second dispose.
        if (timerDisposable != null && !timerDisposable.isDisposed()) timerDisposable.dispose();
        timerDisposable = null;

        // The dialog reference is cleared only if the dialog was still showing; otherwise it keeps
        // its last value.
        if (counterDialog != null && counterDialog.isShowing()) {
            counterDialog.dismiss();
            counterDialog = null;
        }
    }
}
