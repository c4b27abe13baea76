/*
 * Collects a mobile number and asks the server to start a password reset for it. onCreate loads
 * the country codes and then calls initView, which builds the mobile input and attaches a text
 * watcher that changes the Next button's look as the user types. Clicking Next validates the
 * number, and doApiForgotPassword sends it. handleResult then shows a confirmation dialog whose OK
 * button closes this screen. Error display is left to the base class through handleResultSuccess.
 */
package com.obvarel.app.activity.unauth;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.ForgetPasswordRequest;
import com.obvarel.app.network.result.EmptyResult;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgotPasswordActivity extends BaseActivity {
    /**
     * The binding class fills this field and routes its clicks to onClickGetVerify.
     */
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Created in initView, so it stays null until onCreate has run.
     */
    InputTemplate inputMobile;

    /**
     * Loaded in onCreate; only the first entry is ever read.
     */
    String[] countryCodes;

    @OnClick(R.id.btn_next)
    void onClickGetVerify() {

        String mobile = inputMobile.editContent.getText().toString();
        // An empty field is marked as an error and no request is made. A non-empty field has its
        // error state cleared before the other checks run.
        if (TextUtils.isEmpty(mobile)) {
            inputMobile.setError();
            return;
        } else {
            inputMobile.setRegular();
        }

        // The length filter caps input at 10 characters, so this check only rejects shorter
        // numbers, for example one of 9 digits.
        if (mobile.length() != 10) {
            showAlert(R.string.mobile_length_error);
            return;
        }

        if (!Utils.isPhoneValid(mobile)){
            showAlert(R.string.mobile_not_valid);
            return;
        }
        // The first country code loses its first character and is joined in front of the number in
        // doApiForgotPassword. For example, entry "a12" becomes "12", and with mobile 0912345678
        // the request carries "120912345678".
        doApiForgotPassword(countryCodes[0].substring(1), mobile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);

        setHeaderTitle(R.string.page_00_01_00_00_forgot_page_title);
        // Read before initView, so the array is ready before any click can arrive.
        countryCodes = getResources().getStringArray(R.array.country_code_array);
        initView();
    }

    @Override
    protected void initView() {
        setHeaderBack();

        inputMobile = new InputTemplate(findViewById(R.id.template_mobile), 0, R.string.page_00_00_00_02_register_mobile_hint, 0);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the field at 10 characters, which matches the length check in onClickGetVerify.
        inputMobile.editContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });

        inputMobile.editContent.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every edit, so the button's look always follows the current text.
                setButtonEnable();
            }
        });
    }

    /**
     * Shows the disabled look unless the text has at least 10 characters and starts with "09".
     * Only the background drawable changes: the button stays clickable, and onClickGetVerify runs
     * its own checks.
     */
    private void setButtonEnable() {
        String mobile = inputMobile.editContent.getText().toString();

        if (TextUtils.isEmpty(mobile) || mobile.length()<10 || !mobile.startsWith("09")) {
            btnNext.setBackgroundResource(R.drawable.btn_primary_disable);
        } else {
            btnNext.setBackgroundResource(R.drawable.btn_primary);
        }
    }

    private void doApiForgotPassword(String countryCode, String mobile) {

        showProgress(true);
        // The request runs on the IO scheduler and the result arrives on the main thread. The
        // subscription is added to mDisposables, which the base class holds.
        mDisposables.add(ApiService.getInstance().getApi().forgetPassword(new ForgetPasswordRequest(countryCode+mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult));
    }

    private void handleResult(EmptyResult result, Throwable error) {
        // The spinner is hidden first, so it is cleared on both success and failure.
        showProgress(false);
        // On failure, handleResultSuccess deals with the error and no dialog is shown.
        if (!handleResultSuccess(result, error)) {
            return;
        }

        MaterialDialog dialog = new MaterialDialog.Builder(ForgotPasswordActivity.this)
                .title(R.string.page_00_01_00_00_forgot_error_title)
                .content(R.string.page_00_01_00_00_forgot_error_content)
                .positiveText(R.string.ok_text)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Pressing OK ends this screen.
                        finish();
                    }
                })
                .build();
        dialog.show();

    }
}
