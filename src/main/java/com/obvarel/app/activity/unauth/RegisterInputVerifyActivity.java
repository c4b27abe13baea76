/*
 * Checks an SMS code, both for a new registration and for changing a member's mobile. onCreate
 * reads the mobile, country code, update flag and unhashed password from the extras. It then
 * builds a four-character input and starts a 59-second resend lockout. Next calls
 * verifyForRegister. In register mode a success goes on to the invite-code screen. In update mode
 * it calls modifyMobile, stores the new number in the cached member and finishes with RESULT_OK.
 * isCountDown is shared by the countdown and the resend handler, so a new code can only be
 * requested after the lockout ends.
 */
package com.obvarel.app.activity.unauth;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.BaseApp;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.request.ModifyMobileRequest;
import com.obvarel.app.network.request.SendVerifyForRegisterRequest;
import com.obvarel.app.network.request.SendVerifyRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.LogUtil;
import com.obvarel.app.utils.SharedPreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegisterInputVerifyActivity extends BaseActivity {
    private String  mMobile = "";
    private String mCountryCode="";
    private String mPassword = "";
    @BindView(R.id.txt_resend)
    TextView txtResend;
    @BindView(R.id.txt_des)
    TextView txtDes;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * The interval is taken COUNT_DOWN + 1 times, ticks 0 to 59, which map to 59 down to 0 seconds
     * left.
     */
    final private int COUNT_DOWN = 59;
    /**
     * Set when a countdown starts and cleared on its completion or error; it blocks both resend
     * taps and a second concurrent countdown.
     */
    private boolean isCountDown = false;

    InputTemplate inputVerify;

    /**
     * Taken from BUNDLE_IS_UPDATE_MOBILE; it picks the title, the button text and the branch taken
     * after verification.
     */
    private boolean isUpdateMobile=false;

    @OnClick(R.id.btn_next)
    void onClickNext() {
        // Anything other than exactly four characters is ignored silently; the LengthFilter keeps
        // input from going past four.
        if(inputVerify.editContent.getText().toString().length()!=4) return;
        doApiVerifyCode();
    }

    @OnClick(R.id.txt_resend)
    void onClickResend() {
        if (isCountDown) return;
        // The lockout starts before the request, so repeated taps while it is pending are already
        // rejected by isCountDown.
        startCountDown();
        doApiGetVerifyCode();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMobile = getIntent().getExtras().getString("BUNDLE_DATA");
        mCountryCode = getIntent().getExtras().getString("BUNDLE_COUNTRY_CODE");

        // getBoolean returns false when the flag is absent, so register mode is the default.
        isUpdateMobile = getIntent().getExtras().getBoolean("BUNDLE_IS_UPDATE_MOBILE");
        mPassword = getIntent().getExtras().getString("BUNDLE_NO_HASH_PASS");

        setContentView(R.layout.activity_register_input_verify);
        if(isUpdateMobile){
            setHeaderTitle(R.string.page_m2_02_page_title);
            btnNext.setText(R.string.confirm_text);

        }else {
            setHeaderTitle(R.string.page_00_00_00_03_register_verify_page_title);
        }
        // initView formats the description with mMobile, so the extras must be read first.
        initView();

        inputVerify = new InputTemplate(findViewById(R.id.template_verify), 0, R.string.page_00_00_00_03_register_verify_sub_title, 0);
        inputVerify.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        // Appends AllCaps to the existing filters instead of replacing them, which leaves
        // LengthFilter(4) in force.
        final InputFilter[] oldFilters = inputVerify.editContent.getFilters();
        final InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = new InputFilter.AllCaps();
        inputVerify.editContent.setFilters(newFilters);
        inputVerify.editContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Only the look of the button changes: "123" shows the disabled background and
                // "1234" the primary one. onClickNext checks the length again on its own.
                if (inputVerify.editContent.getText().toString().length() == 4) {
                    btnNext.setBackgroundResource(R.drawable.btn_primary);
                } else {
                    btnNext.setBackgroundResource(R.drawable.btn_primary_disable);
                }
            }

            @Override public void afterTextChanged(final Editable s) {

            }
        });
        inputVerify.editContent.requestFocus();
        // A phone input type brings up the numeric phone keypad for the code.
        inputVerify.editContent.setInputType(InputType.TYPE_CLASS_PHONE);

        // The resend lockout begins as soon as the screen opens.
        startCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseApp) getApplication()).setSmsCallback(null);
    }

    @Override
    protected void initView() {
        setHeaderBack();
        txtDes.setText(getString(R.string.page_00_00_00_03_register_verify_des_format, mMobile));
    }

    private void startCountDown() {
        if (isCountDown) return;
        // Shows "(59)" at once. The interval's first tick also has zero delay and emits 59.
        updateResend("(" + COUNT_DOWN + ")");

        isCountDown = true;
        mDisposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(COUNT_DOWN + 1)
            .flatMap(tick -> Observable.just(COUNT_DOWN - tick.intValue()))
            .subscribe(secondsLeft -> {
                updateResend("(" + secondsLeft + ")");
            }, (throwable) -> {
                isCountDown = false;
                LogUtil.i(throwable.getMessage());
            }, () -> {
                isCountDown = false;
                // An empty argument shows the resend text with no counter once the lockout ends.
                updateResend("");
            }));
    }

    private void updateResend(final String sec) {
        // Observable.interval emits on RxJava's computation scheduler by default, so each text
        // change is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unbinding nulls txtResend, and a posted update can still run after that.
                if (txtResend == null) return;

                txtResend.setText(getString(R.string.page_00_00_00_03_register_verify_resend_format, sec));
            }
        });
    }

    @Override
    public boolean isCloseSoftInput() {
        return false;
    }

    private void doApiVerifyCode() {
        showProgress(true);
        // The server gets the mobile with the Constant prefix prepended; the country code read
        // from the extras is not part of this request.
        mDisposables.add(ApiService.getInstance().getApi().verifyForRegister(new
            SendVerifyForRegisterRequest(Constant.getMobilePrefix() + mMobile, inputVerify.editContent.getText()
            .toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((result, throwable) -> {
                if (!handleResultSuccess(result, throwable)){
                    showProgress(false);
                    return;
                }

                // In update mode the progress stays visible across the following modifyMobile
                // call, which hides it when it returns.
                if(isUpdateMobile){
                    doApiUpdateMobile();
                }else{
                    showProgress(false);
                    // Forwards the same extras the screen was opened with.
                    launchClassExtras(RegisterInputRecommandActivity.class, getIntent().getExtras());
                }

            }));
    }

    private void doApiGetVerifyCode() {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().sendVerify(new SendVerifyRequest(Constant
            .getMobilePrefix() + mMobile))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((result, throwable) -> {
                showProgress(false);
                if (!handleResultSuccess(result, throwable)) return;
                // Changing the mobile stays on this screen, which keeps the password and its
                // caller's result.
                if (isUpdateMobile) return;

                // The relaunched screen gets only the country code and mobile, so the update flag
                // and password are not carried over.
                final Bundle b = new Bundle();
                b.putString("BUNDLE_COUNTRY_CODE", mCountryCode);
                b.putString("BUNDLE_DATA", mMobile);
                launchClassExtras(RegisterInputVerifyActivity.class, b);
            }));
    }

    private void doApiUpdateMobile(){
        mDisposables.add(ApiService.getInstance().getApi().modifyMobile(ModifyMobileRequest.getRequest(this, Constant.getMobilePrefix()+mMobile, mPassword))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((result, throwable) -> {
                showProgress(false);
            if(!handleResultSuccess(result, throwable)) return;
            // The dialog cannot be dismissed by cancel, so confirming is the only way the cached
            // member gets updated and the screen closes.
            new MaterialDialog.Builder(this).content(R.string.page_m2_02_edit_success)
                .positiveText(R.string.confirm_text)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction which) {
                        Member member = SharedPreferenceUtil.getInstance(RegisterInputVerifyActivity.this).getMember();
                        // Stores the same prefixed number that was sent to the server.
                        member.getMemberInfo().setMobile(Constant.getMobilePrefix()+mMobile);
                        SharedPreferenceUtil.getInstance(RegisterInputVerifyActivity.this).setMember(member);
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .cancelable(false)
                .show();

        }));
    }
}
