/*
 * Collects an optional invite code during registration and checks it with the server before moving
 * on to RegisterProfileActivity. Skipping forwards the incoming extras unchanged. Next sends the
 * typed code through inviteCode, and on success adds the code to those extras under
 * "BUNDLE_RECOMMAND" before launching. The button fields are filled by the generated view binding,
 * while the input template is built in initView.
 */
package com.obvarel.app.activity.unauth;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.InviteCodeRequest;
import com.obvarel.app.template.InputTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterInputRecommandActivity extends BaseActivity {
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Created in initView, which onCreate calls after setContentView; onClickNext reads it, so it
     * is only usable after onCreate has run.
     */
    InputTemplate inputRecommand;

    @OnClick(R.id.btn_skip)
    void onClickSkip() {
        launchClassExtras(RegisterProfileActivity.class,getIntent().getExtras());
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {
        doApiRecommand(inputRecommand.editContent.getText().toString());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_input_recommand);

        setHeaderTitle(R.string.page_00_00_00_04_register_recommand_page_title);

        initView();
    }

    @Override
    protected void initView() {
        setHeaderBack();

        inputRecommand = new InputTemplate(findViewById(R.id.template_verify), 0, R.string.page_00_00_00_03_register_recommand_input_hint, 0);
        // Replaces the template's filters with a single AllCaps filter, so typed "ab12" is sent as
        // "AB12".
        inputRecommand.editContent.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        inputRecommand.editContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override public void afterTextChanged(final Editable s) {

            }
        });
    }

    @Override
    public boolean isCloseSoftInput() {
        return false;
    }

    private void doApiRecommand(final String recommand) {
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().inviteCode(InviteCodeRequest.getRequest(recommand))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((result, throwable) -> {
                showProgress(false);
                // Progress is hidden before the check so the spinner goes away on both the failure
                // and success paths.
                if (!handleResultSuccess(result, throwable)) return;

                // Reuses the incoming extras so whatever earlier screens passed reaches the
                // profile screen together with the accepted code.
                final Bundle b=getIntent().getExtras();
                b.putString("BUNDLE_RECOMMAND",recommand);
                launchClassExtras(RegisterProfileActivity.class, b);
            }));
    }
}
