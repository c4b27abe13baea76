/*
 * A shared base activity that gives every screen a common set of helpers. These cover the header
 * bar, bottom tab bar, side drawer, progress and alert dialogs, screen launching, the camera
 * permission, and standard checks on API responses. onCreate creates mDisposables and may show a
 * blocking update dialog. setContentView binds the header views, and subclasses then call the
 * setHeader*, setTemplateBottom and setDrawer helpers they need. API calls run on the io scheduler
 * and deliver results on the main thread. Most are added to mDisposables, which onDestroy
 * disposes. Login state lives in SharedPreferenceUtil: the member-info, bonus and category calls
 * write to it, and doLogout clears it.
 */
package com.obvarel.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.activity.home.HomeActivity;
import com.obvarel.app.activity.home.MemberCardActivity;
import com.obvarel.app.activity.home.NotificationsActivity;
import com.obvarel.app.activity.member.CarrierEditActivity;
import com.obvarel.app.activity.member.JoinActivity;
import com.obvarel.app.activity.member.MemberActivity;
import com.obvarel.app.activity.member.MemberCostHistoryActivity;
import com.obvarel.app.activity.member.MemberCostRegister;
import com.obvarel.app.activity.member.MemberMaintainActivity;
import com.obvarel.app.activity.member.MemberNewsActivity;
import com.obvarel.app.activity.order.OrdersActivity;
import com.obvarel.app.activity.others.OtherActivity;
import com.obvarel.app.activity.others.ParkingPlaceholderActivity;
import com.obvarel.app.activity.others.WebviewActivity;
import com.obvarel.app.activity.overview.NewsListActivity;
import com.obvarel.app.activity.unauth.LoginActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.data.MemberBonusInfo;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.NotificationRequest;
import com.obvarel.app.network.request.PushTokenRequest;
import com.obvarel.app.network.result.BaseResult;
import com.obvarel.app.template.BottomTemplate;
import com.obvarel.app.template.BottomTemplateInfo;
import com.obvarel.app.template.DrawerTemplate;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Subclasses must implement initView, and it also acts as the click listener for the header back
 * button. Screens pick up each feature by calling its setup helper, and any helper whose view id
 * is missing from the layout simply returns.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind inside setContentView, so before that call both bound header
     * fields are null.
     */
    @BindView(R.id.btn_header_back)
    Button btnHeaderBack;
    @BindView(R.id.txt_header_title)
    TextView txtHeaderTitle;

    /**
     * Holds the subscriptions of the member-info, bonus, category and notification calls, so
     * onDestroy can dispose them and their callbacks no longer touch a finished screen.
     */
    protected CompositeDisposable mDisposables;

    /**
     * Request codes for permission and activity-result calls. Only PERMISSION_CAMERA is checked in
     * this class, both in checkCameraPermission and in onRequestPermissionsResult.
     */
    public static final int PERMISSION_CAMERA = 10101;
    public static final int PERMISSION_SMS = 10102;
    public static final int QRCODE_RESULT = 10103;
    public static final int REQUEST_AGREEMENT = 10104;
    public static final int REQUEST_PRIVACY = 10105;
    public static final int REQUEST_TRANSFER_COUPON = 10106;

    /**
     * Static, so one value is shared by every activity in the process. doLogout resets it to
     * false.
     */
    public static boolean isDisplayHomeAd = false;

    /**
     * Key for the int screen type handed to WebviewActivity, for example TYPE_GAME or TYPE_BUS.
     * Unlike most of the keys below, it is static.
     */
    public final static String BUNDLE_DATA = "BUNDLE_DATA";
    public final String BUNDLE_URL = "BUNDLE_URL";
    public final String BUNDLE_RECOMMAND = "BUNDLE_RECOMMAND";
    public final String BUNDLE_COUNTRY_CODE = "BUNDLE_COUNTRY_CODE";
    public final String BUNDLE_GO_USE = "BUNDLE_GO_USE";
    public final String BUNDLE_IS_UPDATE_MOBILE = "BUNDLE_IS_UPDATE_MOBILE";
    public final String BUNDLE_NO_HASH_PASS = "BUNDLE_NO_HASH_PASS";
    public final String BUNDLE_LEVEL = "BUNDLE_LEVEL";
    public final String BUNDLE_GO_HOME = "BUNDLE_GO_HOME";
    public final String BUNDLE_IS_REGISTER = "BUNDLE_IS_REGISTER";
    public static final String BUNDLE_DISPLAY_IMAGE_TYPE = "BUNDLE_DISPLAY_IMAGE_TYPE";
    public static final String BUNDLE_DISPLAY_CATEGORY = "BUNDLE_DISPLAY_CATEGORY";

    /**
     * Built lazily on the first showProgress call and then reused, so its cancelable setting is
     * fixed by that first call.
     */
    private MaterialDialog progress;

    /**
     * Declared for subclasses; nothing in this class calls it.
     */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The disposable container has to exist before any doApi* helper runs, because they add to
        // it without a null check.
        super.onCreate(savedInstanceState);
        mDisposables = new CompositeDisposable();
        // Subclasses can override isCloseSoftInput to false to keep the window's default keyboard
        // behaviour on entry.
        if (isCloseSoftInput()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Runs on every activity creation, so each screen opened while Utils.isForceUpdate is true
        // shows the blocking version dialog again.
        if (Utils.isForceUpdate(this)) {
            showForceAlert(SharedPreferenceUtil.getInstance(this).getConfigAppVersion());
        }
    }

    /**
     * Returned by ButterKnife.bind and released in onDestroy. It stays null if setContentView(int)
     * is never called.
     */
    private Unbinder mUnBinder;

    @Override
    public void setContentView(int layoutResID) {
        // Binding has to come after the layout is inflated, or the views that @BindView looks up
        // would not exist yet.
        super.setContentView(layoutResID);
        mUnBinder = ButterKnife.bind(this);
    }

    /**
     * Empty hook for subclasses; nothing here calls it.
     */
    protected void setData() {

    }

    public CompositeDisposable getDisposable() {
        return mDisposables;
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the composite also disposes every subscription added to it. After that, any
        // later add is disposed at once instead of running.
        if (mDisposables != null && !mDisposables.isDisposed()) mDisposables.dispose();
        if (mUnBinder != null) mUnBinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Receives only views that set this activity as their listener; setHeaderBack is the only
        // such place here, and it routes the back button to the overridable onHeaderBtnBack.
        switch (view.getId()) {
            case R.id.btn_header_back:
                onHeaderBtnBack(view);
                break;
        }
    }

    /**
     * Hook read once in onCreate; true keeps the keyboard hidden when the window opens.
     */
    protected boolean isCloseSoftInput() {
        return true;
    }

    protected void showHeaderUnderline() {
        if (findViewById(R.id.header_underline) != null) {
            findViewById(R.id.header_underline).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells the bottom bar which tab belongs to this screen. Tapping that tab is ignored in
     * setTemplateBottom, and None (the default) matches none of the tabs that launch a screen.
     */
    protected BottomTemplateInfo.Mode getTemplateBottomMode() {
        return BottomTemplateInfo.Mode.None;
    }

    /**
     * color is a color resource id resolved through ContextCompat. Clearing the translucent-status
     * flag and adding the system-bar-background flag lets setStatusBarColor take effect.
     */
    protected void changeStatusColor(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, color));
    }

    /**
     * mode is the tab shown as selected, while getTemplateBottomMode decides which tap is a no-op.
     * The two are normally the same value. Tabs are launched with FLAG_ACTIVITY_CLEAR_TOP through
     * launchClass, so returning to an earlier tab finishes the screens above it.
     */
    protected void setTemplateBottom(BottomTemplateInfo.Mode mode) {
        if (findViewById(R.id.template_bottom) == null) return;
        new BottomTemplate(findViewById(R.id.template_bottom), Constant.getBottomInfos(), mode).setCallback(new BottomTemplate.Callback() {
            @Override
            public void onClickItem(BottomTemplateInfo data) {
                // Example: on the member screen, getTemplateBottomMode returns Member, so tapping
                // Member returns here without relaunching.
                if (data.getMode() == getTemplateBottomMode()) return;
                switch (data.getMode()) {
                    case Home:
                        launchClass(HomeActivity.class);
                        break;
                    case Park:
                        launchClass(ParkingPlaceholderActivity.class);
                        break;
                    case Member:
                        launchClass(MemberActivity.class);
                        break;
                    case Game:
                        // The Game tab opens the web view screen with TYPE_GAME, the same path as
                        // the drawer's game-play entry.
                        Bundle bundle = new Bundle();
                        bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_GAME);
                        launchClassExtras(WebviewActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * SHOW_FORCED asks the input method to show the keyboard for the given view.
     */
    protected void openSoftInput(View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hiding needs a window token, so it is taken from the focused view; when nothing has focus
     * the call does nothing.
     */
    protected void closeSoftInput() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void onHeaderBtnBack(View view) {
        finish();
    }

    /**
     * A resource id of 0 is ignored, as is a screen whose layout has no title view.
     */
    protected void setHeaderTitle(int textResId) {
        if (txtHeaderTitle != null && textResId != 0) {
            txtHeaderTitle.setText(textResId);
        }
    }

    /**
     * Unlike the int overload, any string is passed through as given, including an empty one.
     */
    protected void setHeaderTitle(String title) {
        if (txtHeaderTitle == null) return;
        txtHeaderTitle.setText(title);
    }

    /**
     * The right header button becomes a home icon that calls clickHeaderHome, which clears the
     * task and restarts the home screen.
     */
    protected void setHeaderHome() {
        if (findViewById(R.id.btn_header_right) == null) return;
        findViewById(R.id.btn_header_right).setBackgroundResource(R.mipmap.icon_home);
        findViewById(R.id.btn_header_right).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_header_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickHeaderHome();
            }
        });
    }

    protected void setHeaderImage() {
        if (findViewById(R.id.view_header_title) == null) return;
        findViewById(R.id.view_header_title).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the notification area and opens the notification list on tap. Its unread badge is
     * drawn by doApiGetOwnNotification.
     */
    protected void setHeaderNotification() {
        if (findViewById(R.id.ll_header_notification) == null) return;
        findViewById(R.id.ll_header_notification).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_header_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchClass(NotificationsActivity.class);
            }
        });
    }

    /**
     * Opens the shop URL from Constant.getEcUrl through Utils.openWeb, then closes the drawer, the
     * same actions as the drawer's cart entry.
     */
    protected void setHeaderCart() {
        if (findViewById(R.id.ll_header_cart) == null) return;
        findViewById(R.id.ll_header_cart).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_header_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openWeb(BaseActivity.this, Constant.getEcUrl());
                drawerClose();
            }
        });
    }

    /**
     * Shows the barcode icon and opens the member card screen on tap.
     */
    protected void setHeaderMembercard() {
        if (findViewById(R.id.ll_header_barcode) == null) return;
        findViewById(R.id.ll_header_barcode).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_header_barcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchClass(MemberCardActivity.class);
            }
        });
    }

    /**
     * A network that is still connecting counts as available. With no active network the result is
     * false.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Handing the click to this activity makes onClick forward it to onHeaderBtnBack, which
     * subclasses can override instead of finishing.
     */
    protected void setHeaderBack() {
        if (btnHeaderBack == null) return;
        btnHeaderBack.setVisibility(View.VISIBLE);
        btnHeaderBack.setOnClickListener(this);
    }

    /**
     * Shortcut that leaves the dialog cancelable, although that only applies if this call builds
     * it.
     */
    public void showProgress(boolean show) {
        showProgress(show, true);
    }

    public void showProgress(boolean show, boolean cancelable) {
        // Showing a dialog on a destroyed or finishing activity fails, so the call does nothing
        // then, including dismiss requests.
        if (isDestroyed() || isFinishing()) return;
        if (progress == null) {
            progress = new MaterialDialog.Builder(this)
                    .title(R.string.progress_text)
                    .progress(true, 0)
                    .cancelable(cancelable)
                    .build();
        }
        // Checking isShowing makes repeated show or hide calls harmless; two show(true) calls
        // still put up a single dialog.
        if (show && !progress.isShowing()) {
            // A dim amount of 0 leaves the screen behind the progress dialog undimmed.
            progress.getWindow().setDimAmount(0);
            progress.show();
        }
        if (!show && progress.isShowing()) progress.dismiss();
    }

    /**
     * Returns true only for a usable success, checking in a fixed order: connectivity, then the
     * error, then the response body, then the RC code. RC "0" opens the logout dialog, and RC "1"
     * or "000" means success. Any other RC shows RM as an alert. Examples: RC "000" returns true;
     * RC "7" with message "busy" shows "busy" and returns false. Because connectivity is checked
     * first, a successful response that arrives while the device reports no network still returns
     * false with a network alert.
     */
    public boolean handleResultSuccess(BaseResult result, Throwable t) {
        if (!isNetworkAvailable()) {
            showAlert(R.string.network_error);
            return false;
        }

        if (t != null) {
            showAlert(R.string.network_error);
            return false;
        }

        if (result == null || result.getRcrm() == null) {
            showAlert(R.string.network_error);
            return false;
        }
        if ("0".equals(result.getRcrm().getRC())) {
            onUnauth();
        } else if ("1".equals(result.getRcrm().getRC()) || "000".equals(result.getRcrm().getRC())) {
            return true;
        } else {
            showAlert(result.getRcrm().getRM());
        }
        return false;
    }

    /**
     * Same checks and order as handleResultSuccess. The only difference is that a failing RC shows
     * RM under the given title.
     */
    public boolean handleResultSuccessWithTitle(BaseResult result, Throwable t, int titleResId) {
        if (!isNetworkAvailable()) {
            showAlert(R.string.network_error);
            return false;
        }

        if (t != null) {
            showAlert(R.string.network_error);
            return false;
        }

        if (result == null || result.getRcrm() == null) {
            showAlert(R.string.network_error);
            return false;
        }
        if ("0".equals(result.getRcrm().getRC())) {
            onUnauth();
        } else if ("1".equals(result.getRcrm().getRC()) || "000".equals(result.getRcrm().getRC())) {
            return true;
        } else {
            showTitleAlert(getString(titleResId), result.getRcrm().getRM());
        }

        return false;
    }

    /**
     * Silent variant: no connectivity check and no alerts, except that RC "0" still opens the
     * logout dialog. Only RC "1" or "000" return true, and any other code, error or missing body
     * returns false.
     */
    public boolean handleResultSuccessNoAlert(BaseResult result, Throwable t) {
        if (t != null) {
            return false;
        }

        if (result == null || result.getRcrm() == null) {
            return false;
        }

        if ("0".equals(result.getRcrm().getRC())) {
            onUnauth();
            return false;
        }

        return "1".equals(result.getRcrm().getRC()) || "000".equals(result.getRcrm().getRC());
    }

    /**
     * Each call builds a new dialog, so several failures in a row stack several alerts. The OK
     * button closes the dialog through the library's default auto-dismiss.
     */
    public void showAlert(String message) {
        if (isDestroyed() || isFinishing()) return;
        new MaterialDialog.Builder(this)
                .content(message)
                .positiveText(R.string.ok_text)
                .build()
                .show();
    }

    public void showAlert(int messageResId) {
        if (isDestroyed() || isFinishing()) return;
        new MaterialDialog.Builder(this)
                .content(messageResId)
                .positiveText(R.string.ok_text)
                .build()
                .show();
    }

    /**
     * Title-and-message alert using resource ids. It skips destroyed or finishing activities like
     * the other alerts.
     */
    public void showTitleAlert(int titleResId, int messageResId) {
        if (isDestroyed() || isFinishing()) return;
        new MaterialDialog.Builder(this)
                .title(titleResId)
                .content(messageResId)
                .positiveText(R.string.ok_text)
                .build()
                .show();
    }

    /**
     * String overload used by handleResultSuccessWithTitle.
     */
    public void showTitleAlert(String title, String message) {
        if (isDestroyed() || isFinishing()) return;
        new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .positiveText(R.string.ok_text)
                .build()
                .show();
    }

    /**
     * Clears the whole task so the home screen becomes its only activity.
     */
    public void clickHeaderHome() {
        launchWithClear(HomeActivity.class);
    }

    /**
     * Tells the server to unbind this device's push token from the member, then clears local login
     * state. The callback ignores both result and error, so local logout always happens once the
     * call completes. The subscription is not added to mDisposables, so onDestroy does not cancel
     * it.
     */
    public void doLogout() {
        PushTokenRequest request = new PushTokenRequest();
        request.setMemberAccessToken(SharedPreferenceUtil.getInstance(getApplicationContext()).getAccessToken());
        request.setPushToken(SharedPreferenceUtil.getInstance(getApplicationContext()).getPushToken());

        ApiService.getInstance().getApi()
                .unbindMemberToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    // Resetting the static flag means the next session's home screen starts again
                    // from false.
                    isDisplayHomeAd = false;
                    SharedPreferenceUtil.getInstance(this).updateUploadMemberToken(false);
                    // Order here is not significant, but all of these must be cleared before
                    // leaving. Otherwise the login screen and later requests would still see the
                    // old token, member and bonus data.
                    SharedPreferenceUtil.getInstance(this).setAccessToken("");
                    SharedPreferenceUtil.getInstance(this).setMember(new Member());
                    SharedPreferenceUtil.getInstance(this).setPassword("");
                    SharedPreferenceUtil.getInstance(this).setMemberBonus(new MemberBonusInfo());

                    // Clearing the task keeps back navigation from returning to screens of the
                    // logged-out session.
                    launchWithClear(LoginActivity.class);
                });
    }

    /**
     * Non-cancelable, so OK is the only way out, and OK always logs out. Each RC "0" response
     * opens its own dialog.
     */
    private void onUnauth() {
        new MaterialDialog.Builder(this)
                .content(R.string.logout_content)
                .positiveText(R.string.ok_text)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        doLogout();
                    }
                })
                .cancelable(false)
                .build()
                .show();
    }

    /**
     * No extras; see launchClassExtras for the flags used.
     */
    public void launchClass(Class clazz) {
        launchClassExtras(clazz, null);
    }

    public void launchClassExtras(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // With CLEAR_TOP, if the target is already in the task, the screens above it are finished
        // and that copy is shown instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A null bundle is allowed and simply adds no extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void launchClassForResult(Class clazz, int requestCode) {
        launchClassExtraForResult(clazz, null, requestCode);
    }

    /**
     * Same flags as launchClassExtras; the result comes back to this activity's onActivityResult
     * under requestCode.
     */
    public void launchClassExtraForResult(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void launchWithClear(Class clazz) {
        Intent intent = new Intent(this, clazz);
        // NEW_TASK together with CLEAR_TASK empties the current task before starting, so the
        // target becomes the root and back leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void launchWithClearExtras(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Unlike launchClassExtras, there is no null check on bundle here.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Public entry point that subclasses call after setContentView to wire the drawer and its menu
     * button.
     */
    public void setDrawer() {
        initDrawer();
    }

    /**
     * Works only if the layout includes template_drawer. In that case it also expects
     * btn_header_menu and drawer_layout to exist, because those lookups are not null-checked. Most
     * entries launch a screen and then close the drawer.
     */
    private void initDrawer() {
        if (findViewById(R.id.template_drawer) == null) return;
        new DrawerTemplate(findViewById(R.id.template_drawer)).setCallback(new DrawerTemplate.Callback() {
            // Level-one entries with empty bodies, here and below, do nothing in this class when
            // tapped.
            @Override
            public void onClickLv1Overview() {
            }

            @Override
            public void onClickLv1Game() {

            }

            @Override
            public void onClickLv1Order() {

            }

            @Override
            public void onClickLv1Park() {

            }

            @Override
            public void onClickLv1Member() {

            }

            @Override
            public void onClickLv1About() {

            }

            @Override
            public void onClickLv1Other() {
                launchClass(OtherActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv1Fb() {
                // Opens an external page through Utils without closing the drawer, like the other
                // two social entries below it.
                Utils.openFb(BaseActivity.this);
            }

            @Override
            public void onClickLv1Line() {
                Utils.openLine(BaseActivity.this);
            }

            @Override
            public void onClickLv1Ig() {
                Utils.openIG(BaseActivity.this);
            }

            @Override
            public void onClickLv1Cart() {
                Utils.openWeb(BaseActivity.this, Constant.getEcUrl());
                drawerClose();
            }

            @Override
            public void onClickLv2MemberArea() {
                launchClass(MemberActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv2MemberCode() {
                launchClass(MemberCardActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv2Carrier() {
                launchClass(CarrierEditActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv2MemberNews() {
                launchClass(MemberNewsActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv2MemberHistory() {
                launchClass(MemberCostHistoryActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv2MemberTicket() {
                // The receipt screen opens only after the camera permission is granted, either at
                // once or through onRequestPermissionsResult. A denial offers the settings dialog
                // instead.
                checkCameraPermission(new ICameraPermissionRequest() {
                    @Override
                    public void done() {
                        launchClass(MemberCostRegister.class);
                        drawerClose();
                    }

                    @Override
                    public void denied() {
                        showSettingAlert();
                    }
                });

            }

            @Override
            public void onClickLv2MemberJoin() {
                launchClass(JoinActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv2MemberMaintain() {
                launchClass(MemberMaintainActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv2MemberDiscount() {
                Bundle bundle = new Bundle();
                bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_DISCOUNT);
                launchClassExtras(WebviewActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2MemberRule() {
                goMemberRule();
                drawerClose();
            }

            @Override
            public void onClickLv2OverviewNews() {
                // Constant supplies a ready-made bundle that selects which list NewsListActivity
                // shows. The food entry below uses the same path with another bundle.
                Bundle bundle = Constant.getHotNews();
                launchClassExtras(NewsListActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2OverviewFood() {
                Bundle bundle = Constant.getInformationNews();
                launchClassExtras(NewsListActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2OverviewInfo() {
                Bundle bundle = new Bundle();
                bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_INFO);
                launchClassExtras(WebviewActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2OverviewFloor() {
                Bundle bundle = new Bundle();
                bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_FLOOR);
                launchClassExtras(WebviewActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2OverviewDm() {
                Bundle bundle = new Bundle();
                bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_DM);
                launchClassExtras(WebviewActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2OverviewBus() {
                goShuttleBusWebview();
                drawerClose();
            }

            @Override
            public void onClickLv2GamePlay() {
                Bundle bundle = new Bundle();
                bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_GAME);
                launchClassExtras(WebviewActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2GamePoint() {
                Bundle bundle = new Bundle();
                bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_POINT);
                launchClassExtras(WebviewActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2GameBadgeMission() {
                // Refreshes member info in quiet mode, with no alerts, then opens the badge page
                // only when the stored member has a badge. If the refresh fails, the previously
                // stored member is checked; if it is null or has no badge, nothing opens and the
                // drawer stays open.
                doApiGetMemberInfo(false, new Callback() {
                    @Override
                    public void onDone() {
                        Member info = SharedPreferenceUtil.getInstance(BaseActivity.this).getMember();
                        if (info == null || info.getBadge() == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_BADGE);
                        launchClassExtras(WebviewActivity.class, bundle);
                        drawerClose();
                    }
                });

            }

            @Override
            public void onClickLv2ParkSelect() {
                // Both parking entries open the same placeholder screen.
                launchClass(ParkingPlaceholderActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv2ParkRate() {
                launchClass(ParkingPlaceholderActivity.class);
                drawerClose();
            }

            @Override
            public void onClickLv2AboutContact() {
                Bundle bundle = new Bundle();
                bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_CONTACT);
                launchClassExtras(WebviewActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2AboutPrivacy() {
                Bundle bundle = new Bundle();
                bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_PRICACY);
                launchClassExtras(WebviewActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2Restaurant() {
                Bundle bundle = new Bundle();
                bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_RESTAURANT);
                launchClassExtras(WebviewActivity.class, bundle);
                drawerClose();
            }

            @Override
            public void onClickLv2OrderHistory() {
                launchClass(OrdersActivity.class);
                drawerClose();
            }

            // The version entry's handler has an empty body, so a tap does nothing in this class.
            @Override
            public void onClickLv2AboutVersion() {
            }

            @Override
            public void onClose() {
                drawerClose();
            }
        });

        // The menu button toggles the left drawer. Its visibility is only set here, so screens
        // without setDrawer keep whatever the layout declares.
        findViewById(R.id.btn_header_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_header_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });
    }

    /**
     * Protected so subclasses can open the shuttle bus page from places other than the drawer.
     */
    protected void goShuttleBusWebview() {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_BUS);
        launchClassExtras(WebviewActivity.class, bundle);
    }

    /**
     * Assumes the layout has drawer_layout. Every drawer action that leaves the screen calls this
     * so the drawer is shut when the user returns.
     */
    private void drawerClose() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Opens the member terms page; used by the drawer and available to subclasses.
     */
    protected void goMemberRule() {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_DATA, WebviewActivity.TYPE_CONDITION);
        launchClassExtras(WebviewActivity.class, bundle);
    }

    /**
     * The callback is stored before asking, because the answer arrives later in
     * onRequestPermissionsResult. If the permission is already granted, done runs synchronously
     * and no request is made.
     */
    public void checkCameraPermission(ICameraPermissionRequest callback) {
        cameraPermissionCallback = callback;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
        } else {
            callback.done();
        }
    }

    /**
     * Positive opens the system permission settings through Utils and dismisses. Cancel only
     * closes the dialog.
     */
    public void showSettingAlert() {
        new MaterialDialog.Builder(this)
                .content(R.string.require_camera_permission)
                .negativeText(R.string.cancel_text)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Utils.openPermissionSetting(BaseActivity.this);
                        dialog.dismiss();
                    }
                })
                .positiveText(R.string.setting_text)
                .build()
                .show();
    }

    /**
     * Last callback passed to checkCameraPermission. It is never cleared, so a later camera
     * permission result would reach the same callback again.
     */
    public ICameraPermissionRequest cameraPermissionCallback;

    /**
     * done runs when the camera may be used; denied runs when the request was refused.
     */
    public interface ICameraPermissionRequest {
        void done();
        void denied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Results that arrive before any checkCameraPermission call are ignored.
        if (cameraPermissionCallback == null) return;

        if (requestCode == PERMISSION_CAMERA) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraPermissionCallback.done();
            } else {
                cameraPermissionCallback.denied();
            }
        }
    }

    /**
     * Completion callback for the doApi* helpers, invoked on the main thread.
     */
    public interface Callback {
        void onDone();
    }

    /**
     * A non-null callback selects alert mode, which reports failures through handleResultSuccess.
     * A null callback selects quiet mode, where only a usable result is stored.
     */
    public void doApiGetMemberInfo(Callback callback) {
        doApiGetMemberInfo(callback != null, callback);
    }

    private void doApiGetMemberInfo(boolean showAlert, Callback callback) {
        // Added to mDisposables, so the result is dropped if the activity is destroyed first.
        mDisposables.add(ApiService.getInstance().getApi()
                .getMemberInfo(DefaultRequest.getRequest(BaseActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    // Quiet mode skips RC checks and alerts and stores any non-null result body.
                    // The callback runs whether or not the call succeeded.
                    if (!showAlert) {
                        if (result != null && result.getResult() != null) {
                            SharedPreferenceUtil.getInstance(BaseActivity.this).setMember(result.getResult());
                        }
                        if (callback != null) callback.onDone();
                        return;
                    }

                    // Alert mode stores the member only after handleResultSuccess passes. The
                    // callback still runs after a failure, so callers read whatever member was
                    // stored before. A null callback never reaches this line, because it selects
                    // quiet mode.
                    if (handleResultSuccess(result, t)) SharedPreferenceUtil.getInstance(BaseActivity.this).setMember(result.getResult());
                    callback.onDone();
                }));
    }

    /**
     * Like quiet member refresh: stores any non-null bonus result without RC checks or alerts,
     * then calls back, even after an error.
     */
    public void doApiGetMemberBonus(Callback callback) {
        mDisposables.add(ApiService.getInstance().getApi()
                .getMemberBonus(DefaultRequest.getRequest(BaseActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    if (result != null && result.getResult() != null) SharedPreferenceUtil.getInstance(BaseActivity.this).setMemberBonus(result.getResult());
                    if (callback != null) callback.onDone();
                }));
    }

    /**
     * Category list request with no member parameters. Any non-null result is cached, and the
     * callback runs either way.
     */
    public void doApiGetCategory(Callback callback) {
        mDisposables.add(ApiService.getInstance().getApi()
                .getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    if (result != null && result.getResult() != null) {
                        SharedPreferenceUtil.getInstance(BaseActivity.this).setCategoryResult(result.getResult());
                    }
                    if (callback != null) callback.onDone();
                }));
    }

    /**
     * Sets the unread badge on view_notification in two steps. Own unread notifications win at
     * once. Only when that count is 0 are public notifications checked. Failures leave the icon
     * unchanged, except that RC "0" opens the logout dialog.
     */
    protected void doApiGetOwnNotification() {
        View viewNotification = findViewById(R.id.view_notification);
        if (viewNotification == null) return;

        mDisposables.add(ApiService.getInstance().getApi()
                .getOwnNotificationList(NotificationRequest.getRequest(this, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    if (!handleResultSuccessNoAlert(result, t)) return;

                    if (result.getNotReadCount() == 0) {
                        doApiGetPublicNotification(viewNotification);
                    } else {
                        // Example: own notifications report 3 unread, so the new-item icon is set
                        // and the public list is never requested.
                        viewNotification.setBackgroundResource(R.mipmap.icon__new_n);
                    }
                }));
    }

    /**
     * Second step of the badge check. Here an unread count of 0 switches the icon back to the
     * plain one.
     */
    protected void doApiGetPublicNotification(View viewNotification) {
        getDisposable().add(ApiService.getInstance().getApi()
                .getPublicNotificationList(NotificationRequest.getRequest(this, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, t) -> {
                    if (!handleResultSuccessNoAlert(result, t)) return;

                    if (result.getNotReadCount() > 0) {
                        viewNotification.setBackgroundResource(R.mipmap.icon__new_n);
                    } else {
                        viewNotification.setBackgroundResource(R.mipmap.icon__new);
                    }
                }));
    }

    /**
     * Both autoDismiss(false) and cancelable(false) keep the dialog up, even after OK is tapped.
     * It can only be left by going to the store page.
     */
    private void showForceAlert(String serverVersion) {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.version_message, serverVersion))
                .positiveText(R.string.ok_text)
                .autoDismiss(false)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Utils.openGooglePlay(BaseActivity.this);
                    }
                })
                .show();
    }
}
