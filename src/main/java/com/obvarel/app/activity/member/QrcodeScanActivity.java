/*
 * Scans a QR code with the camera and hands its text back to the caller. onCreate inflates the
 * layout, styles the scanner view and shows a title taken from the "BUNDLE_DATA" extra. onResume
 * registers this activity as the result handler and starts the camera; onPause stops the camera. A
 * decoded result goes to setResult, which returns the text under "BUNDLE_DATA" with RESULT_OK and
 * finishes.
 */
package com.obvarel.app.activity.member;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.Result;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.utils.LogUtil;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrcodeScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Title text from the extra; stays empty when the intent has no extras.
     */
    String des = "";
    @BindView(R.id.view_scan)
    ZXingScannerView mScannerView;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set on every resume, before the camera starts, so each decoded code
        // reaches handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera only while the scanner view is still attached to a parent.
        if (mScannerView != null && mScannerView.getParent() != null) {
            mScannerView.stopCamera();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        initView();
        setData();
    }

    @Override
    protected void initView() {
        setHeaderBack();
        setHeaderTitle(R.string.qrcode_scan_page_title);
        // Transparent mask and border colours, with the laser off, leave only the plain camera
        // preview.
        mScannerView.setMaskColor(Color.parseColor("#00ffffff"));
        mScannerView.setBorderColor(Color.parseColor("#00ffffff"));
        mScannerView.setLaserEnabled(false);
    }

    @Override
    public void setData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        des = bundle.getString("BUNDLE_DATA");
        txtTitle.setText(des);
    }

    /**
     * Overload taking the scanned text; it calls the framework's setResult(int, Intent) and then
     * closes the screen.
     */
    public void setResult(String result) {
        LogUtil.i(result);

        Intent intent = new Intent();
        intent.putExtra("BUNDLE_DATA", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleResult(Result rawResult) {
        // On a null result nothing is returned and the activity stays open.
        if (rawResult != null) {
            setResult(rawResult.getText());
        }
    }
}
