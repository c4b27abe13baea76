/*
 * Lets the member view, change or delete a seven-character carrier code stored in their member
 * info. On create it fetches member info and fills the input through setData, and the text watcher
 * rejects bad characters as they are typed. Next checks length and format and asks for
 * confirmation, and Delete also asks first. Both paths end in doApiUpdateCarrier, which sends the
 * value with a leading slash, or an empty value to delete. It writes the result back into the
 * cached member, then either closes the screen or shows a success dialog.
 */
package com.obvarel.app.activity.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.request.InvoiceUpdateRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.LogUtil;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CarrierEditActivity extends BaseActivity {
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_next)
    Button btnNext;

    InputTemplate inputCarrier;

    /**
     * Holds the text before the latest edit, captured in beforeTextChanged so that onTextChanged
     * can roll back a keystroke that adds an invalid character.
     */
    String lastText = "";

    @OnClick(R.id.btn_delete)
    void onClickDelete() {

        closeSoftInput();
        new MaterialDialog.Builder(this)
                .content(R.string.carrier_delete_text)
                .positiveText(R.string.yes_text)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // An empty value makes doApiUpdateCarrier send the delete flag and close
                        // the screen on success.
                        doApiUpdateCarrier("");
                    }
                })
                .negativeText(R.string.no_text)
                .build()
                .show();
    }

    @OnClick(R.id.btn_next)
    void onClickNext() {

        closeSoftInput();

        // The input filters cap the text at seven characters, so this only rejects shorter input
        // before the format check.
        if (inputCarrier.editContent.getText().toString().length() != 7) {
            showAlert(getString(R.string.carrier_edit_length_error));
            return;
        }

        if (!Utils.isCorrectCarrier(inputCarrier.editContent.getText().toString())) {
            showAlert(getString(R.string.carrier_edit_format_error));
            return;
        }

        showConfirmEditAlert();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_carrier);
        initView();

        getData();
    }

    @Override
    protected void initView() {
        setHeaderTitle(R.string.carrier_title);
        setHeaderBack();
        View viewParent = findViewById(R.id.template_carrier);
        View txtSlash = viewParent.findViewById(R.id.txt_slash);
        txtSlash.setVisibility(View.VISIBLE);
        inputCarrier = new InputTemplate(findViewById(R.id.template_carrier), R.string.carrier_title, 0, 0);
        inputCarrier.editContent.setMaxLines(1);
        inputCarrier.editContent.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
        // Length is capped at seven and letters are forced to upper case before the text watcher
        // sees them.
        inputCarrier.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7), new InputFilter.AllCaps()});
        inputCarrier.editContent.addTextChangedListener(getTextWatcher());
        // Focus, the keyboard and a cursor at the end are applied 500 ms later rather than
        // immediately.
        inputCarrier.editContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputCarrier.editContent.requestFocus();
                openSoftInput(inputCarrier.editContent);
                inputCarrier.editContent.setSelection(inputCarrier.editContent.getText().length());
            }
        }, 500L);
    }

    @MainThread
    private void showConfirmEditAlert() {
        closeSoftInput();
        // The text is captured now, so the value sent is the one the dialog showed, even if the
        // field changes before Yes is tapped.
        final String carrier = inputCarrier.editContent.getText().toString();
        new MaterialDialog.Builder(this)
                .content(getString(R.string.carrier_confirm_format, carrier))
                .positiveText(R.string.yes_text)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        doApiUpdateCarrier(carrier);
                    }
                })
                .negativeText(R.string.no_text)
                .build()
                .show();
    }

    //get data
    public void getData() {
        // setData runs only after the base member-info call reports done, using the member read
        // back from SharedPreferenceUtil; a null member info leaves the field untouched.
        doApiGetMemberInfo(new Callback() {
            @Override
            public void onDone() {
                Member member = SharedPreferenceUtil.getInstance(CarrierEditActivity.this).getMember();
                Member.MemberInfo memberInfo = member.getMemberInfo();
                if (memberInfo == null)
                    return;
                String carrier = memberInfo.getInvoiceInfo();
                setData(carrier);
            }
        });
    }

    // region API - 更新載具
    private void doApiUpdateCarrier(final String updateValue) {
        // An empty or null value means delete, so the value sent is empty and the flag is 1.
        // Otherwise the flag is 0 and the value gains a leading slash, so ABC1234 is sent as
        // /ABC1234.
        boolean isEmpty = false;
        if (TextUtils.isEmpty(updateValue)) {
            isEmpty = true;
        }
        String value = "";
        if (!isEmpty) {
            value = "/" + updateValue;
        }
        final String finalValue = value;
        final boolean finalIsEmpty = isEmpty;

        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi()
                .updateInVoice(InvoiceUpdateRequest.getRequest(this, finalValue, isEmpty ? 1 : 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    // When handleResultSuccess returns false, the method stops here and the cached
                    // member is left unchanged.
                    if (!handleResultSuccess(result, throwable))
                        return;

                    // 改寫memberInfo in SP
                    Member member = SharedPreferenceUtil.getInstance(this).getMember();
                    // With no member info to update, the screen closes without showing the success
                    // dialog.
                    if (member.getMemberInfo() == null) {
                        finish();
                        return;
                    }
                    // The slash-prefixed value is cached, which is why setData strips a leading
                    // slash before display.
                    member.getMemberInfo().setInvoiceInfo(finalValue);
                    SharedPreferenceUtil.getInstance(this).setMember(member);

                    if (finalIsEmpty) {
                        finish();
                    } else {
                        showSuccessAlert();
                    }
                }));
    }

    private void showSuccessAlert() {
        new MaterialDialog.Builder(this)
                .title(R.string.completed_text)
                .content(R.string.carrier_edit_success)
                .positiveText(R.string.ok_text)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .build()
                .show();
    }
    // endregion

    @MainThread
    public void setData(String carrier) {
        // Only a slash at index 0 is removed, so /ABC1234 shows as ABC1234 while a value without a
        // leading slash is shown as is.
        if (!TextUtils.isEmpty(carrier) && carrier.indexOf('/') == 0) {
            carrier = carrier.substring(1);
        }
        // Delete is offered only when there is a stored value to remove.
        if (TextUtils.isEmpty(carrier)) {
            inputCarrier.editContent.setText("");
            btnDelete.setVisibility(View.GONE);
        } else {
            inputCarrier.editContent.setText(carrier);
            btnDelete.setVisibility(View.VISIBLE);
            inputCarrier.editContent.setSelection(inputCarrier.editContent.getText().length());
        }
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before every change, including the rollback setText below, which
                // re-enters this watcher with the restored text.
                lastText = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.i(s.toString());
                // Empty text is always accepted; otherwise a failing character check puts back the
                // previous text and moves the cursor to its end.
                if (!TextUtils.isEmpty(s.toString()) && !Utils.isCarrierCharValid(s.toString())) {
                    inputCarrier.editContent.setText(lastText);
                    inputCarrier.editContent.setSelection(inputCarrier.editContent.getText().length());
                    return;
                }
                // The background only signals readiness at seven characters; the button stays
                // clickable, and onClickNext repeats the length check.
                if (inputCarrier.editContent.getText().toString().length() >= 7) {
                    btnNext.setBackgroundResource(R.drawable.btn_primary);
                } else {
                    btnNext.setBackgroundResource(R.drawable.btn_primary_disable);
                }
            }
        };
    }

}
