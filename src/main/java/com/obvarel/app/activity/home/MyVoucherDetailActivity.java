/*
 * Shows one voucher's details. onCreate reads the gift id from the launching intent, sets up the
 * header, and requests the detail from the API on an I/O thread. The result is stored in
 * mGiftDetail on the main thread, and setData then renders the state, amounts, validity range and
 * HTML content. mGiftDetail stays null until a detail arrives, which is what the transfer button
 * checks. A successful transfer closes this screen with RESULT_OK.
 */
package com.obvarel.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.activity.member.TicketTransferActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Gift;
import com.obvarel.app.network.request.GiftDetailRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyVoucherDetailActivity extends BaseActivity {

    @BindView(R.id.btn_header_right)
    Button btnHeaderHome;

    @OnClick(R.id.btn_header_right)
    void onClickHome() {
        clickHeaderHome();
    }

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_dollar)
    TextView txtDollar;

    @BindView(R.id.txt_history_content)
    TextView txtHistoryContent;

    @BindView(R.id.txt_history_date)
    TextView txtHistoryDate;

    @BindView(R.id.txt_history_dollar)
    TextView txtHistoryDollar;

    @BindView(R.id.txt_history_status)
    TextView txtHistoryStatus;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.txt_valid_range)
    TextView txtValidRange;

    @BindView(R.id.ll_transfer_date)
    LinearLayout llTransferDate;

    @BindView(R.id.txt_transfer_date)
    TextView txtTransferDate;

    @BindView(R.id.ll_transfer_member)
    LinearLayout llTransferMember;

    @BindView(R.id.txt_transfer_member)
    TextView txtTransferMember;

    @BindView(R.id.cl_history)
    ConstraintLayout clHistory;

    @BindView(R.id.rl_transfer)
    RelativeLayout rlTransfer;

    @BindView(R.id.btn_transfer)
    Button btnTransfer;

    @OnClick(R.id.btn_transfer)
    void onClickTransfer() {

        // Taps are ignored until the detail request has produced a gift.
        if (mGiftDetail == null)
            return;

        Bundle bundle = new Bundle();
        // Only the plain id string is passed on, while this screen expects a whole Gift as JSON
        // under the same key.
        bundle.putString("BUNDLE_DATA", giftId);
        launchClassExtraForResult(TicketTransferActivity.class, bundle, REQUEST_TRANSFER_COUPON);
    }

    /**
     * Passed as the second argument of GiftDetailRequest.getRequest on every detail request.
     */
    final int IS_GIVE_AWAY = 1;

    /**
     * Stays empty when the intent has no extras or no parseable gift, and the detail request still
     * goes out with that value.
     */
    String giftId = "";
    Gift mGiftDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voucher_detail);
        // initData must run before getGiftDetail, because the request reads giftId.
        initData();
        initView();
        getGiftDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only a confirmed transfer is handled. This screen then reports RESULT_OK to its
                // own caller and closes.
                case REQUEST_TRANSFER_COUPON:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void initView() {

        setHeaderBack();
        btnHeaderHome.setBackgroundResource(R.mipmap.icon_home);
        btnHeaderHome.setVisibility(View.VISIBLE);
        setHeaderTitle(R.string.page_f0_00_00_02_myvoucher_detail_page_title);
    }

    @Override
    protected void setData() {

        txtTitle.setText(mGiftDetail.getTitle());
        txtDollar.setText(mGiftDetail.getDenomination() + getString(R.string.dollar_text));

        // State "0" shows the valid label and reveals the transfer section. Every other state
        // fills the history row instead.
        if ("0".equals(mGiftDetail.getGiftCertStates())) {
            txtHistoryContent.setText(R.string.voucher_status_valid);
            rlTransfer.setVisibility(View.VISIBLE);
        } else {
            // The state must not be null here, because a switch on a null String throws
            // NullPointerException. Unlisted values leave txtHistoryContent unchanged.
            switch (mGiftDetail.getGiftCertStates()) {
                case "1":
                    txtHistoryContent.setText(mGiftDetail.getUseTenantName());
                    break;
                case "2":
                    txtHistoryContent.setText(R.string.voucher_status_return);
                    break;
                case "3":
                    txtHistoryContent.setText(R.string.voucher_status_expired);
                    break;
                case "4":
                    // State "4" swaps the history row for the transfer date and recipient. The
                    // recipient is the card number, or the mobile number when the card number is
                    // empty.
                    clHistory.setVisibility(View.GONE);
                    llTransferDate.setVisibility(View.VISIBLE);
                    llTransferMember.setVisibility(View.VISIBLE);

                    txtTransferDate.setText(mGiftDetail.getGiftCertStatesTime());
                    txtTransferMember.setText(TextUtils.isEmpty(mGiftDetail.getGaveCardNo()) ? mGiftDetail.getGaveMobile() : mGiftDetail.getGaveCardNo());

                    break;
            }

            // These lines run for all non-"0" states, including "4", where clHistory has just been
            // hidden.
            txtHistoryDollar.setText("-" + mGiftDetail.getDenomination() + getString(R.string.dollar_text));
            txtHistoryStatus.setText(R.string.page_f0_00_00_02_myvoucher_minue_text);
            txtHistoryDate.setText(getString(R.string.page_f0_00_00_02_transaction_time_des) + mGiftDetail.getUsedTime());

        }

        try {
            // Keeps the text before the first space of each date. For example, start "A 10:00" and
            // end "B 12:00" give "A~B". A null date throws, and the catch shows " ~ ".
            txtValidRange.setText(mGiftDetail.getUseStartDate().split(" ")[0] + "~" + mGiftDetail.getUseEndDate().split(" ")[0]);
        } catch (Exception e) {
            txtValidRange.setText(" ~ ");
            e.printStackTrace();
        }

        String content = mGiftDetail.getContent();
        if (TextUtils.isEmpty(content)) {
            content = "";
        }

        // With the "base64" encoding argument, Constant.getHtmlData must return base64-encoded
        // HTML. A null content becomes "" first.
        webview.loadData(Constant.getHtmlData(content), "text/html; charset=utf-8", "base64");
    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so a missing "BUNDLE_DATA" ends here with
        // giftId left empty.
        Gift gift = gson.fromJson(bundle.getString("BUNDLE_DATA"), Gift.class);
        if (gift == null)
            return;

        giftId = gift.getId();
    }

    private void getGiftDetail() {

        // The single callback receives either a response or a throwable. Adding the subscription
        // to mDisposables keeps it in the activity's shared collection.
        mDisposables.add(ApiService.getInstance().getApi().getGiftDetail(GiftDetailRequest.getRequest(this, IS_GIVE_AWAY, giftId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((giftDetailResponse, throwable) -> {

                    // 錯誤處理
                    if (!handleResultSuccessNoAlert(giftDetailResponse, throwable))
                        return;

                    // If the result or its detail is missing, the exception is logged and
                    // mGiftDetail keeps its previous value. setData runs once there is a detail.
                    try {
                        mGiftDetail = giftDetailResponse.getResult().getGiftDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This also guards the case where the response carried no detail.
                    if (mGiftDetail == null) return;

                    setData();
                }));
    }
}
