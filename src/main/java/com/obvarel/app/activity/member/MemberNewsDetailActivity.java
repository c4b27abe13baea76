/*
 * Shows one coupon's details and exchanges the coupon for points. The coupon id comes from the
 * launching intent. getData fetches the coupon, then runs initView and setData to fill the screen,
 * and isRedeemValid sets the bottom button from the remaining count. Confirming the exchange
 * dialog fetches the member's cards, takes the first card number and sends the exchange request.
 * On success the returned coupon number goes to MemberNewsDetailDoneActivity and this screen
 * closes.
 */
package com.obvarel.app.activity.member;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.network.data.MemberCardInfo;
import com.obvarel.app.network.request.CouponDetailRequest;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.VoucherRequest;
import com.obvarel.app.view.CustomWebview;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberNewsDetailActivity extends BaseActivity {

    @BindView(R.id.btn_header_right)
    Button btnHeaderHome;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_expire)
    TextView txtExpired;
    @BindView(R.id.image_coupon)
    ImageView imageCoupon;
    @BindView(R.id.txt_use_point)
    TextView txtUsePoint;

    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.txt_num)
    TextView txtNum;

    @BindView(R.id.webview)
    public CustomWebview webview;
    @BindView(R.id.btn_next)
    Button btnNext;

    String mCouponId = "";
    /**
     * Null until the detail request succeeds; onClickNext checks it before anything reads it.
     */
    Coupon mCoupon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_news_detail);
        initData();
        // initView is not called here; it runs from the detail response, right before setData.
        getData();
    }

    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Requires the launching intent to carry the coupon id under BUNDLE_DATA, as the list
        // screen's row click does.
        mCouponId = extras.getString("BUNDLE_DATA");
    }

    @OnClick(R.id.btn_header_right)
    void onClickHome() {
        clickHeaderHome();
    }

    @Override
    protected void initView() {

        setHeaderTitle(R.string.page_d3_01_00_00_member_news_detail_page_title);
        setHeaderBack();
        btnHeaderHome.setBackgroundResource(R.mipmap.icon_home);
        btnHeaderHome.setVisibility(View.VISIBLE);

        WebSettings settings = webview.getSettings();
        // Wide viewport with overview mode zooms the HTML content out to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

    }

    @Override
    public void setData() {

        try {
            txtUsePoint.setText(getString(R.string.page_d3_00_00_00_usepoint_format, mCoupon.getCouponPoints()));
            // isRedeemValid replaces this label at the end of setData, so it always sets the final
            // button text.
            btnNext.setText(getString(R.string.page_d3_01_00_00_member_news_detail_point_format, mCoupon.getCouponPoints()));
            txtTitle.setText(mCoupon.getTitle());
            llNum.setVisibility(View.VISIBLE);
            txtNum.setText(getString(R.string.page_d3_00_00_00_exchange_format, mCoupon.getUnRedeemedNum()));
            // The encoding argument is "base64", so the string from Constant.getHtmlData must
            // already be Base64 encoded for the page to render.
            webview.loadData(Constant.getHtmlData(mCoupon.getContent()), "text/html; charset=utf-8", "base64");

            txtExpired.setText(mCoupon.getRedeemStartDate() + "~" + mCoupon.getRedeemEndDate());
            Glide.with(imageCoupon).load(mCoupon.getFeatureImageSmall().getUrl()).into(imageCoupon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called outside the try, so the button state is set even when a line above throws.
        isRedeemValid();
    }

    private void getData() {
        mDisposables.add(
                ApiService.getInstance().getApi().getCouponDetail(CouponDetailRequest.getRequest(this, mCouponId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((result, throwable) -> {

                            // Hides progress whether or not the request succeeded.
                            showProgress(false);
                            if (!handleResultSuccess(result, throwable)) {
                                return;
                            }

                            mCoupon = result.getResult().getCoupon();
                            // initView runs before setData, so the header and the web view
                            // settings are in place before the content loads.
                            initView();
                            setData();
                        })
        );
    }

    /**
     * isRedeemValid both refreshes the button and acts as the gate: with no coupons left, or
     * before the coupon has loaded, no dialog opens.
     */
    @OnClick(R.id.btn_next)
    void onClickNext() {

        // The null check comes first because isRedeemValid reads mCoupon.
        if (mCoupon == null || !isRedeemValid()) {
            return;
        }

        new MaterialDialog.Builder(this)
                .title(mCoupon.getTitle())
                .content(getString(R.string.page_d3_01_00_00_member_news_detail_change_format, mCoupon.getCouponPoints()))
                .positiveText(R.string.confirm_)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the positive button continues; the negative button just closes the
                        // dialog.
                        doApiGetMemberCards();
                    }
                })
                .negativeText(R.string.cancel_text)
                .build()
                .show();
    }

    private void doApiGetMemberCards() {
        // Progress stays on through both this request and the exchange. It is hidden here only on
        // failure; otherwise doApiExchange hides it.
        showProgress(true);
        mDisposables.add(
                ApiService.getInstance().getApi().getMemberCard(DefaultRequest.getRequest(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((result, throwable) -> {

                            if (!handleResultSuccess(result, throwable)) {
                                showProgress(false);
                                return;
                            }

                            try {
                                // Only the first card is used. An empty card list throws, which
                                // hides progress and stops without an exchange.
                                MemberCardInfo memberCardInfo = result.getResult().getCards().get(0);
                                doApiExchange(memberCardInfo.getCardNumber());
                            } catch (Exception e) {
                                showProgress(false);
                                e.printStackTrace();
                            }

                        })
        );
    }

    private void doApiExchange(String cardNumber) {
        mDisposables.add(
                ApiService.getInstance().getApi().couponExchange(VoucherRequest.getRequest(this, mCouponId, cardNumber))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((result, throwable) -> {

                            showProgress(false);
                            if (!handleResultSuccess(result, throwable)) {
                                return;
                            }

                            Bundle extras = new Bundle();
                            // Passes the returned coupon number under BUNDLE_DATA. finish then
                            // removes this screen, so going back does not return to this detail
                            // screen.
                            extras.putString("BUNDLE_DATA", result.getResult().getCouponNo());
                            launchClassExtras(MemberNewsDetailDoneActivity.class, extras);
                            finish();
                        })
        );
    }

    private boolean isRedeemValid() {
        // Example: 0 remaining disables the button with the cannot-exchange label and returns
        // false. 2 remaining shows the points label on the primary background and returns true.
        if(mCoupon.getUnRedeemedNum()<=0){

            btnNext.setText(R.string.page_d3_00_00_00_cant_exchange);
            btnNext.setBackgroundResource(R.drawable.btn_primary_disable);
            return false;
        }else{

            btnNext.setText(getString(R.string.page_d3_00_00_00_exchange_point_format, mCoupon.getCouponPoints()));
            btnNext.setBackgroundResource(R.drawable.btn_primary);
            return true;
        }
    }

}
