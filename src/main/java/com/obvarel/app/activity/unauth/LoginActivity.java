/*
 * Login screen offering account-and-password login, Facebook login, and links to registration and
 * password reset. initView builds the two inputs and the password visibility toggle.
 * setFacebookManager registers a callback whose success passes the Facebook token to doApiFbLogin.
 * Both login paths store the returned member access token and a password value in shared
 * preferences, then open home with the stack cleared. A password login whose result asks for a
 * change opens the change-password screen instead.
 */
package com.obvarel.app.activity.unauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.batch.android.Batch;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.HomeActivity;
import com.obvarel.app.activity.member.MemberChangePasswordActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.FbLoginRequest;
import com.obvarel.app.network.request.LoginRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.HttpException;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.txt_forgot)
    TextView txtForgot;

    /**
     * Both inputs are built in initView and stay null until it runs.
     */
    InputTemplate inputAccount;
    InputTemplate inputPassword;

    /**
     * Created in setFacebookManager during onCreate. onActivityResult uses it without a null
     * check, so it must exist before any result arrives.
     */
    CallbackManager mCallbackManager;

    /**
     * Starts false, so the password is masked when the screen opens.
     */
    boolean isPasswordVisible = false;

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        String account = inputAccount.editContent.getText().toString();
        String pass = inputPassword.editContent.getText().toString();
        // If either field is empty, an alert is shown and nothing is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pass)) {
            showTitleAlert(R.string.empty_title, R.string.password_text);
            return;
        }
        doApiLogin(account, pass);
    }

    @OnClick(R.id.txt_forgot)
    void onClickForgot() {
        launchClass(ForgotPasswordActivity.class);
    }

    @OnClick(R.id.btn_register)
    void onClickRegister() {
        launchClass(RegisterInputMobileActivity.class);
    }

    @OnClick(R.id.fb_login_button)
    void onClickFbLogin() {
        // Logging out first clears any cached Facebook session before a new login starts. The
        // empty list asks for no extra permissions.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logIn(this, new ArrayList<String>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        initView();
        // Runs after setContentView and initView, and registers the callback before any Facebook
        // flow can return a result.
        setFacebookManager();
        // Asks for notification permission through the Batch SDK each time this screen is created.
        Batch.Push.requestNotificationPermission(LoginActivity.this);
    }


    private void setFacebookManager() {
        mCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The server exchanges the Facebook access token string for a member token.
                doApiFbLogin(loginResult.getAccessToken().getToken());
            }

            // A cancelled Facebook login does nothing, and the user stays on this screen.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                showAlert(exception.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results back to the Facebook SDK so the registered callback is told about the
        // login outcome.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void initView() {
        //初始化id
        inputAccount = new InputTemplate(
                findViewById(R.id.template_account),
                R.string.page_00_00_00_01_account_title,
                R.string.page_00_00_00_01_account_hint,
                0
        );
        inputAccount.editContent.setInputType(InputType.TYPE_CLASS_TEXT);
        inputAccount.editContent.setMaxLines(1);

        // The account is cut to 10 characters, and letters are upper-cased as they are typed.
        // doApiLogin later puts Constant.getAccountPrefix() in front of it.
        inputAccount.editContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10),
                new InputFilter.AllCaps()
        });

        //初始化密碼
        inputPassword = new InputTemplate(
                findViewById(R.id.template_password),
                R.string.page_00_00_00_01_password_title,
                R.string.page_00_00_00_01_password_hint,
                0
        );
        // Made visible so it can act as the show/hide toggle for the password.
        inputPassword.viewRight.setVisibility(View.VISIBLE);
        inputPassword.editContent.setInputType(InputType.TYPE_CLASS_TEXT);
        inputPassword.editContent.setMaxLines(1);
        inputPassword.viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and reapplies the state, so each tap switches between masked and
                // plain text.
                isPasswordVisible = !isPasswordVisible;
                triggerPasswordVisible();
            }
        });
        // Applies the initial masked state during setup.
        triggerPasswordVisible();
    }

    /**
     * Sets the icon and the transformation from isPasswordVisible. The last step moves the cursor
     * to the end of the text after the transformation method is swapped.
     */
    private void triggerPasswordVisible() {
        if (isPasswordVisible) {
            inputPassword.viewRight.setBackgroundResource(R.mipmap.icon_visibility_on);
            inputPassword.editContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            inputPassword.viewRight.setBackgroundResource(R.mipmap.icon_visibility_off);
            inputPassword.editContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        inputPassword.editContent.setSelection(inputPassword.editContent.getText().length());
    }

    private void doApiFbLogin(String accessToken) {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().fbLogin(new FbLoginRequest(accessToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, error) -> {
                    showProgress(false);
                    // 404: this Facebook account is not linked to a member account
                    if (error instanceof HttpException && ((HttpException) error).code() == 404) {
                        showAlert("此帳號未綁定，請登入/註冊範例商城會員");
                    } else {
                        if (!handleResultSuccess(result, error)) {
                            return;
                        }
                        String memberAccessToken = result.getResult().getMemberAccessToken();
                        // A Facebook login has no real password, so a fixed string is stored in
                        // the password slot.
                        SharedPreferenceUtil.getInstance(this).setPassword("FBpass");
                        SharedPreferenceUtil.getInstance(this).setAccessToken(memberAccessToken);
                        // The back stack is cleared, so Back does not return to login.
                        launchWithClear(HomeActivity.class);
                    }
                }));

    }

    private void doApiLogin(String account, String password) {

        showProgress(true);
        // The server receives Constant.getAccountPrefix() joined to the typed account. For
        // example, prefix "P" and account "AB123" give "PAB123".
        mDisposables.add(ApiService.getInstance().getApi()
                .login(new LoginRequest(Constant.getAccountPrefix() + account, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((loginResult, error) -> {
                    showProgress(false);
                    // Any error alert uses the input_error_title string as its title.
                    if (!handleResultSuccessWithTitle(loginResult, error, R.string.input_error_title)) {
                        return;
                    }
                    String accessToken = loginResult.getResult().getMemberAccessToken();

                    // The typed password is stored with the token, before the screen choice below.
                    SharedPreferenceUtil.getInstance(this).setPassword(password);
                    SharedPreferenceUtil.getInstance(this).setAccessToken(accessToken);

                    // Only an exact "Y" forces a password change. That screen opens on top without
                    // clearing the stack, so login stays beneath it.
                    if ("Y".equals(loginResult.getResult().getFocusChangePassword())) {
                        launchClass(MemberChangePasswordActivity.class);
                    } else {
                        launchWithClear(HomeActivity.class);
                    }
                }));
    }
}
