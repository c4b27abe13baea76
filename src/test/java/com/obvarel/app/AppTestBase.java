package com.obvarel.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.LoginRequest;
import com.obvarel.app.network.result.LoginResult;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against one stub server per JVM (reseeded before every test), with the app's
 * host setting pointed at it and the app's stored data cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    private static final List<Throwable> rxErrors = new CopyOnWriteArrayList<>();

    /** Runs before the first application is created, so BaseApp's calls reach this server too. */
    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.host", serverHost());
        }
    }

    private static String serverHost() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    @Before
    public void resetServer() {
        server.reset();
        rxErrors.clear();
        idle();
    }

    /**
     * Forgets the preferences singleton, which would keep this test's application for the next
     * test's start otherwise, brings the app back online, and fails on an error in a subscriber
     * while offline.
     */
    @After
    public void forgetPreferences() throws Exception {
        Field instance = SharedPreferenceUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        enableClicks();
        if (!serverHost().equals(System.getProperty("app.host"))) {
            System.setProperty("app.host", serverHost());
            newApiService();
        }
        RxJavaPlugins.reset();
        if (!rxErrors.isEmpty()) throw new AssertionError("error in a subscriber", rxErrors.get(0));
    }

    /**
     * Points the app at a port where nothing listens, as when the network is down. Requests then
     * fail at once on the calling thread, and idle() delivers their results. An error thrown in a
     * subscriber (the app would crash) is kept for the end of the test.
     */
    protected static void goOffline() throws Exception {
        System.setProperty("app.host", "http://127.0.0.1:1/");
        newApiService();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(rxErrors::add);
    }

    private static void newApiService() throws Exception {
        Field instance = ApiService.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static SharedPreferenceUtil prefs() {
        return SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Signs the demo member in as LoginActivity does, storing the token and password. */
    protected static void signIn(String account, String password) {
        LoginResult result = ApiService.getInstance().getApi()
                .login(new LoginRequest(account, password)).blockingGet();
        prefs().setPassword(password);
        prefs().setAccessToken(result.getResult().getMemberAccessToken());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the io threads and the main looper run until the condition holds (or fails after 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogContent() {
        Dialog dialog = latestDialog();
        return dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getContentView() != null
                ? ((MaterialDialog) dialog).getContentView().getText().toString() : null;
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Taps a view as a user does, a frame after any earlier tap: ButterKnife ignores clicks until
     * a main-looper post of the previous click has run, and the end of a test drops that post.
     */
    protected static void tap(View view) {
        enableClicks();
        view.performClick();
    }

    private static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started screen with its BUNDLE_DATA or category, or the URL of a view intent; "-" when none. */
    protected static String describeNext(Activity activity) {
        Intent intent = nextStarted(activity);
        if (intent == null) return "-";
        if (intent.getComponent() == null) return intent.getDataString();
        android.os.Bundle extras = intent.getExtras() == null ? new android.os.Bundle() : intent.getExtras();
        Object data = extras.containsKey("BUNDLE_DATA") ? extras.get("BUNDLE_DATA") : extras.get("BUNDLE_DISPLAY_CATEGORY");
        return intent.getComponent().getShortClassName().replaceFirst(".*\\.", "") + (data == null ? "" : " " + data);
    }

    /** texts(view) once the view is laid out tall enough for every row of a list in it to be bound. */
    protected static String rowTexts(View view) {
        idle();
        return texts(laidOut(view, 480, 4000));
    }

    /** Measures and lays the view out at this size, as a frame would (so that list rows are bound). */
    public static <V extends View> V laidOut(V view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** All visible texts under a view, joined by new lines. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /**
     * Plays the Facebook SDK's part after a sign-in: its FacebookActivity, started with the given
     * intent, answers the SDK's login request with a token result, which the SDK hands to the
     * callback the activity registered. The token is already expired, so the SDK fetches no profile.
     */
    protected static void facebookSignedIn(Activity activity, Intent facebook, String fbToken) throws Exception {
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken(fbToken, FacebookSdk.getApplicationId(), "fb-user",
                Collections.singleton("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(1000), new Date(), null);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(activity).receiveResult(facebook, Activity.RESULT_OK, data);
    }
}
