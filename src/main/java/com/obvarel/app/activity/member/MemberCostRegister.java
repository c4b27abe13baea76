/*
 * Registers a purchase receipt by scanning its code. The camera scanner passes each decoded text
 * to setResult, which cuts it into fixed fields, converts the amount and year, and posts an
 * add-invoice request. After a scan the preview stays paused until the text is rejected or the
 * user confirms the result dialog, so only one code is handled at a time. The camera starts in
 * onResume and stops in onPause, and a header link opens a manual entry form instead.
 */
package com.obvarel.app.activity.member;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.Result;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.AddInvoiceRequest;
import com.obvarel.app.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class MemberCostRegister extends BaseActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.view_scan)
    ZXingScannerView mScannerView;

    @OnClick(R.id.txt_form)
    void onClickForm(){ launchClass(MemberCostFormActivity.class); }


    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again on every resume before the camera starts, so decoded codes
        // reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is stopped only while the scanner view still exists and is attached to a
        // parent.
        if(mScannerView != null && mScannerView.getParent() != null) mScannerView.stopCamera();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_cost_register);
        initView();
        setData();
    }

    @Override
    protected void initView() {
        setHeaderBack();
        setHeaderTitle(R.string.page_m1_00_00_00_page_title);
        mScannerView.setMaskColor(Color.parseColor("#00ffffff"));
        mScannerView.setBorderColor(Color.parseColor("#00ffffff"));
        mScannerView.setLaserEnabled(false);

    }

    public void setResult(String rawResult){
        LogUtil.i(rawResult);

        // Text shorter than the 37 characters the fields need is dropped, and the preview resumes
        // to wait for another code.
        if(TextUtils.isEmpty(rawResult) || rawResult.length() < 37){
            mScannerView.resumeCameraPreview(this);
            return;
        }

        int year,amount;

        // Fixed positions: 0–10 receipt number, 10–17 date, 17–21 random code, 21–29 info, 29–37
        // amount. Anything past 37 is ignored.
        String receiptNumber = rawResult.substring(0,10);

        String dateInfo = rawResult.substring(10,17);
        String randCode = rawResult.substring(17,21);

        String info = rawResult.substring(21,29);

        // amount is encoded in hex
        String amountStr = rawResult.substring(29,37);

        try {
            // Eight hex digits, so 00000096 gives 150. Values above 7FFFFFFF overflow int and
            // throw, so such a scan is discarded just like non-hex text.
            amount = Integer.parseInt(amountStr,16);
        }catch (Exception ex){
            mScannerView.resumeCameraPreview(this);
            return;
        }
        amountStr= amount+"";

        try {
            // The first three date characters are the year; the month and day below are passed on
            // as text without checks.
            year = Integer.parseInt(dateInfo.substring(0,3));
        }catch (Exception ex){
            mScannerView.resumeCameraPreview(this);
            return;
        }
        // ROC calendar year to Gregorian year
        year+=1911;
        String month = dateInfo.substring(3,5);
        String day = dateInfo.substring(5,7);

        showProgress(true);
        // The amount is sent as decimal text and the year as Gregorian text.
        AddInvoiceRequest request = AddInvoiceRequest.getRequest(this,
                receiptNumber,year+"",
                month,
                day,
                randCode,
                amountStr);

        mDisposables.add( ApiService.getInstance().getApi().addInvoice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((emptyResult, throwable) -> {
                    // Success and failure both end in the dialog. It shows the server message when
                    // a result-code block is present, the generic error text otherwise, and the
                    // network error text whenever no connection is available.
                    showProgress(false);
                    String errorMsg = getString(R.string.error_text);
                    if(emptyResult != null && emptyResult.getRcrm() != null){
                        errorMsg = emptyResult.getRcrm().getRM();
                    }
                    if(!isNetworkAvailable()) errorMsg = getString(R.string.network_error);

                    showScannedAlert(errorMsg);
                }));

    }

    /**
     * The dialog can't be dismissed by back or outside taps, so its confirm button is the only way
     * the preview resumes after a submitted scan.
     */
    private void showScannedAlert(String message){

        new MaterialDialog.Builder(this)
                .content(message)
                .cancelable(false)
                .negativeText(R.string.confirm_text)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mScannerView.resumeCameraPreview(MemberCostRegister.this);
                    }
                }).show();


    }


    @Override
    public void handleResult(Result result) {
        if(result != null) setResult(result.getText());
    }
}
