/*
 * Shows one web page inside a WebView, chosen by an integer type read from the launching intent.
 * The address comes from stored config entries, a restaurant base URL, a badge mission URL, the
 * cart URL or inline HTML. onCreate reads the type and register flag, then initView configures the
 * view, picks the title and source in a switch, and sets up either a drawer-and-menu layout or a
 * plain back-button layout. Game and restaurant pages first call the member-card API, and the
 * restaurant page also calls the member-info and cost APIs, before building query parameters. Page
 * scripts can start a QR scan through a JavaScript bridge, and the scan result is pushed back into
 * the page.
 */
package com.obvarel.app.activity.others;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.ImageViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.activity.member.QrcodeScanActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Config;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.data.MemberCardInfo;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.TransactionRequest;
import com.obvarel.app.template.BottomTemplateInfo;
import com.obvarel.app.utils.LogUtil;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.CustomWebview;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Objects;

/**
 * Implements CustomWebview.Callback so the view can report, through onScrollBottom, that the user
 * has scrolled to the end of the page.
 */
public class WebviewActivity extends BaseActivity implements CustomWebview.Callback {

    /**
     * Passed as the key to setDataWithParams, which checks for this constant to use the restaurant
     * base URL instead of a config lookup.
     */
    public static final String RESTAURANT_KEY = "RESTAURANT_KEY";
    
    /**
     * Values for the "BUNDLE_DATA" intent extra. The switch in initView maps each one to a title
     * and a page source, and any other value loads nothing.
     */
    public static final int TYPE_GAME = 1010101;
    public static final int TYPE_CONDITION = 1010102;       // 條款
    public static final int TYPE_INFO = 1010103;            // 商場資料
    public static final int TYPE_DM = 1010104;              // 電子DM
    public static final int TYPE_PARK_SELECT = 1010105;     // 選擇停車優惠
    public static final int TYPE_PARK_RATE = 1010106;       // 查詢停車費率
    public static final int TYPE_CONTACT = 1010107;         // 聯絡我們
    public static final int TYPE_PRICACY = 1010108;         // 隱私權
    public static final int TYPE_FLOOR = 1010110;           // 樓層導覽
    public static final int TYPE_POINT = 1010111;           // 點數
    public static final int TYPE_VOUCHER = 1010112;         // 折價券
    public static final int TYPE_SERVICE = 1010113;         // 服務條款(會員註冊)
    public static final int TYPE_REGISTER_PRICACY = 1010114;// 隱私權(會員註冊)
    public static final int TYPE_BUS = 1010115;             // 交通資訊
    public static final int TYPE_DISCOUNT = 1010116;        // 會員優惠
    public static final int TYPE_BADGE = 1010117;           // 徽章任務
    public static final int TYPE_RESTAURANT = 1010118;      // 線上點餐
    public static final int TYPE_CART = 1010119;            // 購物車
    public static final int TYPE_DATA_TRANSFER_AGREEMENT = 1010120; // 資料轉移同意書

    /**
     * CustomWebview adds bottom-of-page detection through setDetectPercent, setCallback and
     * updateState, and that detection is used only in register mode.
     */
    @BindView(R.id.webview)
    CustomWebview mWebView;

    @BindView(R.id.btn_header_back)
    Button btnHeaderBack;
    @BindView(R.id.btn_header_menu)
    Button btnHeaderMenu;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.view_back)
    ImageView viewBack;
    @BindView(R.id.view_next)
    ImageView viewNext;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.template_bottom)
    View templateBottom;

    /**
     * Set by setData, setDataWithToken, setDataWithParams and postData. Permission requests and
     * main-page error alerts are compared against it, and pages loaded by setUrlData,
     * setMissionUrl or inline HTML leave it unchanged.
     */
    String mUrl = "";
    /**
     * Holds the first card returned by the card API. It is assigned only when the card list is not
     * empty.
     */
    MemberCardInfo mMemberCard;
    /**
     * Read from the "BUNDLE_IS_REGISTER" extra. When true, it wires the scroll callback, shows the
     * next button and calls updateState on each page commit.
     */
    boolean isRegisterMode = false;
    /**
     * Set by onScrollBottom and never cleared, so once the bottom is reached the next button stays
     * active.
     */
    boolean isBottom = false;
    int type = 0;

    /**
     * The arrows move only when history allows it, and onPageFinished tints them to show whether a
     * step is possible.
     */
    @OnClick(R.id.view_back)
    void onClickNavBack(){
        if(mWebView.canGoBack())
            mWebView.goBack();
    }

    @OnClick(R.id.view_next)
    void onClickNavNext(){
        if(mWebView.canGoForward())
            mWebView.goForward();
    }

    @OnClick(R.id.view_refresh)
    void onClickNavRefresh(){
        mWebView.reload();
    }

    @OnClick(R.id.btn_next)
    void onClickNext(){
        // In register mode the next button does nothing until the page has been scrolled to the
        // bottom. After that it returns RESULT_OK to the caller.
        if(!isBottom)
            return;

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Without extras, getExtras() returns null and the call throws, which is caught here. type
        // then stays 0 and isRegisterMode stays false, so no page loads and the normal layout is
        // used.
        try {
            type = getIntent().getExtras().getInt("BUNDLE_DATA");
            isRegisterMode = getIntent().getExtras().getBoolean("BUNDLE_IS_REGISTER");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView runs after both fields are read, because its switch and its layout choice
        // depend on them.
        initView();
    }

    @Override
    protected BottomTemplateInfo.Mode getTemplateBottomMode() {

        // Only the game page gets the game bottom template; every other type gets None.
        if(type == TYPE_GAME)
            return BottomTemplateInfo.Mode.Game;

        return BottomTemplateInfo.Mode.None;
    }

    /**
     * Fetches the member's cost data on the io scheduler and handles the reply on the main thread.
     * The disposable is kept in mDisposables. On success it builds the member query and loads the
     * page through setDataWithParams.
     */
    private void getMemberCost(String key, String cardNo){
        mDisposables.add(ApiService.getInstance().getApi().getMemberCosts(TransactionRequest.getRequest(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((result, throwable) -> {
                    showProgress(false);
                    if(!handleResultSuccess(result, throwable))
                        return;
                    // If the result or its level cannot be read, level stays empty and the page
                    // still loads with an empty level parameter.
                    String level = "";
                    try {
                        level = result.getResult().getMemberLevel();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    String postData = getMemberPostInfo(level, cardNo);
                    setDataWithParams(key, postData);
                })
        );
    }

    /**
     * Builds a form-style query of level, name, gender, mobile, email and member_id, turning each
     * null into an empty string and URL-encoding it as UTF-8. For example, level "Gold", name "A
     * B", member_id "42" and no other data give
     * "level=Gold&name=A+B&gender=&mobile=&email=&member_id=42". member_card is added only when
     * cardNo is not empty.
     */
    private String getMemberPostInfo(String level, String cardNo){
        String data = "";

        // Expects a stored member with member info, because both results are dereferenced
        // directly.
        Member.MemberInfo memberInfo = SharedPreferenceUtil.getInstance(this).getMember().getMemberInfo();
        String name = memberInfo.getName();
        String gender = memberInfo.getGender();
        String mobile = memberInfo.getMobile();
        String email = memberInfo.getEmail();
        String memberId = SharedPreferenceUtil.getInstance(this).getMember().getMemberId();

        try{
            String query = "level=" + URLEncoder.encode(Objects.toString(level, ""), "UTF-8");
            query += "&name=" + URLEncoder.encode(Objects.toString(name, ""), "UTF-8");
            query += "&gender=" + URLEncoder.encode(Objects.toString(gender, ""), "UTF-8");
            query += "&mobile=" + URLEncoder.encode(Objects.toString(mobile, ""), "UTF-8");
            query += "&email=" + URLEncoder.encode(Objects.toString(email, ""), "UTF-8");
            query += "&member_id=" + URLEncoder.encode(Objects.toString(memberId, ""), "UTF-8");
            // data is assigned only after all six fields are encoded, so an encoding failure among
            // them returns an empty string.
            data = query;
            if(!TextUtils.isEmpty(cardNo))
                data += "&member_card=" + URLEncoder.encode(cardNo, "UTF-8");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void initView() {
        WebSettings settings = mWebView.getSettings();

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // JavaScript and DOM storage are needed by page scripts and by the "Android" bridge. Wide
        // viewport with overview mode fits the page to the screen width, and pinch zoom is allowed
        // with its on-screen controls hidden.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);

        // Lets media start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // 允許本頁網站的權限要求，其他網站的一律拒絕
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // When the hosts match, every requested resource is granted in a single call.
                if (request.getOrigin().getHost() != null && request.getOrigin().getHost().equals(Uri.parse(mUrl).getHost()))
                    request.grant(request.getResources());
                else
                    request.deny();
            }
        });

        // Sets the threshold CustomWebview uses for bottom detection; onScrollBottom below is the
        // callback it reports to.
        mWebView.setDetectPercent(0.8f);

        // Exposes WebAppInterface to page scripts as window.Android. Only its methods marked
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new WebAppInterface(), "Android");

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors that arrive while the activity is not resumed are ignored, so no alert
                // appears over another screen.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                    return;

                // The alert shows only when the failed request is exactly mUrl. Failures of
                // sub-resources just hide the progress bar.
                if(mUrl.equals(request.getUrl().toString()))
                    showAlert(R.string.network_error);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.i("web finish");

                // 網頁在背景
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                    return;

                progressBar.setVisibility(View.GONE);

                // Each finished page recolours the arrows: black when a step is possible, grey
                // when it is not.
                if(mWebView.canGoForward())
                    ImageViewCompat.setImageTintList(viewNext, ColorStateList.valueOf(Color.parseColor("#000000")));
                else
                    ImageViewCompat.setImageTintList(viewNext, ColorStateList.valueOf(Color.parseColor("#999999")));

                if(mWebView.canGoBack())
                    ImageViewCompat.setImageTintList(viewBack, ColorStateList.valueOf(Color.parseColor("#000000")));
                else
                    ImageViewCompat.setImageTintList(viewBack, ColorStateList.valueOf(Color.parseColor("#999999")));

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // 網頁在背景
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                    return;
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                    progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                    return;

                // In register mode the view's state is refreshed once the new content becomes
                // visible.
                if(isRegisterMode)
                    mWebView.updateState();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // 網頁在背景
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                    return false;

                LogUtil.i("web override url");

                if (url.contains("maps") && url.contains("goo")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    // http and https links load in this same view. Any other scheme is handed to
                    // the system: tel: opens the dialer and the rest use ACTION_VIEW.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            // If no app can handle the intent, the exception is swallowed and true
                            // is still returned, so the WebView does not try to load the link.
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                }
            }
        });

        // The bar is hidden again in onPageFinished, in onReceivedError or in the card API
        // callback.
        progressBar.setVisibility(View.VISIBLE);
        mWebView.setVerticalScrollBarEnabled(false);

        // setData covers plain config keys and setDataWithToken covers the parking pages. The
        // point page adds a token parameter, game and restaurant first call the card API, badge
        // uses the mission URL, and the agreement page loads inline HTML.
        switch (type){
            case TYPE_DISCOUNT:
                setHeaderTitle(R.string.page_a0_00_00_00_drawer_lv2_member_discount_text);
                setData("discount");
                showHeaderUnderline();
                break;
            case TYPE_BUS:
                setHeaderTitle(R.string.page_a0_00_00_00_drawer_lv2_overview_bus_text);
                setData("TrafficInfo");
                break;
            case TYPE_PRICACY:
                setHeaderTitle(R.string.page_all_privacy_title);
                setData("privacy");
                showHeaderUnderline();
                break;
            case TYPE_CONTACT:
                setHeaderTitle(R.string.page_all_contact_title);
                setData("contactus");
                showHeaderUnderline();
                break;
            case TYPE_CONDITION:
                setHeaderTitle(R.string.page_all_condition_page_title);
                setData("benefit");
                showHeaderUnderline();
                break;
            case TYPE_POINT:
                setHeaderTitle(R.string.page_a0_00_00_00_drawer_lv2_game_point_text);
                    String token = "&token=" + SharedPreferenceUtil.getInstance(this).getAccessToken();
                    setDataWithParams("pointcard", token);
                break;
            case TYPE_DM:
                setHeaderTitle(R.string.page_all_dm_page_title);
                setData("onlineDM");
                break;
            case TYPE_INFO:
                setHeaderTitle(R.string.page_all_info_page_title);
                setData("mallInfo");
                showHeaderUnderline();
                break;
            case TYPE_FLOOR:
                setHeaderTitle(R.string.page_a0_00_00_00_drawer_lv2_overview_floor_text);
                // Only the floor guide shows the navigation bar with back, forward and refresh.
                rlNav.setVisibility(View.VISIBLE);
                setData("brandInfo");
                break;

            case TYPE_PARK_SELECT:
                setHeaderTitle(R.string.page_a0_00_00_00_bottom_parking_text);
                setDataWithToken("parking");
                break;

            case TYPE_PARK_RATE:
                setHeaderTitle(R.string.page_a0_00_00_00_bottom_parking_text);
                setDataWithToken("parking2");
                break;

            case TYPE_RESTAURANT:
                setHeaderTitle(R.string.page_a0_00_00_00_drawer_lv2_order_restaurant_text);
                doApiGetMemberCards(RESTAURANT_KEY);
                break;

            case TYPE_CART:
                setHeaderTitle(R.string.page_a0_00_00_00_drawer_lv1_cart_text);
                setUrlData(Constant.getEcUrl());
                break;

            case TYPE_VOUCHER:
                setHeaderTitle(R.string.page_f0_00_00_01_myvoucher_page_title);
                setData("couponarea");
                break;

            case TYPE_REGISTER_PRICACY:
                setHeaderTitle(R.string.page_00_00_00_05_register_pricacy);
                setData("privacy");
                break;

            case TYPE_SERVICE:
                setHeaderTitle(R.string.page_00_00_00_05_register_condition);
                setData("terms");
                showHeaderUnderline();
                break;
            case TYPE_GAME:
                setHeaderTitle(R.string.page_k0_00_00_00_page_title);
                doApiGetMemberCards("game");
                break;
            case TYPE_BADGE:
                setHeaderTitle(R.string.page_m0_00_00_00_badge_mission);

                Member m = SharedPreferenceUtil.getInstance(this).getMember();

                // Returning here also skips the layout choice and register setup below, so a badge
                // page with no member or badge gets neither menu nor back-button layout.
                if(m == null)
                    return;

                if(m.getBadge() == null)
                    return;

                setMissionUrl();
                break;

            case TYPE_DATA_TRANSFER_AGREEMENT:
                setHeaderTitle("當事人授權同意書");
                String html = "<html><head><style>body{padding: 16px; font-size: 30pt;}</style></head><body>為維護您的隱私權及個人資料之安全，範例企業(下稱「本公司」)謹依《個人資料保護法》及相關法令之規定，於「<u>轉移您於西元2026年1月1日至3月31日間，使用曼麗卡消費累積之點數至您的範例會員帳戶內</u>」之特定目的範圍內，在中華民國境內以自動化機器或其他非自動化之方式蒐集、處理及利用您所提供的個人資料（C001、C003、C011）。<br><br>您得隨時透過本公司客服專線（0800-000-000）請求查詢、閱覽、製給複本、補充、更正、刪除或停止蒐集、處理及利用您的個人資料，我們將立即為您處理。若您不同意提供前述個人資料或為此授權，本公司將無法提供轉移點數服務，點數亦不予保留，敬請見諒。</body></html>";
                // The HTML is sent as base64 so loadData gets the UTF-8 text intact. mUrl is left
                // as it was.
                String base64 = Base64.encodeToString(html.getBytes(), Base64.NO_PADDING);
                mWebView.loadData(base64, "text/html; charset=utf-8", "base64");
                break;
        }

        // Game, parking and badge pages use the drawer menu layout; every other type gets a back
        // button with the drawer locked.
        if(TYPE_GAME == type ||
                TYPE_PARK_RATE == type || TYPE_PARK_SELECT == type || TYPE_BADGE == type) {
            setMenuMode();
        }
        else {
            setNormalMode();
        }

        // Register mode wires the bottom-scroll callback and shows the next button, which stays
        // inactive until onScrollBottom runs.
        if(isRegisterMode){
            mWebView.setCallback(this);
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    // 顯示抽屜
    private void setMenuMode(){
        // Game and parking pages add the notification, member-card and cart header items and a
        // bottom template. The badge page hides the bottom template and shows a home button
        // instead.
        setDrawer();

        btnHeaderBack.setVisibility(View.GONE);
        btnHeaderMenu.setVisibility(View.VISIBLE);

        if(TYPE_GAME == type){
            setHeaderRightButton();
            setHeaderCart();

            setTemplateBottom(BottomTemplateInfo.Mode.Game);
            templateBottom.setVisibility(View.VISIBLE);
        }
        else if(TYPE_PARK_RATE == type || TYPE_PARK_SELECT == type){
            setHeaderRightButton();
            setHeaderCart();

            setTemplateBottom(BottomTemplateInfo.Mode.Park);
            templateBottom.setVisibility(View.VISIBLE);
        }
        else if(TYPE_BADGE == type){
            templateBottom.setVisibility(View.GONE);
            setHeaderHome();
        }
    }

    private void setHeaderRightButton(){
        // 通知
        setHeaderNotification();

        // 會員卡
        setHeaderMembercard();

        // After placing the header buttons, this also requests the member's notifications.
        doApiGetOwnNotification();
    }

    private void setNormalMode(){
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Locked closed so the drawer cannot be swiped open on plain pages.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        templateBottom.setVisibility(View.GONE);

        btnHeaderBack.setVisibility(View.VISIBLE);
        btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 樓層導覽不檢查
                if(type != TYPE_FLOOR && mWebView.canGoBack()){
                    mWebView.goBack();
                }
                else
                    finish();
            }
        });
    }

    private void setUrlData(String url) {

        LogUtil.i("url is " + url);
        // mUrl is not updated here, so permission and error checks still compare against the
        // earlier value.
        mWebView.loadUrl(url);

    }

    private void setMissionUrl(){

        Member m = SharedPreferenceUtil.getInstance(this).getMember();

        if(m == null || m.getBadge() == null)
            return;

        String accessToken = SharedPreferenceUtil.getInstance(this).getAccessToken();
        // The access token is appended directly to the mission URL, while only the base URL is
        // logged.
        String url = m.getBadge().getMissionUrl() + accessToken;
        LogUtil.i("url is " + m.getBadge().getMissionUrl());
        mWebView.loadUrl(url);

    }

    /**
     * Uses the first config entry whose key matches. A value starting with "http" is loaded as a
     * URL; anything else goes through Constant.getHtmlData and is loaded as base64 HTML.
     */
    private void setData(String key) {

        LogUtil.i("key is " + key);

        for(Config item : SharedPreferenceUtil.getInstance(this).getConfigs()){
            if(!key.equals(item.getKey()))
                continue;

            mUrl = item.getValue();
            LogUtil.i("url is " + mUrl);

            // An empty value leaves the page blank. A key with no matching entry also loads
            // nothing.
            if(TextUtils.isEmpty(mUrl))
                return;

            if(mUrl.startsWith("http")){
                mWebView.loadUrl(mUrl);
            }
            else{
                String html = Constant.getHtmlData(mUrl);
                mWebView.loadData(html, "text/html; charset=utf-8", "base64");
            }
            break;
        }
    }

    private void setDataWithToken(String key) {
        LogUtil.i("key is " + key);

        for(Config item : SharedPreferenceUtil.getInstance(this).getConfigs()){
            if(!key.equals(item.getKey()))
                continue;

            String accessToken = SharedPreferenceUtil.getInstance(this).getAccessToken();
            // The token is joined with no separator, so the stored value must end where the token
            // belongs. Only the base value is logged.
            mUrl = item.getValue() + accessToken;
            LogUtil.i("url is " + item.getValue());
            mWebView.loadUrl(mUrl);
            break;
        }
    }

    private void setDataWithParams(String key, String params) {
        LogUtil.i("key is " + key);

        if(key == RESTAURANT_KEY){
            mUrl = Constant.getRestaurantUrl() + "?" + params;
            LogUtil.i("url is :: " + Constant.getRestaurantUrl());
            mWebView.loadUrl(mUrl);
            return;
        }

        for (Config item : SharedPreferenceUtil.getInstance(this).getConfigs()) {
            if (key.equals(item.getKey())) {
                // Here params are appended as given, so callers supply their own leading "&".
                mUrl = item.getValue() + params;
                LogUtil.i("url is " + item.getValue());
                mWebView.loadUrl(mUrl);
                break;
            }
        }
    }

    /**
     * Sends postData as the request body, converted with getBytes, via a POST to the first config
     * value whose key matches.
     */
    private void postData(String key, String postData) {

        LogUtil.i("key is " + key);

        for(Config item : SharedPreferenceUtil.getInstance(this).getConfigs()){
            if(!key.equals(item.getKey()))
                continue;

            mUrl = item.getValue();
            LogUtil.i("url is :: " + mUrl);
            LogUtil.i("post data is :: " + postData);
            mWebView.postUrl(mUrl, postData.getBytes());
            break;
        }
    }

    /**
     * Shows progress while the card list is fetched, then uses the first card. Nothing more
     * happens for an empty list or for types other than game and restaurant.
     */
    private void doApiGetMemberCards(String key) {
        progressBar.setVisibility(View.VISIBLE);
        mDisposables.add(ApiService.getInstance().getApi().getMemberCard(DefaultRequest.getRequest(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((result, throwable) -> {
                    progressBar.setVisibility(View.GONE);
                    if(!handleResultSuccess(result, throwable))
                        return;
                    // A member with no card has no page to open.
                    if(result.getResult().getCards().isEmpty())
                        return;

                    mMemberCard = result.getResult().getCards().get(0);
                    String accessToken = SharedPreferenceUtil.getInstance(this).getAccessToken();
                    String cardNo = mMemberCard.getCardNumber();

                    // Game
                    if(type == TYPE_GAME){
                        // For card "C1" and token "T" this gives
                        // "&account=C1&user_access_token=T", appended to the config value for the
                        // "game" key.
                        String value = "&account=" + cardNo + "&user_access_token=" + accessToken;
                        setDataWithParams(key, value);
                        return;
                    }

                    // 線上點餐
                    if(type == TYPE_RESTAURANT){
                        // 加上會員資訊
                        doApiGetMemberInfo(new BaseActivity.Callback() { @Override public void onDone() {
                            getMemberCost(RESTAURANT_KEY, cardNo);
                        }});
                        return;
                    }
                })
        );
    }

    // on scroll bottom
    @Override
    public void onScrollBottom() {
        isBottom = true;
        btnNext.setBackgroundResource(R.drawable.bg_primary_radius);
    }

    @Override
    public void onBackPressed() {
        // Only the badge page turns the system back key into a history step; every other page
        // closes directly.
        if(type != TYPE_BADGE){
            super.onBackPressed();
            return;
        }

        if(mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A successful scan passes the "BUNDLE_DATA" string to the page. Any other result code
        // tells the page to close its scanner.
        if(requestCode == QRCODE_RESULT){
            if (resultCode == RESULT_OK) {
                String qrcode = intent.getStringExtra("BUNDLE_DATA");
                qrCodeProcessed(qrcode);
            }
            else{
                cancelScanner();
            }
        }
    }

    private void qrCodeProcessed(String qrcode){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 轉義為 JS 字串
                mWebView.evaluateJavascript("javascript:qrCodeProcessed(" + JSONObject.quote(qrcode) + ");", null);
            }
        });
    }

    private void cancelScanner(){
        // The page's closeScanner function is called so it can leave its scanning state when no
        // code was returned.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:closeScanner();", null);
            }
        });
    }

    /**
     * Page scripts reach these methods as window.Android. The WebView calls them on its own
     * background thread, not the main thread.
     */
    public class WebAppInterface {

        @JavascriptInterface
        public void openCameraProcessQrcode() {

            // Once permission is granted, the scanner starts for QRCODE_RESULT and its answer
            // arrives in onActivityResult. A denial does nothing, so the page gets no reply.
            checkCameraPermission(new BaseActivity.ICameraPermissionRequest() {
                @Override
                public void done() {
                    launchClassForResult(QrcodeScanActivity.class, QRCODE_RESULT);
                }
                @Override
                public void denied() {
                }
            });

        }
        @JavascriptInterface
        public void openBrowser(String url) {
            // Passes the URL to Utils.openWeb rather than loading it in this WebView.
            Utils.openWeb(WebviewActivity.this, url);
        }

    }
}
