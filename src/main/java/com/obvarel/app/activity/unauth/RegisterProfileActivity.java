/*
 * Collects a new member's profile on a registration screen, checks it field by field, registers it
 * with the backend and then logs the member in. Each input row is an InputTemplate whose focus and
 * text listeners call checkField and showErrorIfNeed. checkField redraws error styling and
 * recomputes isButtonEnable; showErrorIfNeed raises one alert for a field that lost focus. Gender,
 * birth date and city come from pickers whose callbacks store mGenderType, selectedDate and the
 * city/region ids before rechecking. The next button runs doRegister, which validates again in a
 * fixed order, builds a Member.MemberInfo and chains doApiRegister into doApiLogin, which saves
 * the token and opens the home screen.
 */
package com.obvarel.app.activity.unauth;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.appevents.AppEventsLogger;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.HomeActivity;
import com.obvarel.app.activity.others.WebviewActivity;
import com.obvarel.app.customlayout.AddressPickerCategoryLayout;
import com.obvarel.app.customlayout.GenderPickerLayout;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Address;
import com.obvarel.app.network.data.Category;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.request.LoginRequest;
import com.obvarel.app.network.request.RegisterRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RegisterProfileActivity extends BaseActivity {

    /**
     * Selects which field checkField or showErrorIfNeed looks at; all covers every field in
     * checkField, while none redraws no field but still recomputes the next button's state, as the
     * privacy checkbox handler relies on.
     */
    public enum Field {
        name,
        id,
        password,
        confirmPassword,
        gender,
        date,
        email,
        city,
        address,
        all,
        none,
    }

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.view_agreement)
    View viewAgreement;
    @BindView(R.id.view_manli_member_agreement_checkbox)
    View viewManliMemberAgreementCheckbox;
    @BindView(R.id.txt_manli_member_agreement)
    TextView txtManliMemberAgreement;
    @BindView(R.id.ll_manli_member_agreement)
    View llManliMemberAgreement;
    @BindView(R.id.txt_agreement_link)
    TextView txtAgreementLink;


    /**
     * isButtonEnable is written only by checkField and read by onClickNext; isClickPrivacy is
     * required both to enable the button and to register, while isAgreeTransfer is optional and
     * only copied into the request.
     */
    boolean isButtonEnable = false;
    boolean isClickPrivacy = false;
    boolean isAgreeTransfer = false;

    TimePickerView pvTime;

    String mMobile;
    String mCountryCode;
    String mRecommandCode;
    /**
     * Holds the picker's value, not the displayed text; empty means no gender chosen, and
     * checkField reads this rather than the field's text.
     */
    String mGenderType = "";
    GenderPickerLayout genderPickerLayout;
    /**
     * Starts as the current moment, so until a date is picked isUnder12 returns true and the form
     * cannot pass its age check.
     */
    Date selectedDate = new Date();
    /**
     * Empty means not chosen; the region id is reset to empty whenever a different city is
     * highlighted in the picker.
     */
    String mSelectCityId = "";
    String mSelectRegionId = "";
    AddressPickerCategoryLayout addressPickerLayout;
    /**
     * Filled from the cached category result in initCityData; stays null if that lookup throws or
     * yields nothing.
     */
    ArrayList<Category> mAreas;

    InputTemplate inputName;
    InputTemplate inputId;
    InputTemplate inputMobile;
    InputTemplate inputPassword;
    InputTemplate inputConfirmPassword;
    InputTemplate inputGender;
    InputTemplate inputDate;
    InputTemplate inputEmail;
    InputTemplate inputCity;
    InputTemplate inputAddress;

    @OnClick(R.id.btn_next)
    void onClickNext() {
        // The button is never actually disabled, only restyled, so a tap on an incomplete form
        // marks every failing field through checkField(Field.all) and shows a general alert
        // instead of registering.
        if (!isButtonEnable) {
            checkField(Field.all);
            showAlert(R.string.field_not_complete);
            return;
        }
        doRegister();
    }

    @OnClick(R.id.view_agreement)
    void onClickAgreement() {
        // After flipping the checkbox, checkField(Field.none) recomputes the button state without
        // flagging any input as wrong.
        this.isClickPrivacy = !this.isClickPrivacy;
        if (this.isClickPrivacy) {
            viewAgreement.setBackgroundResource(R.mipmap.checkbox_on);
        } else {
            viewAgreement.setBackgroundResource(R.mipmap.checkbox_off);
        }
        checkField(Field.none);
    }

    @OnClick(R.id.view_manli_member_agreement_checkbox)
    void onClickManliAgreement() {
        // Transfer consent is not part of checkField's condition, so toggling it never changes the
        // next button's state.
        this.isAgreeTransfer = !isAgreeTransfer;
        if (this.isAgreeTransfer) {
            viewManliMemberAgreementCheckbox.setBackgroundResource(R.mipmap.checkbox_on);
        } else {
            viewManliMemberAgreementCheckbox.setBackgroundResource(R.mipmap.checkbox_off);
        }
    }

    void onClickEquity() {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_DATA", WebviewActivity.TYPE_SERVICE);
        // Opens the service terms page for a result under REQUEST_AGREEMENT; onClickPrivacy below
        // does the same for the privacy page under REQUEST_PRIVACY.
        launchClassExtraForResult(WebviewActivity.class, bundle, REQUEST_AGREEMENT);
    }

    void onClickPrivacy() {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_DATA", WebviewActivity.TYPE_REGISTER_PRICACY);
        launchClassExtraForResult(WebviewActivity.class, bundle, REQUEST_PRIVACY);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_profile);
        setHeaderTitle(R.string.page_00_00_00_05_register_profile_page_title);
        initView();

        // The city picker needs the category data, so it is built only in this callback; until
        // then addressPickerLayout is null and taps on the city field are ignored.
        doApiGetCategory(new Callback() {
            @Override
            public void onDone() {
                initCityData();
            }
        });
        // The date picker is built right away, so the birthday row's null guard on pvTime only
        // matters before this line runs.
        initDatePicker();
    }

    @Override
    public void onBackPressed() {

        // Back first closes whichever picker is open, address before gender, and leaves the screen
        // only when neither is showing.
        if (addressPickerLayout != null && addressPickerLayout.isShowing()) {
            addressPickerLayout.dismiss();
            return;
        }

        if (genderPickerLayout != null && genderPickerLayout.isShowing()) {
            genderPickerLayout.dismiss();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void initView() {
        setHeaderBack();
        // The launching intent must carry extras holding the mobile number, the country code and
        // the referral code under these keys.
        mMobile = getIntent().getExtras().getString("BUNDLE_DATA");
        mCountryCode = getIntent().getExtras().getString("BUNDLE_COUNTRY_CODE");
        mRecommandCode = getIntent().getExtras().getString("BUNDLE_RECOMMAND");

        inputName = new InputTemplate(
                findViewById(R.id.template_name),
                R.string.page_00_00_00_05_register_profile_name_title,
                R.string.page_00_00_00_05_register_profile_name_hint,
                0
        );
        // The focus listener arms the field by tagging its EditText, and the text watcher
        // validates only once that tag is true, so the form stays free of errors until the user
        // first touches a field.
        inputName.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.name));
        inputName.editContent.addTextChangedListener(getTextWatcher(inputName.editContent, Field.name));

        inputId = new InputTemplate(
                findViewById(R.id.template_id),
                R.string.page_00_00_00_05_register_profile_id_title,
                R.string.page_00_00_00_05_register_profile_id_hint,
                0
        );
        // Limits the id to 10 characters and upper-cases letters as they are typed, before
        // isIdValid ever sees the value.
        inputId.editContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10), new InputFilter.AllCaps()});
        inputId.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.id));
        inputId.editContent.addTextChangedListener(getTextWatcher(inputId.editContent, Field.id));

        inputMobile = new InputTemplate(
                findViewById(R.id.template_mobile),
                R.string.page_00_00_00_05_register_profile_mobile_title,
                0,
                0
        );
        // The mobile number from the previous step is shown read-only; doRegister prepends the
        // mobile prefix before sending it.
        inputMobile.editContent.setText(mMobile);
        inputMobile.setDisable();

        inputPassword = new InputTemplate(
                findViewById(R.id.template_password),
                R.string.page_00_00_00_05_register_profile_password_title,
                R.string.page_00_00_00_05_register_profile_password_hint,
                R.mipmap.icon_visibility_off
        );
        inputPassword.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.password));
        inputPassword.editContent.addTextChangedListener(getTextWatcher(inputPassword.editContent, Field.password));

        inputConfirmPassword = new InputTemplate(
                findViewById(R.id.template_confirm_password),
                R.string.page_00_00_00_05_register_profile_confirm_password_title,
                R.string.page_00_00_00_05_register_profile_confirm_password_hint,
                R.mipmap.icon_visibility_off
        );
        inputConfirmPassword.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.confirmPassword));
        inputConfirmPassword.editContent.addTextChangedListener(getTextWatcher(inputConfirmPassword.editContent, Field.confirmPassword));

        inputGender = new InputTemplate(
                findViewById(R.id.template_confirm_gender),
                R.string.page_00_00_00_05_register_profile_gender_title,
                R.string.page_00_00_00_05_register_profile_gender_hint,
                0
        );
        // Gender text is written only by the picker's confirm callback, which also calls
        // checkField itself, so this watcher adds a check only after the row has been focused.
        inputGender.editContent.addTextChangedListener(getTextWatcher(inputGender.editContent, Field.gender));
        inputGender.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.gender));
        inputGender.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSoftInput();
                // Focus moves to the row's container before the picker opens, with the soft
                // keyboard closed first.
                inputGender.clContent.requestFocus();
                showGenderLayout();
            }
        });

        inputDate = new InputTemplate(
                findViewById(R.id.template_date),
                R.string.page_00_00_00_05_register_profile_birthday_title,
                R.string.page_00_00_00_05_register_profile_birthday_hint,
                0
        );
        // The birthday row has no text watcher; its checks run from the date picker's select and
        // cancel handlers.
        inputDate.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.date));
        inputDate.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (pvTime == null) return;
                closeSoftInput();
                inputDate.clContent.requestFocus();
               pvTime.show(false);
            }
        });

        inputEmail = new InputTemplate(
                findViewById(R.id.template_email),
                R.string.page_00_00_00_05_register_profile_email_title,
                R.string.page_00_00_00_05_register_profile_email_hint,
                0
        );
        inputEmail.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.email));
        inputEmail.editContent.addTextChangedListener(getTextWatcher(inputEmail.editContent, Field.email));


        inputCity = new InputTemplate(
                findViewById(R.id.template_city),
                R.string.page_00_00_00_05_register_profile_city_title,
                R.string.page_00_00_00_05_register_profile_city_hint,
                0
        );
        inputCity.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.city));
        inputCity.editContent.addTextChangedListener(getTextWatcher(inputCity.editContent, Field.city));
        inputCity.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addressPickerLayout stays null until categories have loaded and produced a
                // non-null area list.
                if (addressPickerLayout == null ) return;
                closeSoftInput();
                inputCity.clContent.requestFocus();
                addressPickerLayout.show();
            }
        });

        inputAddress = new InputTemplate(
                findViewById(R.id.template_address),
                R.string.page_00_00_00_05_register_profile_address_title,
                R.string.page_00_00_00_05_register_profile_address_hint,
                0
        );
        inputAddress.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.address));
        inputAddress.editContent.addTextChangedListener(getTextWatcher(inputAddress.editContent, Field.address));

        inputPassword.viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eye icon's tag holds the current visibility, with no tag meaning hidden; the
                // first tap therefore stores true and reveals the text.
                final boolean isVisible = v.getTag() != null && (boolean)v.getTag();
                v.setTag(!isVisible);
                triggerPasswordVisible(!isVisible, inputPassword);
            }
        });
        // Both password rows start masked, with the closed-eye icon matching the null tag.
        triggerPasswordVisible(false, inputPassword);

        inputConfirmPassword.viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final boolean isVisible = v.getTag() != null && (boolean)v.getTag();
                v.setTag(!isVisible);
                triggerPasswordVisible(!isVisible, inputConfirmPassword);
            }
        });
        triggerPasswordVisible(false, inputConfirmPassword);

        ClickableSpan equity = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClickEquity();
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClickPrivacy();
            }
        };

        txtAgreementLink.setLinkTextColor(ContextCompat.getColor(this, R.color.blue_1));
        // Two separate makeLinks calls each turn one phrase of the same TextView into a link: the
        // terms phrase and the privacy phrase.
        Utils.makeLinks(txtAgreementLink, new String[] { getString(R.string.page_00_00_00_05_register_condition)}, new ClickableSpan[] { equity });
        Utils.makeLinks(txtAgreementLink, new String[] { getString(R.string.page_00_00_00_05_register_pricacy)}, new ClickableSpan[] { privacy });

        ClickableSpan manliMemberAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_DATA", WebviewActivity.TYPE_DATA_TRANSFER_AGREEMENT);
                launchClassExtras(WebviewActivity.class, bundle);
            }
        };

        txtManliMemberAgreement.setLinkTextColor(ContextCompat.getColor(this, R.color.blue_1));
        // The literal phrase inside this TextView becomes a link that opens the data-transfer
        // page; unlike the other two links, it is not opened for a result.
        Utils.makeLinks(txtManliMemberAgreement, new String[] { "個資及消費紀錄轉移"}, new ClickableSpan[] { manliMemberAgreement });
    }

    private void setInputStatus(boolean isError, InputTemplate inputTemplate) {
        // Switches a row between error and regular styling; every call from checkField goes
        // through here except the under-12 override.
        if (isError) inputTemplate.setError();
        else inputTemplate.setRegular();
    }

    private void checkField(Field f) {
        // Redraws only the field(s) named by f, but always recomputes isButtonEnable from every
        // value, so typing in one field can enable or disable the button. For example, with all
        // other inputs filled and privacy ticked, typing the last missing character of the address
        // turns the button to btn_primary.
        isButtonEnable = false;
        String name = inputName.editContent.getText().toString();
        String id = inputId.editContent.getText().toString();
        // The mobile number comes from the intent, not from its read-only field.
        String mobile = mMobile;
        String password = inputPassword.editContent.getText().toString();
        String confirmPassword = inputConfirmPassword.editContent.getText().toString();
        String email = inputEmail.editContent.getText().toString();
        String city = inputCity.editContent.getText().toString();
        String address = inputAddress.editContent.getText().toString();
        String birthDay = inputDate.editContent.getText().toString();
        if (f == Field.name || f == Field.all) {
            setInputStatus(TextUtils.isEmpty(name), inputName);
        }
        if (f == Field.id || f == Field.all) {
            // Besides emptiness, only the id's format is styled here; password format, password
            // match and email format are checked only by showErrorIfNeed and doRegister.
            setInputStatus(TextUtils.isEmpty(id) || (Utils.isIdValid(id) == false), inputId);
        }
        if (f == Field.password || f == Field.all) {
            setInputStatus(TextUtils.isEmpty(password), inputPassword);
        }
        if (f == Field.confirmPassword || f == Field.all) {
            setInputStatus(TextUtils.isEmpty(confirmPassword), inputConfirmPassword);
        }
        if (f == Field.gender || f == Field.all) {
            setInputStatus(TextUtils.isEmpty(mGenderType), inputGender);
        }
        if (f == Field.date || f == Field.all) {
            setInputStatus(TextUtils.isEmpty(birthDay), inputDate);
            // Runs after setInputStatus so an under-12 date overrides a regular style; a date
            // picked one day short of 12 years ago shows as an error even though the text is
            // filled.
            if (isUnder12()) inputDate.setError();
        }
        if (f == Field.email || f == Field.all) {
            setInputStatus(TextUtils.isEmpty(email), inputEmail);
        }
        if (f == Field.city || f == Field.all) {
            setInputStatus(TextUtils.isEmpty(city), inputCity);
        }
        if (f == Field.address || f == Field.all) {
            setInputStatus(TextUtils.isEmpty(address), inputAddress);
        }
        // The enable condition checks emptiness, age and the privacy box only. An invalid id or
        // email, mismatched passwords, or a city text like "city/" with no region id can still
        // enable the button, and doRegister then rejects them.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(confirmPassword) && !isUnder12()
                && !TextUtils.isEmpty(mGenderType) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(address) && isClickPrivacy) {
            isButtonEnable = true;
        } else {
            isButtonEnable = false;
        }

        if (isButtonEnable) {
            btnNext.setBackgroundResource(R.drawable.btn_primary);
        } else {
            btnNext.setBackgroundResource(R.drawable.btn_primary_disable);
        }
    }

    /**
     * v is the EditText whose tag the focus listener sets; the watcher checks only field f.
     */
    private TextWatcher getTextWatcher(View v, Field f) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An untagged field has never gained or lost focus, so text set by code before
                // that, such as the initial mobile, triggers no checks.
                if (v.getTag() == null || ((boolean)v.getTag()) == false) return;
                checkField(f);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private View.OnFocusChangeListener getFocusChangeListener(Field f) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The tag is set on both gaining and losing focus, so the first focus of a field
                // arms its text watcher.
                v.setTag(true);

                // Alerts appear only when a field loses focus, never while it is being entered.
                if (hasFocus) return;

                showErrorIfNeed(f);
            }
        };
    }

    View focusView = null;
    /**
     * Shows at most one alert, for the first rule that field f breaks, and returns early after it.
     * Unlike checkField, it changes no styling and does not touch the button state.
     */
    private void showErrorIfNeed(Field f) {

        switch (f) {
            case name: {
                String name = inputName.editContent.getText().toString();
                // isEmpty shows the empty-field alert with this field's title and returns true,
                // ending the check.
                if (isEmpty(name, getString(R.string.page_00_00_00_05_register_profile_name_title))) return;
                if (Utils.isContainSymbol(name) || Utils.isContainNumber(name)) {
                    showAlert(R.string.name_error_text);
                    return;
                }
                break;
            }
            case id: {
                String id = inputId.editContent.getText().toString();
                if (isEmpty(id, getString(R.string.page_00_00_00_05_register_profile_id_title))) return;

                if (Utils.isIdValid(id) == false) {
                    showAlert(R.string.id_not_valid);
                    return;
                }
                break;
            }
            case password: {
                String password = inputPassword.editContent.getText().toString();
                if (isEmpty(password, getString(R.string.page_00_00_00_05_register_profile_password_title))) return;

                if (Utils.isPasswordValid(password) == false) {
                    showAlert(R.string.password_not_valid);
                    return;
                }
                break;
            }
            case confirmPassword: {
                // The confirmation is compared with the password field's current text, so editing
                // the password later is caught only by doRegister or by another focus change on
                // the confirmation.
                String password = inputPassword.editContent.getText().toString();
                String confirmPassword = inputConfirmPassword.editContent.getText().toString();
                if (isEmpty(confirmPassword,  getString(R.string.page_00_00_00_05_register_profile_confirm_password_title))) return;

                if (password.equals(confirmPassword) == false) {
                    showAlert(R.string.password_not_equal);
                    return;
                }
                break;
            }
            case gender: {
                String gender = inputGender.editContent.getText().toString();
                if (isEmpty(gender, getString(R.string.page_00_00_00_05_register_profile_gender_title))) return;

                break;
            }
            case date: {
                String date = inputDate.editContent.getText().toString();
                if (isEmpty(date, getString(R.string.page_00_00_00_05_register_profile_birthday_title))) return;

                // No return is needed here because the age check is the last rule for this case.
                if (isUnder12()) {
                    showAlert(R.string.age_wrong);
                }
                break;
            }
            case email: {
                String email = inputEmail.editContent.getText().toString();
                if (isEmpty(email, getString(R.string.page_00_00_00_05_register_profile_email_title))) return;

                if (email.contains(" ")) {
                    // Spaces are stripped only from the local copy used for validation; the field
                    // text keeps them, and doRegister strips them again before sending.
                    email = email.replaceAll(" ", "");
                }
                if (!Utils.isValidEmail(email)) {
                    showAlert(R.string.email_not_valid);
                    return;
                }
                break;
            }
            case city: {
                // The city check uses the stored ids, not the text, so a highlighted city without
                // a confirmed region still raises the alert.
                if (TextUtils.isEmpty(mSelectCityId) || TextUtils.isEmpty(mSelectRegionId)) {
                   showAlert(getString(R.string.empty_title_format, getString(R.string.page_00_00_00_05_register_profile_city_hint)));
                   return;
                }
                break;
            }
            case address: {
                String address = inputAddress.editContent.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    showAlert(getString(R.string.empty_title_format, getString(R.string.page_00_00_00_05_register_profile_address_title)));
                    return;
                }
                break;
            }
        }

    }

    // True when the selected birth date lies within the last 12 years
    private boolean isUnder12() {

        // cal is the current moment moved back 12 years. The result is true when that cutoff falls
        // before the selected date, meaning the birth date is less than 12 years ago: a date one
        // day after the cutoff returns true, one day before it returns false.
        Calendar selected = Calendar.getInstance();
        selected.setTime(selectedDate);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR,-12);

        if (cal.before(selected)) {
            return true;
        }
        return false;
    }

    public void showGenderLayout() {
        closeSoftInput();
        // The gender picker is created once on first use and reused; both of its callbacks dismiss
        // it and then run the alert check and checkField for gender.
        if (genderPickerLayout == null) {
            genderPickerLayout = new GenderPickerLayout(this, new GenderPickerLayout.Callback() {
                @Override
                public void onConfirm(String value, String displayData) {
                    // The value is stored before setText, because checkField tests mGenderType
                    // rather than the displayed text.
                    mGenderType = value;
                    genderPickerLayout.dismiss();
                    inputGender.editContent.setText(displayData);
                    showErrorIfNeed(Field.gender);
                    checkField(Field.gender);
                }

                @Override
                public void onCancel() {
                    genderPickerLayout.dismiss();
                    showErrorIfNeed(Field.gender);
                    checkField(Field.gender);
                }
            });
        }
        genderPickerLayout.show();
    }

    public void initDatePicker() {

        // Only the year, month and day columns are shown; onTimeSelect writes the formatted text
        // for display and keeps the Date in selectedDate, which is what isUnder12 and doRegister
        // use.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    inputDate.editContent.setText(Utils.getDisplayDateFormat().format(date));
                    selectedDate = date;
                    // checkField runs before the alert so the field is restyled even when the age
                    // alert then appears.
                    checkField(Field.date);
                    showErrorIfNeed(Field.date);
                }
            })
            .setType(new boolean[]{true, true, true, false, false, false})
            .isDialog(false)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setOutSideCancelable(false)
            .setOutSideColor(ContextCompat.getColor(this, android.R.color.transparent))
            .setLayoutRes(R.layout.customlayout_datepicker, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    // The custom layout supplies its own confirm and cancel texts, so the picker's
                    // result is delivered only through these handlers.
                    TextView txtConfirm = v.findViewById(R.id.txt_confirm);
                    TextView txtCancel = v.findViewById(R.id.txt_cancel);
                    txtConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData makes the picker call onTimeSelect with the current wheel
                            // date, so confirming also runs the checks there before the picker is
                            // dismissed.
                            pvTime.returnData();
                            pvTime.dismiss();
                        }
                    });
                    txtCancel.setOnClickListener(view -> {
                        // Cancelling keeps the previous date but still alerts if no date is set or
                        // the stored one is under 12 years old.
                        pvTime.dismiss();
                        showErrorIfNeed(Field.date);
                    });
                }
            })
            .build();
    }

    public void initCityData() {
        // Any exception in the cached lookup chain is caught and printed, leaving mAreas null so
        // no address picker is created.
        try {
            mAreas = SharedPreferenceUtil.getInstance(this).getCategoryResult().getCategory().getAreas();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without areas there is no picker, and taps on the city field do nothing.
        if (mAreas == null) return;

        addressPickerLayout = new AddressPickerCategoryLayout(this);
        addressPickerLayout.updateCitys(mAreas);
        // The picker starts by showing the regions of the first area in the list.
        addressPickerLayout.updateRegions(mAreas.get(0).getSubcategory());
        addressPickerLayout.setCallback(new AddressPickerCategoryLayout.Callback() {
            @Override
            public void onConfirm(String cityCode, String city, String addressCode, String address) {
                addressPickerLayout.dismiss();
                mSelectCityId = cityCode;
                mSelectRegionId = addressCode;
                // The city text becomes "city/region", and the ids are stored before the alert
                // check and checkField read them.
                inputCity.editContent.setText(city + "/" + address);
                showErrorIfNeed(Field.city);
                checkField(Field.city);
            }

            @Override
            public void onCancel() {
                addressPickerLayout.dismiss();
                // Cancel re-alerts on a missing city or region but does not recompute the next
                // button's state.
                showErrorIfNeed(Field.city);
            }

            @Override
            public void onSelected(String cityCode, String city) {
                // Highlighting a city shows "city/" and loads that city's regions by matching its
                // id against mAreas. The region id is then cleared, so a region must be confirmed
                // again before registering.
                inputCity.editContent.setText(city  + "/");
                for (Category area : mAreas) {
                    if (cityCode.equals(area.getId())) {
                        addressPickerLayout.updateRegions(area.getSubcategory());
                        break;
                    }
                }
                mSelectRegionId = "";
            }
        });
    }




    /**
     * HideReturnsTransformationMethod shows the text plainly and PasswordTransformationMethod
     * masks it; the icon is swapped to match.
     */
    private void triggerPasswordVisible(boolean isVisible, InputTemplate inputTemplate) {
        if (isVisible) {
            inputTemplate.viewRight.setBackgroundResource(R.mipmap.icon_visibility_on);
            inputTemplate.editContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            inputTemplate.viewRight.setBackgroundResource(R.mipmap.icon_visibility_off);
            inputTemplate.editContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is placed back at the end
        // of the text.
        inputTemplate.editContent.setSelection(inputTemplate.editContent.getText().length());
    }

    /**
     * Re-runs every rule in a fixed order: name, id, mobile, password, confirmation, gender, age,
     * email, city and region, privacy box, address. The first failure alerts and stops, and only a
     * fully valid form builds the request and calls doApiRegister.
     */
    private void doRegister() {

        String name = inputName.editContent.getText().toString();
        String id = inputId.editContent.getText().toString();
        // The stored number is sent with the mobile prefix prepended, while checkField tested the
        // bare number.
        String mobile = Constant.getMobilePrefix() + mMobile;
        String password = inputPassword.editContent.getText().toString();
        String confirmPassword = inputConfirmPassword.editContent.getText().toString();
        String gender = mGenderType;
        String email = inputEmail.editContent.getText().toString();
        String address = inputAddress.editContent.getText().toString();

        if(isEmpty(name, getString(R.string.page_00_00_00_05_register_profile_name_title))) return;

        if (Utils.isContainSymbol(name) || Utils.isContainNumber(name)) {
            showAlert(R.string.name_error_text);
            return;
        }

        if(isEmpty(id, getString(R.string.page_00_00_00_05_register_profile_id_title))) return;

        if (Utils.isIdValid(id) == false) {
            showAlert(R.string.id_not_valid);
            return;
        }

        if(isEmpty(mobile, getString(R.string.page_00_00_00_05_register_profile_mobile_label))) return;

        if(isEmpty(password, getString(R.string.page_00_00_00_05_register_profile_password_title))) return;

        if (Utils.isPasswordValid(password) == false) {
            showAlert(R.string.password_not_valid);
            return;
        }

        if(isEmpty(confirmPassword, getString(R.string.page_00_00_00_05_register_profile_confirm_password_title))) return;

        if (password.equals(confirmPassword) == false) {
            showAlert(R.string.password_not_equal);
            return;
        }

        // Gender is validated from mGenderType, the picker value, rather than the displayed text.
        if(isEmpty(gender, getString(R.string.page_00_00_00_05_register_profile_gender_title))) return;

        if (isUnder12()) {
            showAlert(R.string.age_wrong);
            return;
        }

        if(isEmpty(email, getString(R.string.page_00_00_00_05_register_profile_email_title))) return;

        if (email.contains(" ")) {
            // The stripped email is the one validated and later placed in the request.
            email = email.replaceAll(" ", "");
        }
        if (!Utils.isValidEmail(email)) {
            showAlert(R.string.email_not_valid);
            return;
        }

        if (TextUtils.isEmpty(mSelectCityId) || TextUtils.isEmpty(mSelectRegionId)) {
            showAlert(getString(R.string.empty_title_format, getString(R.string.page_00_00_00_05_register_profile_city_hint)));
            return;
        }

        if (isClickPrivacy == false) {
            showAlert(R.string.privacy_not_valid);
            return;
        }

        if(isEmpty(address, getString(R.string.page_00_00_00_05_register_profile_address_title))) return;

        // Birth parts come from selectedDate through a Calendar. MONTH is zero-based, so it gets
        // plus one: a March date yields 2, sent as "3". Year and month go as strings, the day as
        // an int.
        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);

        Member.MemberInfo memberInfo = new Member.MemberInfo();
        memberInfo.setName(name);
        memberInfo.setAcceptInformation(isClickPrivacy);
        memberInfo.setAgreePrivacyTransfer(isAgreeTransfer);
        memberInfo.setReferralCode(mRecommandCode);
        memberInfo.setBirthYear(String.valueOf(cal.get(Calendar.YEAR)));
        memberInfo.setBirthMonth(String.valueOf(cal.get(Calendar.MONTH) + 1));
        memberInfo.setBirthDay(cal.get(Calendar.DAY_OF_MONTH));
        memberInfo.setEmail(email);
        memberInfo.setGender(mGenderType);
        memberInfo.setIdNo(id);
        memberInfo.setIdType("2");
        memberInfo.setMobile(mobile);
        memberInfo.setPassword(password);
        memberInfo.setRecommandStore("1");

        // The address is split into the picked city id, the picked region id and the free-text
        // street.
        Address addressObj = new Address();
        addressObj.setCommune(mSelectCityId);
        addressObj.setVillage(mSelectRegionId);
        addressObj.setStreet(address);
        memberInfo.setAddress(addressObj);


        // Every value was read and checked above, so the request reflects the form exactly as it
        // was when next was pressed.
        doApiRegister(memberInfo);
    }

    private boolean isEmpty(String s, String name) {
        // A null or empty value shows the empty-field alert filled with the given field name; a
        // true result tells the caller to stop.
        if (TextUtils.isEmpty(s)) {
            showAlert(getString(R.string.empty_title_format, name));
            return true;
        }
        return false;
    }

    private void doApiRegister(final Member.MemberInfo memberInfo) {
        // The progress indicator stays up across both calls: it is hidden here only on failure,
        // and otherwise by doApiLogin.
        showProgress(true);
        // Adding the subscription to mDisposables ties it to the activity's disposable set; the
        // network call runs on the io scheduler and the result is handled on the main thread.
        mDisposables.add(ApiService.getInstance().getApi().register(new RegisterRequest(memberInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, e) -> {
                    if (handleResultSuccess(result, e) == false) {
                        showProgress(false);
                        return;
                    }

                    // The registration-complete event is logged only after the server reports
                    // success, tagged with the app registration method.
                    AppEventsLogger logger = AppEventsLogger.newLogger(RegisterProfileActivity.this);
                    Bundle params = new Bundle();
                    params.putString("fb_registration_method", "android_app");
                    logger.logEvent("fb_mobile_complete_registration", params);

                    // The new member is signed in with the same id number and password that were
                    // just registered.
                    doApiLogin(memberInfo.getIdNo(), memberInfo.getPassword());
                })

        );
    }

    private void doApiLogin(final String idNo, final String password) {

        mDisposables.add(ApiService.getInstance().getApi().login(new LoginRequest(idNo, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, e) -> {

                    // Progress is hidden before the result is checked, so it disappears on both
                    // success and failure.
                    showProgress(false);

                    if (handleResultSuccess(result, e) == false) return;

                    // The password and the returned member access token are saved before
                    // launchWithClear opens the home screen.
                    SharedPreferenceUtil.getInstance(this).setPassword(password);
                    SharedPreferenceUtil.getInstance(this).setAccessToken(result.getResult().getMemberAccessToken());
                    launchWithClear(HomeActivity.class);
                })
        );
    }


}
