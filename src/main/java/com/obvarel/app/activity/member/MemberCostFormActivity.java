/*
 * Collects one invoice entry of ticket number, cost, date and a four-digit code, and submits it
 * with addInvoice. On every edit, each field's TextWatcher calls checkField, which sets
 * isButtonEnable and swaps the next button's background. onClickNext does nothing until that flag
 * is true, and also does nothing while isCallApi marks a request in flight. On success, a
 * non-cancelable dialog shows the server message, and confirming it empties all four fields, which
 * runs checkField again and turns the flag off.
 */
package com.obvarel.app.activity.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.fragment.DatePickerFragment;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.AddInvoiceRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;

public class MemberCostFormActivity extends BaseActivity {
    @BindView(R.id.btn_next)
    Button btnNext;
    InputTemplate inputTicketNumber;
    InputTemplate inputTicketCost;
    InputTemplate inputTicketDate;
    InputTemplate inputTicketRandon;
    /**
     * Set just before a request starts and reset only in addInvoice's response handler, so
     * repeated taps while a reply is pending are dropped.
     */
    boolean isCallApi = false;
    /**
     * Holds the last result of checkField; it starts false, so the button does nothing until edits
     * bring every field into a valid state.
     */
    boolean isButtonEnable;

    public enum Field {
        number,
        date
    }

    @OnClick(R.id.btn_next)
    void onClickNext(){
        // The validation gate runs first, then the in-flight guard; the flag is raised before
        // addInvoice so a second tap arriving before the reply is ignored.
        if(!isButtonEnable){
            return;
        }

        if(isCallApi){
            return;
        }
        isCallApi = true;

        addInvoice();
    }

    @OnClick(R.id.txt_randon_link)
    void onClickLink(){
        launchClass(MemberCostRandonActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_cost_form);
        initView();
    }

    @Override
    protected void initView() {
        setHeaderBack();
        setHeaderTitle(R.string.page_m1_00_00_00_page_title);

        // Each InputTemplate wraps one view of the layout, and every field gets its own watcher,
        // so an edit in any of them re-runs the whole validation.
        inputTicketNumber = new InputTemplate(
                findViewById(R.id.template_ticket_number),
                R.string.page_m1_00_00_02_ticket_number,
                R.string.page_m1_00_00_02_ticket_number_hint,
                0);

        inputTicketNumber.editContent.addTextChangedListener(getTextWatcher());
        // Limits input to ten characters and upper-cases it as it is entered, so
        // Utils.isTicketValid in checkField sees the capitalised text.
        inputTicketNumber.editContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10),
                new InputFilter.AllCaps() });


        inputTicketCost = new InputTemplate(
                findViewById(R.id.template_ticket_cost),
                R.string.page_m1_00_00_02_ticket_cost,
                R.string.page_m1_00_00_02_ticket_cost_hint,
                0);

        inputTicketCost.editContent.addTextChangedListener(getTextWatcher());
        // The number input type shapes the keyboard; checkField still requires isDigitsOnly before
        // this text reaches the BigInteger in addInvoice.
        inputTicketCost.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);

        inputTicketDate = new InputTemplate(
                findViewById(R.id.template_ticket_date),
                R.string.page_m1_00_00_02_ticket_date,
                R.string.page_m1_00_00_02_ticket_date_hint,
                0);

        inputTicketDate.editContent.addTextChangedListener(getTextWatcher());
        // The date is picked rather than typed: tapping the template opens the picker, whose
        // result is written into editContent and so passes through the watcher.
        inputTicketDate.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateFragment();
            }
        });

        inputTicketRandon = new InputTemplate(
                findViewById(R.id.template_ticket_randon),
                R.string.page_m1_00_00_02_ticket_randon,
                R.string.page_m1_00_00_02_ticket_randon_hint,
                0);

        inputTicketRandon.editContent.addTextChangedListener(getTextWatcher());
        inputTicketRandon.editContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The maximum length is 4 and checkField demands exactly 4, so a three-digit entry such as
        // "123" keeps the button disabled.
        inputTicketRandon.editContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4)});
    }

    private void showDateFragment(){
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setCallback(new DatePickerFragment.Callback() {
            @Override
            public void onDateSet(int year, int month, int dayOfMonth) {
                // yyyy/MM/dd, month arrives zero-based
                StringBuffer sb = new StringBuffer();
                // The three parts joined by "/" are what checkField counts and what addInvoice
                // later reads as date[0], date[1] and date[2].
                sb.append(String.format("%04d",year));
                sb.append("/");
                sb.append(String.format("%02d", month + 1));
                sb.append("/");
                sb.append(String.format("%02d", dayOfMonth));

                inputTicketDate.editContent.setText(sb.toString());
            }
        });
        datePickerFragment.show(getSupportFragmentManager(),"datePicker");
    }

    /**
     * Returns a new watcher per call; only onTextChanged acts, so validation runs on every
     * character change, including programmatic setText calls.
     */
    private TextWatcher getTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkField();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void checkField() {
        // The flag is reset first, so any failing branch below leaves the button disabled; the
        // branches run in order and stop at the first failure.
        isButtonEnable = false;
        String number = inputTicketNumber.editContent.getText().toString();
        String cost = inputTicketCost.editContent.getText().toString();
        String date = inputTicketDate.editContent.getText().toString();
        String randon = inputTicketRandon.editContent.getText().toString();

        if(TextUtils.isEmpty(number)){
            isButtonEnable =  false;
        }
        else if(!Utils.isTicketValid(number)){
            isButtonEnable = false;
        }
        else if(TextUtils.isEmpty(cost)){
            isButtonEnable = false;
        }
        else if(!TextUtils.isDigitsOnly(cost)){
            isButtonEnable = false;
        }
        else if(TextUtils.isEmpty(date)){
            isButtonEnable = false;
        }
        else if(date.split("/").length != 3){
            isButtonEnable = false;
        }
        else if(TextUtils.isEmpty(randon)){
            isButtonEnable = false;
        }
        else if(randon.length() != 4){
            isButtonEnable = false;
        }
        else {
            isButtonEnable = true;
        }

        // The button stays clickable either way; only its background shows the state, so
        // onClickNext has to check isButtonEnable itself.
        if(isButtonEnable){
            btnNext.setBackgroundResource(R.drawable.btn_primary);
        }
        else {
            btnNext.setBackgroundResource(R.drawable.btn_primary_disable);
        }
    }

    private void addInvoice(){
        showProgress(true , false);

        String ticket_number = inputTicketNumber.editContent.getText().toString();
        // cost passed isDigitsOnly in checkField and is turned back into a string below, so
        // leading zeros are dropped: "007" is sent as "7". A BigInteger takes any number of digits.
        BigInteger cost = new BigInteger(inputTicketCost.editContent.getText().toString());
        // Indexing 0 to 2 relies on checkField having counted three parts before the button was
        // enabled.
        String[] date  = inputTicketDate.editContent.getText().toString().split("/");
        String randon = inputTicketRandon.editContent.getText().toString();

        // The cost is concatenated into its decimal string, and year, month and day go in as
        // separate strings.
        AddInvoiceRequest request = AddInvoiceRequest.getRequest(this,ticket_number,date[0],date[1],date[2],randon,"" + cost);
        mDisposables.add(ApiService.getInstance().getApi().addInvoice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result,throwable)->{
                    // The flag is reset before anything else, so a new submit is possible after
                    // both failure and success.
                    isCallApi = false;
                    showProgress(false);

                    // The generic error text is only a fallback; whenever a Rcrm block is present,
                    // its RM text is shown, for failures as well as successes.
                    String message = getString(R.string.error_text);
                    if(result != null && result.getRcrm() != null){
                        message = result.getRcrm().getRM();
                    }

                    // On failure the message appears in a plain alert and the fields keep their
                    // contents for another attempt.
                    if(!handleResultSuccessNoAlert(result,throwable)){
                        showAlert(message);
                        return;
                    }

                    new MaterialDialog.Builder(this)
                            .content(message)
                            .cancelable(false)
                            .negativeText(R.string.confirm_text)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Each setText fires the watchers, so checkField runs and
                                    // disables the button again once the fields are empty.
                                    inputTicketNumber.editContent.setText("");
                                    inputTicketCost.editContent.setText("");
                                    inputTicketDate.editContent.setText("");
                                    inputTicketRandon.editContent.setText("");
                                }
                            })
                            .show();

                })
        );


    }
}
