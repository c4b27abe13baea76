package com.obvarel.app;

import android.os.Bundle;
import android.util.Base64;

import com.obvarel.app.template.BottomTemplateInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * App-wide settings and small builders. The server host and the order token are settings
 * (system properties app.host and app.order_token), so a run can point the app at any server.
 */
public class Constant {

    /**
     * Base URL of the API; IApi paths are relative to it, so it ends with "/".
     */
    public static String getHost() {
        return System.getProperty("app.host", "http://127.0.0.1:8080/");
    }

    public static String getOrderUrl() {
        return getHost() + "order/list";
    }

    public static String getUpdateOrderUrl() {
        return getHost() + "order/update";
    }

    /**
     * Secret put in front of the order request parameters before hashing them.
     */
    public static String getOrderToken() {
        return System.getProperty("app.order_token", "order-token");
    }

    public static String getRestaurantUrl() {
        return getHost() + "restaurant";
    }

    public static String getEcUrl() {
        return getHost() + "shop";
    }

    /**
     * The login account is the national ID number itself.
     */
    public static String getAccountPrefix() {
        return "";
    }

    /**
     * Country code put in front of a mobile number sent to the server.
     */
    public static String getMobilePrefix() {
        return "886";
    }

    /**
     * Tabs of the bottom bar, in display order.
     */
    public static ArrayList<BottomTemplateInfo> getBottomInfos() {
        ArrayList<BottomTemplateInfo> infos = new ArrayList<>();
        infos.add(new BottomTemplateInfo(BottomTemplateInfo.Mode.Home, R.mipmap.icon_home, R.string.template_bottom_home_text));
        infos.add(new BottomTemplateInfo(BottomTemplateInfo.Mode.Park, R.mipmap.icon_parking, R.string.page_a0_00_00_00_bottom_parking_text));
        infos.add(new BottomTemplateInfo(BottomTemplateInfo.Mode.Member, R.mipmap.icon_member, R.string.page_a0_00_00_00_drawer_lv1_member_text));
        infos.add(new BottomTemplateInfo(BottomTemplateInfo.Mode.Game, R.mipmap.icon_game, R.string.page_a0_00_00_00_drawer_lv1_game_text));
        return infos;
    }

    public static int getEmptyIcon() {
        return R.mipmap.icon_prompt;
    }

    /**
     * News list opened on the mall news tab (category 26).
     */
    public static Bundle getHotNews() {
        Bundle bundle = new Bundle();
        bundle.putString(BaseActivity.BUNDLE_DISPLAY_CATEGORY, "26");
        return bundle;
    }

    /**
     * News list opened on the food information tab (category 9).
     */
    public static Bundle getInformationNews() {
        Bundle bundle = new Bundle();
        bundle.putString(BaseActivity.BUNDLE_DISPLAY_CATEGORY, "9");
        return bundle;
    }

    /**
     * Wraps an HTML fragment in a page sized to the screen, base64-encoded for
     * WebView.loadData(data, "text/html; charset=utf-8", "base64").
     */
    public static String getHtmlData(String content) {
        return toBase64Page("body{margin:8px;word-wrap:break-word;}", content);
    }

    /**
     * Like getHtmlData, with images and frames of news content scaled to the screen width.
     */
    public static String getNewsHtmlData(String content) {
        return toBase64Page("body{margin:8px;word-wrap:break-word;}img,iframe{max-width:100%;height:auto;}", content);
    }

    private static String toBase64Page(String style, String content) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>" + style + "</style></head><body>"
                + (content == null ? "" : content)
                + "</body></html>";
        return Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
