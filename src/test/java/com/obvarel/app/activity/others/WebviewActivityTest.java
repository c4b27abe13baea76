/*
 * Exercises WebviewActivity, which is opened with a numeric page code in BUNDLE_DATA. The tests
 * check which URL or inline HTML each code loads. They also check the JavaScript bridge registered
 * as Android, which opens the QR scanner and reports the outcome back to the page by evaluating
 * script. Finally they check how the chrome client answers device permission requests and how the
 * web client handles a mail link. loaded reads the shadow WebView, so pages loaded by URL and
 * pages given HTML can be compared as one string.
 */
package com.obvarel.app.activity.others;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obvarel.app.AppTestBase;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.activity.member.QrcodeScanActivity;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.DefaultRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebviewActivityTest extends AppTestBase {

    private static WebviewActivity open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("BUNDLE_DATA", page);
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    /** The URL the page loaded, or the HTML it was given. */
    private static String loaded(ShadowWebView web) {
        // A URL load takes precedence. Otherwise the loadData payload is Base64-decoded as UTF-8.
        // An empty string means nothing has loaded yet, and the waits rely on that.
        if (web.getLastLoadedUrl() != null) return web.getLastLoadedUrl();
        return web.getLastLoadData() == null ? "" : new String(Base64.decode(web.getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void eachPageLoadsItsConfigPageOrMembersLink() {
        signIn("A123456789", "Abc12345");
        // Several pages are built from the stored configs, so the test waits until they exist.
        waitFor(() -> !prefs().getConfigs().isEmpty());
        // The badge page reads the member that the drawer or the member screen stored.
        prefs().setMember(ApiService.getInstance().getApi().getMemberInfo(DefaultRequest.getRequest(RuntimeEnvironment.getApplication())).blockingGet().getResult());
        // The expected URLs include the current access token, so the check also proves the token
        // is appended on the pages that need it.
        String web = Constant.getHost() + "web/", token = prefs().getAccessToken();
        // Each row pairs a page code with either an expected URL or a fragment of inline HTML.
        Object[][] pages = {
                {1010101, web + "game?from=app&account=100000000001&user_access_token=" + token},
                {1010102, web + "benefit"}, {1010103, web + "mall-info"}, {1010104, web + "dm"},
                {1010107, "<h3>聯絡我們</h3>"}, {1010108, web + "privacy"}, {1010110, web + "floor"},
                {1010112, "<h3>禮券使用說明</h3>"}, {1010113, web + "terms"}, {1010114, web + "privacy"},
                {1010115, web + "traffic"}, {1010116, web + "discount"}, {1010117, web + "mission?token=" + token},
                {1010118, Constant.getHost() + "restaurant?level=B&name=%E7%8E%8B%E5%B0%8F%E6%98%8E&gender=M"
                        + "&mobile=8860912345678&email=demo%40example.com&member_id=M0001&member_card=100000000001"},
                {1010120, "若您不同意提供前述個人資料或為此授權"}};
        for (Object[] page : pages) {
            ShadowWebView shadow = shadowOf((WebView) open((Integer) page[0]).findViewById(R.id.webview));
            waitFor(() -> !loaded(shadow).isEmpty());
            String expected = (String) page[1];
            assertTrue(page[0] + " loaded " + loaded(shadow),
                    expected.startsWith("http") ? loaded(shadow).equals(expected) : loaded(shadow).contains(expected));
        }
    }

    @Test
    public void bridgeScanHandsTheScannedTextBackToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn("A123456789", "Abc12345");
        WebviewActivity page = open(1010103);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        // The registered bridge object is fetched by its JavaScript name and called directly, as
        // page script would call it.
        WebviewActivity.WebAppInterface bridge = (WebviewActivity.WebAppInterface) web.getJavascriptInterface("Android");

        bridge.openCameraProcessQrcode();
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(QrcodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        QrcodeScanActivity scanner = Robolectric.buildActivity(QrcodeScanActivity.class, scan.intent).setup().get();
        // The scanned text holds a space and double quotes. They must reach the page inside a
        // quoted JavaScript string, with each quote backslash-escaped.
        scanner.handleResult(new Result("MC0001 \"x\"", null, null, BarcodeFormat.QR_CODE));
        shadowOf(page).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // idle runs the posted work, so the last evaluated script reflects the scan result.
        idle();
        assertEquals("javascript:qrCodeProcessed(\"MC0001 \\\"x\\\"\");", web.getLastEvaluatedJavascript());

        bridge.openCameraProcessQrcode();
        // A cancelled scan must tell the page to close its scanner instead of passing on any text.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("javascript:closeScanner();", web.getLastEvaluatedJavascript());
    }

    @Test
    public void onlyThePagesOwnSiteGetsDevicesAndOtherLinksOpenNoCrash() {
        signIn("A123456789", "Abc12345");
        waitFor(() -> !prefs().getConfigs().isEmpty());
        WebviewActivity page = open(1010103);
        WebView view = page.findViewById(R.id.webview);
        waitFor(() -> !loaded(shadowOf(view)).isEmpty());
        // The answers are recorded in order: the first request comes from the app's own host, the
        // second from another origin. So grant then deny means only the own host gets the camera.
        List<String> answers = new ArrayList<>();
        for (String origin : new String[]{Constant.getHost(), "https://other.example/"}) {
            shadowOf(view).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                @Override public Uri getOrigin() { return Uri.parse(origin); }
                @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
                @Override public void grant(String[] resources) { answers.add("grant"); }
                @Override public void deny() { answers.add("deny"); }
            });
        }
        assertEquals(Arrays.asList("grant", "deny"), answers);

        // No app here handles a mail link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:service@example.com"));
    }
}
