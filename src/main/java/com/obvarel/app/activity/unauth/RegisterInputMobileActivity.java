/*
 * First step of registration: the user enters a mobile number and the server is asked to send a
 * verification code. On success, the verify-code screen opens with the number. onCreate loads the
 * country codes, calls initView to build the input, then attaches a text watcher that changes the
 * button's look. The click handler checks the number again before doApiGetVerifyCode sends the
 * request.
 */
package com.obvarel.app.activity.unauth;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.SendVerifyRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterInputMobileActivity extends BaseActivity {

    @BindView(R.id.btn_get_verify)
    Button btnGetVerify;

    /**
     * Built in initView, which onCreate calls before adding the text watcher to this input.
     */
    InputTemplate inputMobile;

    /**
     * Only the first entry is used, minus its first character, and it is only passed on to the
     * next screen.
     */
    String[] countryCodes;

    @OnClick(R.id.btn_get_verify)
    void onClickGetVerify() {

        String mobile = inputMobile.editContent.getText().toString();

        // A number that does not start with "09" or has fewer than 10 characters is ignored
        // without any message. For example, "0812345678" returns here.
        if (!mobile.startsWith("09") || mobile.length()<10) {
            return;
        }

        if (!Utils.isPhoneValid(mobile)){
            showAlert(R.string.mobile_not_valid);
            return;
        }

        // substring(1) drops the first character of the first country code.
        doApiGetVerifyCode(countryCodes[0].substring(1), mobile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_input_mobile);
        setHeaderTitle(R.string.page_00_00_00_02_register_page_title);
        countryCodes = getResources().getStringArray(R.array.country_code_array);
        initView();

        // Added after initView, because inputMobile is created there.
        inputMobile.editContent.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String mobile = inputMobile.editContent.getText().toString();

                // Only the background changes; the click handler repeats this same check.
                if (!mobile.startsWith("09") || mobile.length()<10) {
                    btnGetVerify.setBackgroundResource(R.drawable.btn_primary_disable);
                } else {
                    btnGetVerify.setBackgroundResource(R.drawable.btn_primary);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setHeaderBack();

        inputMobile = new InputTemplate(findViewById(R.id.template_mobile), 0, R.string.page_00_00_00_02_register_mobile_hint, 0);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        inputMobile.editContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });
    }

    private void doApiGetVerifyCode(String countryCode, String mobile) {

        showProgress(true);
        // The request carries Constant.getMobilePrefix() plus the number; the countryCode argument
        // is not part of it.
        mDisposables.add(ApiService.getInstance().getApi().sendVerify(new SendVerifyRequest(Constant.getMobilePrefix()+mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((sendVerifyResult, error) -> {
                    showProgress(false);
                    if (!handleResultSuccess(sendVerifyResult, error)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Passes the code and number on to the verify screen; the update flag is false
                    // on this path.
                    bundle.putString("BUNDLE_COUNTRY_CODE", countryCode);
                    bundle.putString("BUNDLE_DATA", mobile);
                    bundle.putBoolean("BUNDLE_IS_UPDATE_MOBILE", false);
                    launchClassExtras(RegisterInputVerifyActivity.class, bundle);
                }));
    }
}
