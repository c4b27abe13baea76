/*
 * Changes the member's mobile number in three steps. The entered password is first confirmed with
 * the server, then a verification code is sent to the new number, and then
 * RegisterInputVerifyActivity opens for a result with the number and password. When that screen
 * returns RESULT_OK, this screen closes. isFieldPass is the one validation rule: the text watchers
 * use it to restyle the next button on every edit, and onClickNext uses it to ignore taps while
 * the input is invalid.
 */
package com.obvarel.app.activity.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.activity.unauth.RegisterInputVerifyActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.ConfirmPasswordRequest;
import com.obvarel.app.network.request.SendVerifyRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberMobileEditActivity extends BaseActivity {

    InputTemplate inputMobile;
    InputTemplate inputPassword;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Request code that onActivityResult matches to recognise the verification screen.
     */
    final int REQUEST_EDIT_MOBILE = 20101;

    @OnClick(R.id.btn_next)
    void onClickNext(){
        // Invalid input shows no alert; the tap simply does nothing, because the button is only
        // restyled, not disabled.
        if (!isFieldPass())return;

        doApiCheckPassword(inputMobile.editContent.getText().toString(), inputPassword.editContent.getText().toString());
    }

    private boolean isFieldPass(){
        String mobileStr = inputMobile.editContent.getText().toString();
        String pwdStr = inputPassword.editContent.getText().toString();

        // Mobile rules in order: not empty, starts with "09", exactly 10 characters, passes
        // isPhoneValid. "0912345678" passes; "912345678" fails the prefix check.
        if (TextUtils.isEmpty(mobileStr)){
            return false;
        } else if (!mobileStr.startsWith("09")) {
            return false;
        } else if (mobileStr.length() != 10){
            return false;
        } else if (!Utils.isPhoneValid(mobileStr)){
            return false;
        }

        if (TextUtils.isEmpty(pwdStr) || !Utils.isPasswordValid(pwdStr)){
            return false;
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_mobile_edit);

        initView();
    }

    @Override
    protected void initView(){
        setHeaderBack();
        setHeaderTitle(R.string.page_m2_02_page_title);

        inputMobile = new InputTemplate(findViewById(R.id.template_mobile), R.string.page_m2_02_input_new_mobile_title, R.string.page_m2_02_input_new_mobile_hint, 0);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        inputMobile.editContent.setMaxLines(1);
        inputMobile.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        inputPassword = new InputTemplate(findViewById(R.id.template_password), R.string.page_m2_02_input_password_title, R.string.page_m2_02_input_password_hint, 0);
        // The right-hand view is the show/hide toggle. The field uses plain text input, so masking
        // comes only from the transformation method.
        inputPassword.viewRight.setVisibility(View.VISIBLE);
        inputPassword.editContent.setInputType(InputType.TYPE_CLASS_TEXT);
        inputPassword.editContent.setMaxLines(1);
        inputPassword.viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPasswordVisible = !isPasswordVisible;
                triggerPasswordVisible();
            }
        });

        inputMobile.editContent.addTextChangedListener(getTextWatcher());
        inputPassword.editContent.addTextChangedListener(getTextWatcher());

        // Applies the masked state at start, since isPasswordVisible begins false.
        triggerPasswordVisible();
    }

    private TextWatcher getTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on each change in either field, so the button look always reflects both
                // fields together.
                if(isFieldPass()){
                    btnNext.setBackgroundResource(R.drawable.btn_primary);
                } else {
                    btnNext.setBackgroundResource(R.drawable.btn_primary_disable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    boolean isPasswordVisible = false;
    private void triggerPasswordVisible(){
        if(isPasswordVisible) {
            inputPassword.viewRight.setBackgroundResource(R.mipmap.icon_visibility_off);
            inputPassword.editContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            inputPassword.viewRight.setBackgroundResource(R.mipmap.icon_visibility_on);
            inputPassword.editContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation method changes.
        inputPassword.editContent.setSelection(inputPassword.editContent.getText().length());
    }

    private void doApiCheckPassword(String mobile, String pwd){
        showProgress(true);
        mDisposables.add(ApiService.getInstance()
                .getApi()
                .confirmPassword(ConfirmPasswordRequest.getRequest(this, pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {

                    // The progress indicator is hidden here only on failure. After a successful
                    // check it stays on until doApiGetVerifyCode's result hides it.
                    if (!handleResultSuccess(result, throwable)){
                        showProgress(false);
                        return;
                    }

                    // Takes the first entry of country_code_array with its first character removed
                    // and passes it to the verification screen.
                    String countryCode = getResources().getStringArray(R.array.country_code_array)[0].substring(1);
                    doApiGetVerifyCode(countryCode, mobile, pwd);
                }));
    }

    private void doApiGetVerifyCode(String countryCode, String mobile, String pwd){
        // The code is sent to the new number with Constant.getMobilePrefix() in front, while the
        // extras carry the number as typed, without the prefix.
        mDisposables.add(ApiService.getInstance().getApi().sendVerify(new SendVerifyRequest(Constant.getMobilePrefix() + mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);

                    if (!handleResultSuccess(result, throwable)) return;

                    Bundle extras = new Bundle();
                    extras.putString("BUNDLE_COUNTRY_CODE", countryCode);
                    extras.putString("BUNDLE_DATA", mobile);
                    extras.putString("BUNDLE_NO_HASH_PASS", pwd);
                    extras.putBoolean("BUNDLE_IS_UPDATE_MOBILE", true);
                    // The verification screen reads these extras by key; the boolean marks the
                    // flow as a mobile update.
                    launchClassExtraForResult(RegisterInputVerifyActivity.class, extras, REQUEST_EDIT_MOBILE);
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed verification leaves this screen open so the member can try again.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (requestCode == REQUEST_EDIT_MOBILE){
            finish();
        }

    }
}
