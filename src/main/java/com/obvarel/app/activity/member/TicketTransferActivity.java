/*
 * Sends the ticket given in the "BUNDLE_DATA" extra to a recipient entered as either a 10-digit
 * mobile or a 12-digit card number. The card field can be filled by a QR scan, and both fields can
 * be filled from numbers saved earlier under the member id. Sending validates the input, then
 * calls couponGive with the last flag false as a check; the return code picks an invite, error or
 * confirmation dialog. Confirming repeats couponGive with the flag true. On success the used
 * number is saved for later picking and the activity finishes with RESULT_OK.
 */
package com.obvarel.app.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.customlayout.CustomDataPickerLayout;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.request.TicketTransferRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.SharedPreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TicketTransferActivity extends BaseActivity {

    @BindView(R.id.btn_header_right)
    Button btnHeaderHome;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * Built in initView; their editContent fields hold the text read by every check, dialog and
     * request.
     */
    InputTemplate inputCard;
    InputTemplate inputPhone;
    /**
     * commonCardPickerLayout offers saved card numbers; commonContactPickerLayout offers saved
     * mobiles.
     */
    CustomDataPickerLayout commonCardPickerLayout;
    CustomDataPickerLayout commonContactPickerLayout;
    /**
     * Member loaded from shared preferences; its id keys the saved card numbers and mobiles.
     */
    Member member;
    /**
     * Ticket id sent with both couponGive calls.
     */
    String ticketId;

    @OnClick(R.id.btn_header_right)
    void onClickHome() {
        clickHeaderHome();
    }

    @OnClick(R.id.btn_choose_card)
    void onClickChooseCard() {
        // Saved card numbers are stored per member id.
        ArrayList<String> cardData = SharedPreferenceUtil.getInstance(this).getCommonCardNos(member.getMemberId());
        if (member == null || cardData.size() == 0) {
            showAlert(R.string.common_cardno_empty);
            return;
        }

        // Created once and reused; choosing an entry copies it into the card field and dismisses
        // the picker.
        if (commonCardPickerLayout == null) {
            commonCardPickerLayout = new CustomDataPickerLayout(this, new CustomDataPickerLayout.Callback() {
                @Override
                public void onConfirm(String data) {
                    inputCard.editContent.setText(data);
                    commonCardPickerLayout.dismiss();
                }

                @Override
                public void onCancel() {
                    commonCardPickerLayout.dismiss();
                }
            });
        }

        // The list is set on every open, so numbers saved since the last open appear; a picker
        // already showing is dismissed before it is shown again.
        commonCardPickerLayout.setData(cardData);
        if (commonCardPickerLayout.isShowing()) {
            commonCardPickerLayout.dismiss();
        }

        closeSoftInput();

        commonCardPickerLayout.show();
    }

    @OnClick(R.id.btn_choose_phone)
    void onClickChoosePhone() {
        // Same flow as the card picker, using the saved mobiles and the mobile field.
        ArrayList<String> phoneData = SharedPreferenceUtil.getInstance(this).getCommonMobiles(member.getMemberId());

        if (member == null || phoneData.size() == 0) {
            showAlert(R.string.common_mobile_empty);
            return;
        }

        if (commonContactPickerLayout == null) {
            commonContactPickerLayout = new CustomDataPickerLayout(this, new CustomDataPickerLayout.Callback() {
                @Override
                public void onConfirm(String data) {
                    inputPhone.editContent.setText(data);
                    commonContactPickerLayout.dismiss();
                }

                @Override
                public void onCancel() {
                    commonContactPickerLayout.dismiss();
                }
            });
        }

        commonContactPickerLayout.setData(phoneData);
        if (commonContactPickerLayout.isShowing()) {
            commonContactPickerLayout.dismiss();
        }

        closeSoftInput();

        commonContactPickerLayout.show();
    }

    @OnClick(R.id.btn_send)
    void onClickSend() {
        // At least one field must be non-empty; this is the same test that decides the send
        // button's background.
        if (!isInputValid()) {
            return;
        }

        String phone = inputPhone.editContent.getText().toString();
        String cardNo = inputCard.editContent.getText().toString();

        // Only one recipient is allowed, so input in both fields is rejected.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(cardNo)) {
            showAlert(R.string.transfer_confirm_alert_error_multiple_input);
            return;
        }

        // A non-empty mobile must be exactly 10 digits: "1234567890" passes, while "123456789" (9
        // digits) or "12345-7890" fails; an empty mobile skips this check.
        if ((!TextUtils.isEmpty(phone) && !TextUtils.isDigitsOnly(phone)) || (!TextUtils.isEmpty(phone) && phone.length() != 10)) {
            showAlert(R.string.transfer_mobile_input_invalid);
            return;
        }

        // A non-empty card number must be exactly 12 digits, the same length the input filter
        // allows.
        if ((!TextUtils.isEmpty(cardNo) && !TextUtils.isDigitsOnly(cardNo)) || (!TextUtils.isEmpty(cardNo) && cardNo.length() != 12)) {
            showAlert(R.string.transfer_cardno_input_invalid);
            return;
        }

        //call check api
        doApiTransferTicketCheck();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_transfer);
        // The ticket id is read first; a finish() inside initData does not return from onCreate,
        // so initView and getData still run on that path.
        initData();
        initView();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the QR code scan for the member card number
        if (resultCode == RESULT_OK && QRCODE_RESULT == requestCode) {
            String qrcodeStr = data.getStringExtra("BUNDLE_DATA");
            inputCard.editContent.setText(qrcodeStr);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open picker first, checking the mobile picker before the card picker; the
        // screen is left only when neither is showing.
        if (commonContactPickerLayout != null && commonContactPickerLayout.isShowing()) {
            commonContactPickerLayout.dismiss();
            return;
        }

        if (commonCardPickerLayout != null && commonCardPickerLayout.isShowing()) {
            commonCardPickerLayout.dismiss();
            return;
        }

        super.onBackPressed();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        String str = bundle.getString("BUNDLE_DATA");
        // The activity closes when the ticket id extra is missing or empty.
        if (TextUtils.isEmpty(str)) {
            finish();
        }

        ticketId = bundle.getString("BUNDLE_DATA");
        if (TextUtils.isEmpty(ticketId)) {
            finish();
        }
    }

    private void getData() {
        member = SharedPreferenceUtil.getInstance(this).getMember();
        // When the stored member has no id yet, the member info is fetched, and member is read
        // from preferences again once that call is done.
        if (TextUtils.isEmpty(member.getMemberId())) {
            doApiGetMemberInfo(new Callback() {
                @Override
                public void onDone() {
                    member = SharedPreferenceUtil.getInstance(TicketTransferActivity.this).getMember();
                }
            });
        }
    }

    @Override
    protected void initView() {
        setHeaderBack();

        btnHeaderHome.setBackgroundResource(R.mipmap.icon_home);
        btnHeaderHome.setVisibility(View.VISIBLE);

        setHeaderTitle(R.string.transfer_page_title);

        inputCard = new InputTemplate(
            findViewById(R.id.template_card)
            ,R.string.transfer_page_input_member_card_title
            , R.string.transfer_page_input_member_card_hint
            , R.mipmap.icon_tool);

        // Numeric keyboard, one line, at most 12 characters, matching the card number check in
        // onClickSend.
        inputCard.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputCard.editContent.setMaxLines(1);
        inputCard.editContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12)});
        // Every text change in either field recolours the send button through displayButtonStatus.
        inputCard.editContent.addTextChangedListener(getTextChangeListener());
        inputCard.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner opens only after camera permission is granted; on denial a settings
                // alert is shown instead.
                checkCameraPermission(new ICameraPermissionRequest() {
                    @Override
                    public void done() {
                        Bundle bundle = new Bundle();
                        // This title is shown by QrcodeScanActivity in its title text view.
                        bundle.putString("BUNDLE_DATA", getString(R.string.qrcode_scan_title));
                        launchClassExtraForResult(QrcodeScanActivity.class, bundle, QRCODE_RESULT);
                    }

                    @Override
                    public void denied() {
                        showSettingAlert();
                    }
                });
            }
        });

        inputPhone = new InputTemplate(
            findViewById(R.id.template_phone)
            ,R.string.transfer_page_input_member_phone_title
            , R.string.transfer_page_input_member_phone_hint
            , 0);

        // At most 10 characters, matching the mobile check in onClickSend.
        inputPhone.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputPhone.editContent.setMaxLines(1);
        inputPhone.editContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
        inputPhone.editContent.addTextChangedListener(getTextChangeListener());
    }

    private TextWatcher getTextChangeListener() {
        // A new watcher is made for each field; only onTextChanged acts.
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                displayButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Changes only the background. Clicks still reach onClickSend, which checks the input again.
     */
    private void displayButtonStatus() {
        if (isInputValid()) {
            btnSend.setBackgroundResource(R.drawable.btn_primary);
        } else {
            btnSend.setBackgroundResource(R.drawable.btn_primary_disable);
        }
    }

    private boolean isInputValid() {
        // True when either field has any text; it does not check format or length, which
        // onClickSend does.
        if (!TextUtils.isEmpty(inputPhone.editContent.getText().toString()) || !TextUtils.isEmpty(inputCard.editContent.getText().toString())) {
            return true;
        }

        return false;
    }

    private void doApiTransferTicketCheck() {
        // The progress indicator shown here is hidden at the start of the callback, whatever the
        // outcome.
        showProgress(true);
        String phone = inputPhone.editContent.getText().toString();
        String cardNo = inputCard.editContent.getText().toString();

        mDisposables.add(
            ApiService.getInstance().getApi()
                .couponGive(TicketTransferRequest.getRequest(this, ticketId, phone, cardNo, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    // Without a result or its RC/RM block, handleResultSuccess handles the error
                    // or throwable.
                    if (result == null || result.getRcrm() == null) {
                        handleResultSuccess(result, throwable);
                        return;
                    }

                    // RC "408" opens a dialog with the server message offering JoinActivity; "409"
                    // shows the message as an error; any other code except "1" goes to
                    // handleResultSuccess; "1" asks for confirmation.
                    String ret = result.getRcrm().getRC();
                    if ("408".equals(ret)) {
                        showInviteConfirmAlert(result.getRcrm().getRM());
                    } else if ("409".equals(ret)) {
                        showMultipleUserWithMobileAlert(result.getRcrm().getRM());
                    } else if (!"1".equals(ret)) {
                        handleResultSuccess(result, throwable);
                    } else {
                        showTransferConfirmAlert();
                    }

                })
        );
    }

    private void showMultipleUserWithMobileAlert(String msg) {
        new MaterialDialog.Builder(this)
            .title(R.string.error)
            .content(msg)
            .positiveText(R.string.got_it_text)
            .build()
            .show();
    }

    /**
     * The positive button starts JoinActivity; the negative button only closes the dialog.
     */
    private void showInviteConfirmAlert(String msg) {
        new MaterialDialog.Builder(this)
            .title(R.string.transfer_no_member)
            .content(msg)
            .negativeText(R.string.cancel_text)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    launchClass(JoinActivity.class);
                }
            })
            .positiveText(R.string.page_a0_00_00_00_drawer_lv2_member_join_text)
            .build()
            .show();
    }

    private void showTransferConfirmAlert() {
        String phone = inputPhone.editContent.getText().toString();
        String cardNo = inputCard.editContent.getText().toString();

        // Names the recipient entered: the mobile when it is non-empty, otherwise the card number.
        new MaterialDialog.Builder(this)
            .content(getString(R.string.transfer_confirm_alert_content_format, TextUtils.isEmpty(phone)?cardNo:phone))
            .negativeText(R.string.no_text)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    doApiTransferTicket();
                }
            })
            .positiveText(R.string.yes_text)
            .build()
            .show();
    }

    /**
     * Reads the fields again when the user confirms and sends the same request with the flag true;
     * no progress indicator is shown for this call.
     */
    private void doApiTransferTicket() {
        String phone = inputPhone.editContent.getText().toString();
        String cardNo = inputCard.editContent.getText().toString();

        mDisposables.add(
            ApiService.getInstance().getApi()
                .couponGive(TicketTransferRequest.getRequest(this, ticketId, phone, cardNo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    // Saves only the kind of recipient that was used, checking the mobile first.
                    if (!TextUtils.isEmpty(phone)) {
                        addCommonContact();
                    } else if (!TextUtils.isEmpty(cardNo)) {
                        addCommonMemberCard();
                    }

                    // RESULT_OK tells the launching screen that the transfer succeeded.
                    setResult(RESULT_OK);

                    finish();
                })
        );
    }

    private void addCommonContact() {
        // With no member loaded there is no id to save under, so nothing is stored.
        if(member == null) {
            return;
        }

        String mobile = inputPhone.editContent.getText().toString();
        SharedPreferenceUtil.getInstance(this).addCommonMobileWithMemberId(member.getMemberId(), mobile);
    }

    private void addCommonMemberCard() {
        if(member == null) {
            return;
        }

        String cardNo = inputCard.editContent.getText().toString();
        SharedPreferenceUtil.getInstance(this).addCommonCardNoWithMemberId(member.getMemberId(), cardNo);
    }
}
