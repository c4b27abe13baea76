/*
 * Shows the member screen: the level card, spend progress and upgrade hint, the badge, the counts
 * of points, coupons and vouchers, and rows that open related screens. initView labels the rows
 * and sets the counters to zero. onCreate fetches member info and then draws the badge and the
 * Facebook row. Each onResume refreshes the counts and chains getData, getMemberCost and setData,
 * so the card and progress bar show the latest cost data. Facebook binding goes through
 * LoginManager, the callback manager and onActivityResult, then doApiFbBind stores the bound flag
 * in shared preferences; every request made here is added to mDisposables and handled on the main
 * thread.
 */
package com.obvarel.app.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.home.MyCouponsActivity;
import com.obvarel.app.activity.home.MyPointsActivity;
import com.obvarel.app.activity.home.MyVouchersActivity;
import com.obvarel.app.activity.others.WebviewActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Badge;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.data.MemberCardInfo;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.FbBindRequest;
import com.obvarel.app.network.request.GiftListRequest;
import com.obvarel.app.network.request.MemberCouponListRequest;
import com.obvarel.app.network.request.TransactionRequest;
import com.obvarel.app.network.result.TransactionResult;
import com.obvarel.app.template.BottomTemplateInfo;
import com.obvarel.app.utils.LogUtil;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberActivity extends BaseActivity {
    @BindView(R.id.btn_header_back)
    Button btnHeaderBack;
    @BindView(R.id.btn_header_menu)
    Button btnHeaderMenu;
    @BindView(R.id.txt_member_name)
    TextView txtMembername;

    @BindView(R.id.view_been_progress)
    View viewBeenProgress;
    @BindView(R.id.txt_total_cost_title)
    TextView txtTotalCostTitle;
    @BindView(R.id.view_total_progress)
    View viewTotalProgress;
    @BindView(R.id.view_card)
    ImageView viewCard;
    @BindView(R.id.txt_member_cost)
    TextView txtMemberCost;
    @BindView(R.id.txt_member_level)
    TextView txtMemberLevel;
    @BindView(R.id.txt_member_level_des)
    TextView txtMemberLevelDes;
    @BindView(R.id.txt_my_points)
    TextView txtMyPoints;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;

    @BindView(R.id.txt_expired)
    TextView txtExpired;
    @BindView(R.id.txt_my_vouchers)
    TextView txtVouchers;
    @BindView(R.id.txt_my_coupons)
    TextView txtCoupons;

    /**
     * Consumption count that getMemberLevelHint compares against; hints show how many are still
     * missing, e.g. 30 - 12 = 18.
     */
    private static final int DIAMOND_CONSUMPTION_COUNT = 30;

    /**
     * First card from the getMemberCard response. It keeps its earlier value when the card list is
     * empty or missing, because that exception is only printed.
     */
    MemberCardInfo memberCardInfo;
    /**
     * Cost data from getMemberCosts that setData reads; testMember overwrites its level,
     * difference and count to preview hints.
     */
    TransactionResult.CostInfo transactionCostInfo;

    /**
     * Opens the badge web page only when the stored member has a badge with a non-empty mission
     * URL; the page is chosen by TYPE_BADGE, not by passing the URL.
     */
    @OnClick(R.id.btn_getVip)
    void onBadgeMissionClick() {
        Member member = SharedPreferenceUtil.getInstance(this).getMember();
        if(member == null || member.getBadge() == null) return;
        if(TextUtils.isEmpty(member.getBadge().getMissionUrl())) return;
        Bundle data = new Bundle();
        data.putInt("BUNDLE_DATA", WebviewActivity.TYPE_BADGE);
        launchClassExtras(WebviewActivity.class, data);
    }

    @BindView(R.id.image_badge_bg)
    ImageView imageBadgeBg;

    @BindView(R.id.image_badge)
    ImageView imageBadge;

    @BindView(R.id.txt_badge_title)
    TextView txtBadgeTitle;

    /**
     * Opens the same page as onClickCondition: the web view of TYPE_CONDITION.
     */
    @OnClick(R.id.ll_about)
    void onClickAbout() {
        Bundle data = new Bundle();
        data.putInt("BUNDLE_DATA", WebviewActivity.TYPE_CONDITION);
        launchClassExtras(WebviewActivity.class, data);
    }

    @OnClick(R.id.ll_coupons)
    void onClickMyCoupons() {
        launchClass(MyCouponsActivity.class);
    }

    @OnClick(R.id.ll_points)
    void onClickMyPoints() {
        launchClass(MyPointsActivity.class);
    }

    @OnClick(R.id.ll_vouchers)
    void onClickMyVouchers() {
        launchClass(MyVouchersActivity.class);
    }

    @OnClick(R.id.template_cost_record)
    void onClickCostRecord() {
        launchClass(MemberCostHistoryActivity.class);
    }

    @OnClick(R.id.template_carrier)
    void onClickCarrier() {
        launchClass(CarrierEditActivity.class);
    }

    /**
     * Opens the register screen only after camera permission is granted; when it is denied, the
     * settings alert is shown instead.
     */
    @OnClick(R.id.template_cost_register)
    void onClickCostRegister() {
        checkCameraPermission(new ICameraPermissionRequest() {
            @Override
            public void done() {
                launchClass(MemberCostRegister.class);
            }

            @Override
            public void denied() {
                showSettingAlert();
            }
        });
    }

    /**
     * Created on the first bind tap and then reused, so the login callback is registered only
     * once; onActivityResult passes login results to it.
     */
    CallbackManager mCallbackManager;

    @OnClick(R.id.template_fb_bind)
    void onClickFacebookBind() {
        Member member = SharedPreferenceUtil.getInstance(this).getMember();

        // already bound, nothing to do
        if(member.getMemberInfo().isBindFacebook()) {
            return;
        }

        // Clears any current Facebook session before logIn starts a new one.
        LoginManager.getInstance().logOut();
        if(mCallbackManager == null) {
            mCallbackManager = CallbackManager.Factory.create();

            LoginManager.getInstance().registerCallback(mCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // Sends the login access token to the server bind call.
                            doApiFbBind(loginResult.getAccessToken().getToken());
                        }

                        @Override
                        public void onCancel() {
                            LogUtil.i("");
                        }

                        @Override
                        public void onError(FacebookException error) {
                            showAlert(error.getMessage());
                        }
                    });
        }

        // Asks for no extra permissions; the login result comes back through onActivityResult.
        LoginManager.getInstance().logIn(this, new ArrayList<String>());
    }

    @OnClick(R.id.template_join)
    void onClickJoin() {
        launchClass(JoinActivity.class);
    }

    @OnClick(R.id.template_maintain)
    void onClickMaintain() {
        launchClass(MemberMaintainActivity.class);
    }

    @OnClick(R.id.template_condition)
    void onClickCondition() {
        Bundle data = new Bundle();
        data.putInt("BUNDLE_DATA", WebviewActivity.TYPE_CONDITION);
        launchClassExtras(WebviewActivity.class, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, which looks up the item rows by id in it.
        setContentView(R.layout.activity_member);

        initView();

        // Once member info has been fetched, draws the badge and the Facebook row from the stored
        // member; an exception there is only printed, so the screen stays open.
        doApiGetMemberInfo(new Callback() {
            @Override
            public void onDone() {
                try {
                    setBadge();
                    updateFacebookBind();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Draws the badge area from the stored member. With no member or no badge it uses the default
     * image, icon and title; otherwise it falls back field by field when a URL or the name is
     * empty.
     */
    private void setBadge() {
        Member member = SharedPreferenceUtil.getInstance(this).getMember();

        if(member == null || member.getBadge() == null) {
            txtBadgeTitle.setText(R.string.page_m0_00_00_00_badge_default_text);
            imageBadge.setImageResource(R.mipmap.icon_badge);
            imageBadgeBg.setImageResource(R.mipmap.img_badge_bg);
            return;
        }

        Badge badge = member.getBadge();

        // An empty banner URL sets the default image as the background; otherwise Glide loads the
        // banner into the image asynchronously.
        if(TextUtils.isEmpty(badge.getBannerUrl())) {
            imageBadgeBg.setBackgroundResource(R.mipmap.img_badge_bg);
        } else {
            Glide.with(imageBadgeBg).load(badge.getBannerUrl()).into(imageBadgeBg);
        }

        if(TextUtils.isEmpty(badge.getBadgeUrl())) {
            imageBadge.setImageResource(R.mipmap.icon_badge);
        } else {
            Glide.with(imageBadge).load(badge.getBadgeUrl()).into(imageBadge);        }

        if(TextUtils.isEmpty(badge.getBadgeName())) {
            txtBadgeTitle.setText(R.string.page_m0_00_00_00_badge_default_text);
        } else {
            txtBadgeTitle.setText(badge.getBadgeName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes each result to the Facebook callback manager, so the login started in
        // onClickFacebookBind reaches its callback.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected BottomTemplateInfo.Mode getTemplateBottomMode() {
        return BottomTemplateInfo.Mode.Member;
    }

    /**
     * Shows the stored member's name and sets the Facebook row title to the bound or unbound text;
     * it returns early when member info is absent.
     */
    private void updateFacebookBind() {
        Member member = SharedPreferenceUtil.getInstance(this).getMember();
        Member.MemberInfo info = member.getMemberInfo();

        if(info == null) return;

        txtMembername.setText(info.getName());

        // Every item row uses txt_title, so the lookup goes through the template_fb_bind row to
        // reach that row's own title.
        TextView txtFbBind = findViewById(R.id.template_fb_bind).findViewById(R.id.txt_title);

        if(info.isBindFacebook()){
            txtFbBind.setText(R.string.page_m0_00_00_00_member_facebook_binded);
        } else {
            txtFbBind.setText(R.string.page_m0_00_00_00_member_facebook_bind);
        }
    }

    /**
     * Sets up the drawer, header and bottom bar and labels each item row with its icon and title.
     * It shows zero in the four counters until responses replace it.
     */
    @Override
    protected void initView() {
        setDrawer();
        setHeaderTitle(R.string.page_m0_00_00_00_page_title);
        setTemplateBottom(BottomTemplateInfo.Mode.Member);

        btnHeaderBack.setVisibility(View.GONE);
        btnHeaderMenu.setVisibility(View.VISIBLE);
        setHeaderNotification();
        setHeaderMembercard();
        setHeaderCart();

        setItemField(findViewById(R.id.template_cost_record),
                R.mipmap.icon_member_record,
                R.string.page_m0_00_00_00_cost_history_title);

        setItemField(findViewById(R.id.template_cost_register),
                R.mipmap.icon_member_invoice,
                R.string.page_m0_00_00_00_cost_register_title);

        setItemField(findViewById(R.id.template_carrier),
                R.mipmap.icon_carrier,
                R.string.page_m0_00_00_00_carrier_title);

        setItemField(findViewById(R.id.template_join),
                R.mipmap.icon_member_recommend,
                R.string.page_m0_00_00_00_join_title);

        setItemField(findViewById(R.id.template_maintain),
                R.mipmap.icon_member_profile,
                R.string.page_m0_00_00_00_maintain_title);

        setItemField(findViewById(R.id.template_condition),
                R.mipmap.icon_member_benefits,
                R.string.page_m0_00_00_00_member_condition_title);

        setItemField(findViewById(R.id.template_fb_bind),
                R.mipmap.icon_fb,
                R.string.page_m0_00_00_00_member_facebook_bind);

        txtMyPoints.setText("0");
        txtCoupons.setText("0");
        txtVouchers.setText("0");
        txtMemberCost.setText("0");
    }

    /**
     * Fetches the member card and then chains getMemberCost. The progress indicator shown here is
     * hidden when the card call fails or when the cost call returns.
     */
    private void getData() {
        showProgress(true);

        mDisposables.add(ApiService.getInstance().getApi().getMemberCard(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {

                    if(!handleResultSuccess(result, throwable)){
                        showProgress(false);
                        return;
                    }

                    try {
                        // An empty or missing card list throws here and is only printed; the chain
                        // still goes on to getMemberCost.
                        memberCardInfo = result.getResult().getCards().get(0);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    getMemberCost();
                }));
    }

    /**
     * Runs on every return to this screen, so counts, card and Facebook row are refreshed after
     * sub-screens such as the bind success screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // for update notification
        doApiGetOwnNotification();
        updateFacebookBind();

        // get point
        mDisposables.add(ApiService.getInstance().getApi().getMemberBonus(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {

                    // A failure returns without a message and leaves the points text as it was.
                    if(!handleResultSuccessNoAlert(result, throwable)) return;

                    try {
                        // Values of 10000 and above are shown in thousands using integer division,
                        // e.g. 12345 becomes 12 followed by k; smaller values are shown in full. A
                        // non-numeric value is only printed.
                        int pint = Integer.parseInt(result.getResult().getBonusSummaryInfo().getLevelNowPoints());

                        if(pint >= 10000) {
                            int k = pint/1000;
                            txtMyPoints.setText(Utils.doubleToStringNoDecimal(k) + "k");
                        } else {
                            txtMyPoints.setText(Utils.doubleToStringNoDecimal(pint));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));

        mDisposables.add(ApiService.getInstance().getApi().getMyCouponList(MemberCouponListRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // Any failure, including a null result, leaves couponCount at 0, so the label
                    // is always rewritten and shows 0 on error.
                    int couponCount = 0;

                    try {
                        couponCount = result.getResult().getMyCouponList().size();
                    } catch (Exception ignored){
                    }

                    txtCoupons.setText("" + couponCount);
                }));

        getGoods();
        getData();
    }

    /**
     * First of two getGiftList calls, with argument 0. Its total is passed on to getGifts, and a
     * missing result or total stops the chain without a message.
     */
    private void getGoods() {
        mDisposables.add(ApiService.getInstance().getApi().getGiftList(GiftListRequest.getRequest(this, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if(result == null || result.getResult() == null || result.getResult().getTotalAmount() == null) return;

                    getGifts(result.getResult().getTotalAmount());
                }));
    }

    /**
     * Adds the total from the call with argument 1 to base and shows the sum as the voucher count,
     * e.g. base "3" and total "4" show 7. A non-numeric value is only printed and leaves the label
     * unchanged.
     */
    private void getGifts(String base) {
        mDisposables.add(ApiService.getInstance().getApi().getGiftList(GiftListRequest.getRequest(this, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if(result == null || result.getResult() == null || result.getResult().getTotalAmount() == null) return;

                    try {
                        String totalAmount = Utils.doubleToStringNoDecimal(Integer.parseInt(base) + Integer.parseInt(result.getResult().getTotalAmount()));
                        txtVouchers.setText(totalAmount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * Sends the Facebook token to the server. On success it marks the stored member as bound,
     * saves it and opens the success screen; when the user returns, onResume relabels the Facebook
     * row.
     */
    private void doApiFbBind(String token) {
        mDisposables.add(ApiService.getInstance().getApi().fbBind(FbBindRequest.getRequest(this, token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);

                    // On failure the stored member stays unbound and no screen opens.
                    if(!handleResultSuccess(result, throwable)) return;

                    Member member = SharedPreferenceUtil.getInstance(this).getMember();
                    member.getMemberInfo().setBindFacebook(true);
                    SharedPreferenceUtil.getInstance(this).setMember(member);

                    launchClass(BindFacebookSuccessActivity.class);
                }));
    }

    /**
     * Fetches cost data, hides the progress indicator left by getData, stores the result and draws
     * it with setData.
     */
    private void getMemberCost() {
        mDisposables.add(ApiService.getInstance().getApi().getMemberCosts(TransactionRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    // A failed call returns before setData, so the card and progress bar keep what
                    // they showed before.
                    if(!handleResultSuccess(result, throwable)) return;

                    try {
                        transactionCostInfo = result.getResult();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    setData();
                }));
    }
    /**
     * Draws the level card, level name, period title, hint, cost and progress bar from
     * transactionCostInfo. Levels B, C and D each pick their own card; A and any unknown value
     * fall to the white card.
     */
    @Override
    protected void setData() {

        String memberLevel = transactionCostInfo.getMemberLevel();

        // Default to the base level
        if(TextUtils.isEmpty(memberLevel)) memberLevel = "A";

        txtTotalCostTitle.setText(getString(R.string.page_m0_00_00_00_cost_title_format,
                transactionCostInfo.getLevelStartTime(),
                transactionCostInfo.getLevelEndTime()));

        switch (memberLevel) {
            case "B":
                viewCard.setImageResource(R.mipmap.img_ez_sliver);
                txtMemberLevel.setText(R.string.page_m0_00_00_00_member_level_2);
                break;

            case "C":
                viewCard.setImageResource(R.mipmap.img_ez_gold);
                txtMemberLevel.setText(R.string.page_m0_00_00_00_member_level_3);
                break;

            case "D":
                viewCard.setImageResource(R.mipmap.img_ez_diamond);
                txtMemberLevel.setText(R.string.page_m0_00_00_00_member_level_4);
                break;

            default:
                viewCard.setImageResource(R.mipmap.img_ez_white);
                txtMemberLevel.setText(R.string.page_m0_00_00_00_member_level_1);
                break;
        }

        viewCard.setVisibility(View.VISIBLE);

        // A non-numeric cost or difference throws here, which skips the hint, the cost text and
        // the bar; they keep their earlier values.
        try {
            int consumptionCount = transactionCostInfo.getConsumptionCount();
            float totalCost = TextUtils.isEmpty(transactionCostInfo.getTotalCost()) ? 0 : Integer.parseInt(transactionCostInfo.getTotalCost());
            int upgradeDifference = TextUtils.isEmpty(transactionCostInfo.getUpgradeDifference()) ? 0 : Integer.parseInt(transactionCostInfo.getUpgradeDifference());

            txtMemberLevelDes.setText(getMemberLevelHint(memberLevel, upgradeDifference, consumptionCount));

            // getWidth is 0 until the bar has been laid out, and then the filled part also gets
            // width 0.
            float totalProgressWidth = viewTotalProgress.getWidth();
            txtMemberCost.setText(Utils.doubleToStringNoDecimal(totalCost));

            // The bar fills the fraction totalCost / (totalCost + difference). Example: a width of
            // 300, totalCost 6000 and difference 4000 give 300 * 0.6 = 180. A difference of zero
            // or below fills it.
            viewBeenProgress.getLayoutParams().width = Math.round(totalProgressWidth * (totalCost / (Math.max(upgradeDifference, 0) + totalCost)));
            // The new width takes effect only after requestLayout. When cost and difference are
            // both 0, the fraction is 0/0, which is NaN, and Math.round turns it into a width of
            // 0.
            viewBeenProgress.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the hint shown under the level name. A difference above 0 is shown as an amount still
     * needed. At 0 or below, the text depends on how far the difference is below 0 and on
     * consumptionCount compared with DIAMOND_CONSUMPTION_COUNT.
     */
    private String getMemberLevelHint(String memberLevel, int upgradeDifference, int consumptionCount) {
        if(upgradeDifference <= 0) {
            switch (memberLevel) {
                case "A":
                    // For A, a difference from -19999 to 0 gives the level 2 hint at any count,
                    // e.g. -1 with count 1.
                    if(upgradeDifference > -20000) {
                        return getString(R.string.page_m0_00_00_00_member_next_level_hint_format,
                                getString(R.string.page_m0_00_00_00_member_level_2));

                    } else if(upgradeDifference > -90000 || consumptionCount < DIAMOND_CONSUMPTION_COUNT){
                        // Reached with a difference from -89999 to -20000 at any count, or with
                        // -90000 or less and a count under 30; the three cases below add what is
                        // still missing.
                        String upLevel3 = getString(R.string.page_m0_00_00_00_member_next_level_hint_format,
                                getString(R.string.page_m0_00_00_00_member_level_3));
                        // Example: difference -50000 with count 30 gives 40000 followed by the
                        // dollar text.
                        if(upgradeDifference > -90000 && consumptionCount >= DIAMOND_CONSUMPTION_COUNT) {
                            upgradeDifference = upgradeDifference + 90000;
                            upLevel3 += "，" + getString(R.string.page_m0_00_00_00_diamond_upgrade_format, upgradeDifference + getString(R.string.dollar_text));

                        } else if(upgradeDifference <= -90000 && consumptionCount < DIAMOND_CONSUMPTION_COUNT) {
                            // Example: difference -90000 with count 12 gives 18 followed by the
                            // count text.
                            upLevel3 += "，" + getString(R.string.page_m0_00_00_00_diamond_upgrade_format, (DIAMOND_CONSUMPTION_COUNT - consumptionCount) + getString(R.string.count_text));

                        } else {
                            // Remaining case, a difference above -90000 with a count under 30:
                            // e.g. -50000 and 12 give 40000 and 18.
                            upgradeDifference = upgradeDifference + 90000;
                            consumptionCount =  DIAMOND_CONSUMPTION_COUNT - consumptionCount;
                            upLevel3 += "，" + getString(R.string.page_m0_00_00_00_diamond_upgrade_multiple_format, String.valueOf(upgradeDifference), String.valueOf(consumptionCount));
                        }

                        return upLevel3;

                    } else {
                        // Reached only with a difference of -90000 or less and a count of 30 or
                        // more.
                        return getString(R.string.page_m0_00_00_00_member_next_level_hint_format,
                                getString(R.string.page_m0_00_00_00_member_level_4));

                    }

                case "B":
                    // B follows A with 70000 in place of 90000 and has no level 2 step. For
                    // example, -30000 with count 30 gives 40000 followed by the dollar text, and
                    // -70000 or less with count 30 or more gives the level 4 hint.
                    if(upgradeDifference > -70000 || consumptionCount < DIAMOND_CONSUMPTION_COUNT){

                        String upLevel3 = getString(R.string.page_m0_00_00_00_member_next_level_hint_format,
                                getString(R.string.page_m0_00_00_00_member_level_3));

                        if(upgradeDifference > -70000 && consumptionCount >= DIAMOND_CONSUMPTION_COUNT) {
                            upgradeDifference = upgradeDifference + 70000;
                            upLevel3 += "，" + getString(R.string.page_m0_00_00_00_diamond_upgrade_format, upgradeDifference + getString(R.string.dollar_text));

                        } else if(upgradeDifference <= -70000 && consumptionCount < DIAMOND_CONSUMPTION_COUNT) {
                            upLevel3 += "，" + getString(R.string.page_m0_00_00_00_diamond_upgrade_format, (DIAMOND_CONSUMPTION_COUNT - consumptionCount) + getString(R.string.count_text));

                        } else {
                            upgradeDifference = upgradeDifference + 70000;
                            consumptionCount =  DIAMOND_CONSUMPTION_COUNT - consumptionCount;
                            upLevel3 += "，" + getString(R.string.page_m0_00_00_00_diamond_upgrade_multiple_format, String.valueOf(upgradeDifference), String.valueOf(consumptionCount));
                        }

                        return upLevel3;
                    } else {
                        return getString(R.string.page_m0_00_00_00_member_next_level_hint_format,
                                getString(R.string.page_m0_00_00_00_member_level_4));

                    }

                case "C":
                    if(consumptionCount >= DIAMOND_CONSUMPTION_COUNT){
                        return  getString(R.string.page_m0_00_00_00_member_next_level_hint_format,
                                getString(R.string.page_m0_00_00_00_member_level_4));

                    } else {
                        // Below 30 consumptions, C shows the missing count with the first
                        // character of the formatted text removed, e.g. count 12 gives 18 followed
                        // by the count text.
                        return getString(R.string.page_m0_00_00_00_diamond_upgrade_format,
                                (DIAMOND_CONSUMPTION_COUNT - consumptionCount) + getString(R.string.count_text)).substring(1);
                    }

                case "D":
                    // D shows the missing consumptions, e.g. 18 for count 12, and the top-level
                    // hint at 30 or more.
                    if(consumptionCount < DIAMOND_CONSUMPTION_COUNT){
                        return getString(R.string.page_m0_00_00_00_member_level_extend_difference_format,
                                (DIAMOND_CONSUMPTION_COUNT - consumptionCount) + getString(R.string.count_text));
                    } else {
                        return getString(R.string.page_m0_00_00_00_member_top_level_hint);
                    }

                // Level values other than A to D get no hint.
                default:
                    return "";
            }
        } else {
            // With a positive difference, A and B show the amount to the next level, e.g. 5000 for
            // A, naming level 2.
            switch (memberLevel) {
                case "A":
                    return getString(R.string.page_m0_00_00_00_member_level_upgrade_difference_format, Utils.doubleToStringNoDecimal(upgradeDifference), getString(R.string.page_m0_00_00_00_member_level_2));

                case "B":
                    return getString(R.string.page_m0_00_00_00_member_level_upgrade_difference_format, Utils.doubleToStringNoDecimal(upgradeDifference), getString(R.string.page_m0_00_00_00_member_level_3));

                case "C":
                    if(consumptionCount >= DIAMOND_CONSUMPTION_COUNT){
                        return getString(R.string.page_m0_00_00_00_member_level_upgrade_difference_format, Utils.doubleToStringNoDecimal(upgradeDifference), getString(R.string.page_m0_00_00_00_member_level_4));
                    } else {
                        // C under 30 consumptions shows both the amount and the missing count,
                        // e.g. 5000 and 18.
                        return getString(R.string.page_m0_00_00_00_diamond_upgrade_multiple_format, Utils.doubleToStringNoDecimal(upgradeDifference), String.valueOf(DIAMOND_CONSUMPTION_COUNT - consumptionCount));
                    }

                case "D":
                    // D shows the amount, and also the missing count when the count is under 30.
                    if(consumptionCount >= DIAMOND_CONSUMPTION_COUNT){
                        return getString(R.string.page_m0_00_00_00_member_level_extend_difference_format,
                                Utils.doubleToStringNoDecimal(upgradeDifference) + getString(R.string.dollar_text));
                    } else {
                        return getString(R.string.page_m0_00_00_00_diamond_extend_multiple_format,
                                Utils.doubleToStringNoDecimal(upgradeDifference), String.valueOf(DIAMOND_CONSUMPTION_COUNT - consumptionCount));
                    }

                default:
                    return "";
            }
        }

    }


    /**
     * Binds a short-lived MemberItemField to one included row and sets its title; the icon goes on
     * viewTitle's background.
     */
    private void setItemField(View view, int icon, int titleRes) {
        MemberItemField itemField = new MemberItemField(view);
        itemField.txtTitle.setText(titleRes);

        itemField.viewTitle.setBackgroundResource(icon);
    }


    /**
     * Index into testMemberInfo. It starts at -1, so the first testMember call reads entry 0.
     */
    private int testIndex = -1;

    /**
     * Sample maps of level, difference and count, built on the first testMember call.
     */
    private ArrayList<HashMap<String, String>> testMemberInfo;

    // Cycles through sample member levels to preview the hint texts
    private void testMember() {
        // Each call moves on one entry; after the last of the 20 entries, get throws
        // IndexOutOfBoundsException.
        testIndex += 1;

        // The samples sit on both sides of each threshold in getMemberLevelHint, such as -89999
        // and -90000 with counts 1 and 30.
        if (testMemberInfo == null) {
            testMemberInfo = new ArrayList<>();

            HashMap<String, String> map = new HashMap<>();

            map.put("level", "A");
            map.put("difference", "5000");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "A");
            map.put("difference", "-1");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "A");
            map.put("difference", "-89999");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "A");
            map.put("difference", "-89999");
            map.put("count", "30");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "A");
            map.put("difference", "-90000");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "A");
            map.put("difference", "-90000");
            map.put("count", "30");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "B");
            map.put("difference", "1");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "B");
            map.put("difference", "-1");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "B");
            map.put("difference", "-69999");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "B");
            map.put("difference", "-69999");
            map.put("count", "30");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "B");
            map.put("difference", "-70000");
            map.put("count", "2");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "B");
            map.put("difference", "-70000");
            map.put("count", "30");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "C");
            map.put("difference", "1");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "C");
            map.put("difference", "1");
            map.put("count", "30");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "C");
            map.put("difference", "-1");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "C");
            map.put("difference", "-1");
            map.put("count", "30");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "D");
            map.put("difference", "1");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "D");
            map.put("difference", "1");
            map.put("count", "30");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "D");
            map.put("difference", "-1");
            map.put("count", "1");
            testMemberInfo.add(map);

            map = new HashMap<>();
            map.put("level", "D");
            map.put("difference", "-1");
            map.put("count", "30");
            testMemberInfo.add(map);


            map = new HashMap<>();
        }


        HashMap<String, String> map = testMemberInfo.get(testIndex);

        LogUtil.i(map.toString());

        // Writes the sample into transactionCostInfo, which must already hold fetched data, and
        // then redraws through setData.
        transactionCostInfo.setMemberLevel(map.get("level"));
        transactionCostInfo.setUpgradeDifference(map.get("difference"));
        transactionCostInfo.setConsumptionCount(map.get("count"));

        setData();
    }


    /**
     * Holder for one item row's icon view and title; its generated binding fills the two fields
     * from the row view.
     */
    class MemberItemField {
        @BindView(R.id.view_title)
        View viewTitle;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        MemberItemField(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
