/*
 * Shows the signed-in member's stored profile and lets the member edit email, city/region, street
 * address and the data-transfer agreement flag, then saves them to the server; the mobile number
 * is changed on a separate screen. Field values come from the member kept in SharedPreferenceUtil:
 * setData fills the inputs from it on each resume and after the member refresh, while initCityData
 * builds the city/region picker once the category list has been fetched. The picker callbacks and
 * setData keep mSelectCityId and mSelectRegionId in step with the region text. On the next button,
 * doUpdateMember validates the inputs and writes them into memberInfo, then doApiUpdateMember
 * sends it and stores the result locally on success.
 */
package com.obvarel.app.activity.member;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.activity.others.WebviewActivity;
import com.obvarel.app.customlayout.AddressPickerCategoryLayout;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Address;
import com.obvarel.app.network.data.Category;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.data.ServerAddress;
import com.obvarel.app.network.request.MemberUpdateRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MemberMaintainActivity extends BaseActivity {

    @BindView(R.id.ll_manli_member_agreement)
    View llManliMemberAgreement;
    @BindView(R.id.view_manli_member_agreement_checkbox)
    View viewManliMemberAgreementCheckbox;
    @BindView(R.id.txt_manli_member_agreement)
    TextView txtManliMemberAgreement;

    /**
     * Created in initView, which runs in onCreate before the first onResume, so setData can always
     * reach them.
     */
    InputTemplate inputGender, inputName, inputId, inputBirthday, inputMobile, inputPassword, inputEmail, inputAddress, inputRegion;
    /**
     * City categories read from the stored category result; each entry's subcategory list holds
     * that city's regions. Null until initCityData succeeds.
     */
    ArrayList<Category> mAreas;
    ArrayList<ServerAddress> mCommunes;
    AddressPickerCategoryLayout wheelPickerLayout;
    /**
     * Ids come either from the stored address or from the picker. An empty value makes
     * doUpdateMember refuse to save at the region check.
     */
    String mSelectCityId = "";
    String mSelectRegionId = "";
    /**
     * Replaced by the stored member on each setData. doUpdateMember edits this same object in
     * place before it is sent.
     */
    Member.MemberInfo memberInfo;
    /**
     * Mirrors the checkbox image. It is loaded from the stored member in setData, flipped by the
     * agreement row and sent as the privacy-transfer flag.
     */
    boolean isAgreeTransfer = false;

    @OnClick(R.id.btn_next)
    void onClickNext(){
        doUpdateMember();
    }

    @OnClick(R.id.ll_manli_member_agreement)
    void onClickManliAgreement() {
        // The new value is kept only in memory until the next button saves it.
        isAgreeTransfer = !isAgreeTransfer;
        if (isAgreeTransfer) {
            viewManliMemberAgreementCheckbox.setBackgroundResource(R.mipmap.checkbox_on);
        } else {
            viewManliMemberAgreementCheckbox.setBackgroundResource(R.mipmap.checkbox_off);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_maintain);

        initView();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the stored member on every resume so changes saved while another screen was on
        // top show here. This also replaces any unsaved email, street, region and agreement flag
        // with the stored values.
        setData();
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open picker; only a press while the picker is closed leaves the
        // screen.
        if (wheelPickerLayout != null && wheelPickerLayout.isShowing()){
            wheelPickerLayout.dismiss();
            return;
        }

        super.onBackPressed();

    }

    /**
     * Starts two independent requests that may finish in either order. If the categories arrive
     * first, initCityData uses the memberInfo that setData already loaded in onResume. When the
     * member refresh arrives later, setData rebuilds the picker because wheelPickerLayout then
     * exists. Either way the picker ends up on the stored address.
     */
    public void getData(){
        doApiGetMemberInfo(new BaseActivity.Callback() {
            @Override
            public void onDone() {
                setData();
            }
        });
        doApiGetCategory(new BaseActivity.Callback() {
            @Override
            public void onDone() {
                initCityData();
            }
        });
    }

    public void initCityData(){

        try {
            // A failure is only printed. mAreas then keeps its previous value, which is null on
            // the first run.
            mAreas = SharedPreferenceUtil.getInstance(this).getCategoryResult().getCategory().getAreas();
        } catch (Exception e){
            e.printStackTrace();
        }

        // A new picker is built on each call, so calls from setData replace the previous instance
        // and its callback.
        wheelPickerLayout = new AddressPickerCategoryLayout(this);
        wheelPickerLayout.setCallback(new AddressPickerCategoryLayout.Callback() {
            @Override
            public void onConfirm(String commune, String communeName, String village, String villageName) {
                wheelPickerLayout.dismiss();
                mSelectCityId = commune;
                mSelectRegionId = village;
                inputRegion.editContent.setText(communeName+"/"+villageName);
            }

            @Override
            public void onCancel() {
                wheelPickerLayout.dismiss();
            }

            @Override
            public void onSelected(String cityId, String cityName) {
                // Picking a city shows "cityName/" and loads that city's regions by matching
                // cityId against the area ids. The region id is cleared, so saving is refused
                // until a region is confirmed. mSelectCityId is not changed here; only onConfirm
                // updates it.
                inputRegion.editContent.setText(cityName + "/");
                for (Category area : mAreas) {
                    if (cityId.equals(area.getId())) {
                        wheelPickerLayout.updateRegions(area.getSubcategory());
                        break;
                    }
                }
                mSelectRegionId = "";
            }
        });
        wheelPickerLayout.updateCitys(mAreas);

        try {
            // Preselects the stored address. A null memberInfo or address, or an empty mAreas,
            // throws and is caught, which leaves the region text unchanged. When getCityIndex
            // gives -1 for the stored commune, the first city's regions are loaded instead.
            Address address = memberInfo.getAddress();
            wheelPickerLayout.setCitySelect(address.getCommune());
            int cityIndex = wheelPickerLayout.getCityIndex(address.getCommune());
            if (cityIndex != -1) {
                wheelPickerLayout.updateRegions(mAreas.get(cityIndex).getSubcategory());
            } else {
                wheelPickerLayout.updateRegions(mAreas.get(0).getSubcategory());
            }
            wheelPickerLayout.setRegionSelect(address.getVillage());

            // The text is rebuilt from the picker's names for the stored ids: a city named A with
            // region B gives "A/B".
            String regionStr = wheelPickerLayout.getCityString(address.getCommune()) + "/" + wheelPickerLayout.getRegionString(address.getVillage());
            inputRegion.editContent.setText(regionStr);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void initView(){

        setHeaderTitle(R.string.page_m0_00_00_00_maintain_title);
        setHeaderBack();

        inputName = new InputTemplate(findViewById(R.id.template_name), R.string.page_00_00_00_05_register_profile_name_title, 0, 0);
        // Name, gender, ID and birthday are display-only.
        inputName.setDisable();
        inputName.editContent.setMaxLines(2);
        // The name is shown as a hint rather than as text, so the hint is coloured black to read
        // like content. It wraps to at most two lines and is ellipsized at the end.
        inputName.editContent.setHintTextColor(Color.BLACK);
        inputName.editContent.setEllipsize(TextUtils.TruncateAt.END);

        inputGender = new InputTemplate(findViewById(R.id.template_gender), R.string.page_00_00_00_05_register_profile_gender_title, 0, 0);
        inputGender.setDisable();

        inputId = new InputTemplate(findViewById(R.id.template_id), R.string.page_00_00_00_05_register_profile_id_title, 0, 0);
        inputId.setDisable();

        inputBirthday = new InputTemplate(findViewById(R.id.template_birthday), R.string.page_00_00_00_05_register_profile_birthday_title, 0, 0);
        inputBirthday.setDisable();

        // Only displays the stored number, capped at 10 characters. Tapping the field opens
        // MemberMobileEditActivity for the actual change.
        inputMobile = new InputTemplate(findViewById(R.id.template_mobile), R.string.page_m2_00_00_00_mobile_title, 0, R.mipmap.icon_right);
        inputMobile.editContent.setInputType(InputType.TYPE_CLASS_PHONE);
        inputMobile.editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        inputMobile.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchClass(MemberMobileEditActivity.class);
            }
        });

        inputEmail = new InputTemplate(findViewById(R.id.template_email), R.string.page_00_00_00_05_register_profile_email_title, R.string.page_m2_00_00_00_email_hint, 0);
        // The email is checked when it loses focus; see getFocusChangeListener.
        inputEmail.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.email));

        inputPassword = new InputTemplate(findViewById(R.id.template_password), R.string.page_00_00_00_05_register_profile_password_title, 0, R.mipmap.icon_right);

        inputRegion = new InputTemplate(findViewById(R.id.template_region), R.string.page_00_00_00_05_register_profile_city_title, 0, R.mipmap.icon_down);
        inputRegion.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker exists only after the category request finishes, so taps before then
                // do nothing.
                if (wheelPickerLayout == null) {
                    return;
                }
                wheelPickerLayout.show();
            }
        });

        inputAddress = new InputTemplate(findViewById(R.id.template_address), R.string.page_00_00_00_05_register_profile_address_title, R.string.page_00_00_00_05_register_profile_address_hint, 0);
        inputAddress.editContent.setOnFocusChangeListener(getFocusChangeListener(Field.address));

        inputPassword.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchClass(MemberChangePasswordActivity.class);
            }
        });

        // Link in the agreement text opens the agreement page in a webview
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // WebviewActivity reads the page type from the BUNDLE_DATA key.
                bundle.putInt("BUNDLE_DATA", WebviewActivity.TYPE_DATA_TRANSFER_AGREEMENT);
                launchClassExtras(WebviewActivity.class, bundle);
            }
        };
        txtManliMemberAgreement.setLinkTextColor(ContextCompat.getColor(this, R.color.blue_1));
        Utils.makeLinks(txtManliMemberAgreement, new String[]{"個資及消費紀錄轉移"}, new ClickableSpan[]{clickableSpan});
    }


    @Override
    public void setData(){
        try {
            // Any exception in this block, such as no stored member, stops the remaining fields
            // from being filled.
            memberInfo = SharedPreferenceUtil.getInstance(this).getMember().getMemberInfo();

            inputName.editContent.setHint(memberInfo.getName());
            String gender = memberInfo.getGender();
            String genderString;
            // "M" and "F" map to their labels. Any other value, including null, shows the "other"
            // label.
            if ("M".equals(gender)){
                genderString = getString(R.string.page_00_00_00_05_register_profile_male_title);
            } else if ("F".equals(gender)){
                genderString = getString(R.string.page_00_00_00_05_register_profile_female_title);
            } else {
                genderString = getString(R.string.page_00_00_00_05_register_profile_other_title);
            }
            inputGender.editContent.setText(genderString);

            String idNo = memberInfo.getIdNo();

            // Masks the last three characters, so "A123456789" becomes "A123456***". An id of
            // three characters or fewer, or a null id, is shown as it is.
            if (idNo != null && idNo.length() > 3){
                idNo = idNo.substring(0, memberInfo.getIdNo().length() - 3) + "***";
            }
            inputId.editContent.setText(idNo);

            // Shown as year/month/day, with the parts joined as returned and no padding added
            // here.
            inputBirthday.editContent.setText(memberInfo.getBirthYear() + "/" +
                    memberInfo.getBirthMonth() + "/" +
                    memberInfo.getBirthDay());
            // A stored number that starts with "886" is shown without those three digits, so
            // "886912345678" shows "912345678". Other numbers are shown unchanged.
            if (!TextUtils.isEmpty(memberInfo.getMobile()) && memberInfo.getMobile().startsWith("886")){
                inputMobile.editContent.setText(memberInfo.getMobile().substring(3));
            } else {
                inputMobile.editContent.setText(memberInfo.getMobile());
            }

            inputEmail.editContent.setText(memberInfo.getEmail());
            // The field shows a fixed resource string, never the password.
            inputPassword.editContent.setText(R.string.page_m2_00_00_00_password_content);
            // Without a stored address, the street, the ids and the picker keep their current
            // values.
            if (memberInfo.getAddress() != null) {
                inputAddress.editContent.setText(memberInfo.getAddress().getStreet());
                mSelectCityId = memberInfo.getAddress().getCommune(); // Update city id
                mSelectRegionId = memberInfo.getAddress().getVillage();
                // The picker and the region text follow the stored ids again.
                if (wheelPickerLayout != null && !wheelPickerLayout.isShowing()) initCityData();
            }

            isAgreeTransfer = memberInfo.isAgreePrivacyTransfer();

            if (isAgreeTransfer) {
                viewManliMemberAgreementCheckbox.setBackgroundResource(R.mipmap.checkbox_on);

            } else {
                viewManliMemberAgreementCheckbox.setBackgroundResource(R.mipmap.checkbox_off);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an alert built from the empty_title_format string and the given field title, then
     * returns true so the caller can stop.
     */
    private boolean isEmpty(String data, String emptyTitle){
        if (TextUtils.isEmpty(data)){
            showAlert(getString(R.string.empty_title_format, emptyTitle));
            return true;
        }

        return false;
    }

    /**
     * Stops at the first failing rule with a single alert. The rules run in order: mobile empty,
     * mobile format, email empty or invalid, region not fully chosen, street empty. Values are
     * written into memberInfo only after every rule passes, so a rejected form leaves memberInfo
     * untouched.
     */
    private void doUpdateMember(){

        String mobile = inputMobile.editContent.getText().toString();
        String email = inputEmail.editContent.getText().toString();
        String address = inputAddress.editContent.getText().toString();

        if(isEmpty(mobile,getString(R.string.page_00_00_00_05_register_profile_mobile_label))) {
            return;
        }

        // The mobile must pass isPhoneValid, start with "09" and have exactly 10 characters, for
        // example "0912345678".
        if (!Utils.isPhoneValid(mobile)) {
            showAlert(R.string.mobile_not_valid);
            return;
        } else if (!mobile.startsWith("09")) {
            showAlert(R.string.mobile_not_start_with_09);
            return;
        } else if (mobile.length() != 10) {
            showAlert(R.string.mobile_length_error);
            return;
        } else if (!Utils.isPhoneValid(mobile)){
            showAlert(R.string.mobile_not_valid);
            return;
        }

        if (isEmpty(email, getString(R.string.page_00_00_00_05_register_profile_email_title))) return;
        if (email.contains(" ")){
            email = email.replaceAll(" ", "");
        }

        if (!Utils.isValidEmail(email)){
            showAlert(R.string.email_not_valid);
            return;
        }

        if (TextUtils.isEmpty(mSelectCityId) || TextUtils.isEmpty(mSelectRegionId)) {
            showAlert(getString(R.string.empty_title_format, getString(R.string.page_00_00_00_05_register_profile_city_hint)));
            return;
        }

        if (isEmpty(address, getString(R.string.page_00_00_00_05_register_profile_address_title))) return;

        // The typed number is stored with the prefix from Constant.getMobilePrefix() in front of
        // it.
        memberInfo.setMobile(Constant.getMobilePrefix() + mobile);
        memberInfo.setEmail(email);
        Address memberAddress = memberInfo.getAddress();
        // A member without an address gets a new Address, so the three fields can be set.
        if (memberAddress == null) memberInfo.setAddress(memberAddress = new Address());
        memberAddress.setCommune(mSelectCityId);
        memberAddress.setVillage(mSelectRegionId);
        memberAddress.setStreet(address);
        memberInfo.setAgreePrivacyTransfer(isAgreeTransfer);

        doApiUpdateMember();
    }

    /**
     * memberInfo already holds the edits when the request goes out. If the request fails, only the
     * in-memory object has them, and the next setData reloads the stored values. On success, the
     * stored Member receives this memberInfo, so later screens and resumes show the new data.
     */
    private void doApiUpdateMember(){

        showProgress(true);
        mDisposables.add(ApiService.getInstance()
                .getApi()
                .updateMember(MemberUpdateRequest.getRequest(this, memberInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) return;

                    Member member = SharedPreferenceUtil.getInstance(this).getMember();
                    member.setMemberInfo(memberInfo);
                    SharedPreferenceUtil.getInstance(this).setMember(member);
                    showAlert(R.string.edit_completed_text);
                }));
    }

    /**
     * Selects which check a focus listener runs.
     */
    public enum Field {
        email, address
    }

    /**
     * The returned listener checks its field only when focus leaves it. It shows an alert but
     * neither blocks input nor changes the text; doUpdateMember repeats the checks on save.
     */
    private View.OnFocusChangeListener getFocusChangeListener(Field field){
        return new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean isFocus){
                if (isFocus){
                    return;
                }

                switch (field){

                    case email:
                        String email = inputEmail.editContent.getText().toString();

                        if (isEmpty(email, getString(R.string.page_00_00_00_05_register_profile_email_title))) return;
                        // Only this stripped copy is checked; the field itself keeps its spaces.
                        if (email.contains(" ")){
                            email = email.replaceAll(" ", "");
                        }
                        if (!Utils.isValidEmail(email)){
                            showAlert(R.string.email_not_valid);
                        }
                        break;

                    case address:
                        if (TextUtils.isEmpty(inputAddress.editContent.getText().toString())) {
                            showAlert(getString(R.string.empty_title_format, getString(R.string.page_00_00_00_05_register_profile_address_title)));
                        }
                        break;
                }
            }
        };
    }


}
