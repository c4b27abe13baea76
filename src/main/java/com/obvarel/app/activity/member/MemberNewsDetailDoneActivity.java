/*
 * Reads a coupon number from the "BUNDLE_DATA" extra, then fetches the member's coupon list and
 * records the id of the coupon whose number matches. setData must run before getMyCouponList,
 * because the lookup compares each coupon against mCouponNo. The request runs on the io scheduler,
 * its result arrives on the main thread, and its disposable is kept in mDisposables. One button
 * closes the screen; the other starts MyCouponsActivity and then closes it.
 */
package com.obvarel.app.activity.member;

import android.os.Bundle;

import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.MyCouponsActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Coupon;
import com.obvarel.app.network.request.MemberCouponListRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberNewsDetailDoneActivity extends BaseActivity {

    String mCouponNo = "";
    /**
     * Set by getMyCouponList to the id of the matching coupon; stays empty when no coupon in the
     * list matches.
     */
    String mCouponId = "";

    @OnClick(R.id.btn_rechange)
    void onClickRechange() {
        finish();
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        // Starts the coupon list screen before finishing this one.
        launchClass(MyCouponsActivity.class);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_news_detail_changedone);
        initView();
        setData();
        getMyCouponList();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setData() {
        Bundle bundle = getIntent().getExtras();
        // Expects the launching intent to carry extras; the stored number is what the coupon
        // lookup compares against.
        mCouponNo = bundle.getString("BUNDLE_DATA");
    }

    private void getMyCouponList() {
        mDisposables.add(
            ApiService.getInstance().getApi()
                .getMyCouponList(MemberCouponListRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    // When handleResultSuccess reports the result unusable, the callback stops and
                    // mCouponId keeps its value.
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    // Any exception while walking the result, such as a missing list, is only
                    // printed, and mCouponId is left unchanged.
                    try {
                        // find the id of the coupon matching the given coupon number
                        for (Coupon item : result.getResult().getMyCouponList()) {
                            // Calling equals on mCouponNo tolerates coupons with a null number;
                            // the break keeps the first match, so later duplicates are ignored.
                            if (mCouponNo.equals(item.getCouponNo())) {
                                mCouponId = item.getId();
                                break;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
        );
    }

}
