package com.obvarel.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.widget.TextView;

import com.obvarel.app.network.data.Coupon;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: input rules, date formatting, unit conversion and the
 * intents that leave the app.
 */
public class Utils {

    /**
     * Dates and times come from the server in this form, e.g. "2024/01/31 18:30:00".
     */
    private static final String SERVER_DATE_TIME = "yyyy/MM/dd HH:mm:ss";
    private static final String DISPLAY_DATE = "yyyy/MM/dd";
    private static final String DISPLAY_DATE_TIME = "yyyy/MM/dd HH:mm";
    /**
     * Letters of a national ID in the order of their two-digit codes 10, 11, 12 ...
     */
    private static final String ID_LETTERS = "ABCDEFGHJKLMNPQRSTUVXYWZIO";
    private static final String FB_PAGE_URL = "https://www.facebook.com/ExamplePage";
    private static final String LINE_URL = "https://line.me/R/ti/p/@ExamplePage";
    private static final String IG_URL = "https://www.instagram.com/ExamplePage";

    // ---- input rules ----

    /**
     * Taiwan national ID: a letter, 1 or 2, then 8 digits whose weighted sum with the letter's
     * code is a multiple of 10.
     */
    public static boolean isIdValid(String id) {
        if (id == null || !id.matches("[A-Z][12]\\d{8}")) return false;
        int code = ID_LETTERS.indexOf(id.charAt(0)) + 10;
        int sum = code / 10 + (code % 10) * 9;
        for (int i = 1; i < 9; i++) {
            sum += (id.charAt(i) - '0') * (9 - i);
        }
        sum += id.charAt(9) - '0';
        return sum % 10 == 0;
    }

    /**
     * Mobile number: 10 digits starting with 09.
     */
    public static boolean isPhoneValid(String phone) {
        return phone != null && phone.matches("09\\d{8}");
    }

    /**
     * Password: 6 to 12 letters and digits, with at least one of each.
     */
    public static boolean isPasswordValid(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,12}");
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the text holds a character that is neither a letter, a digit nor a space.
     */
    public static boolean isContainSymbol(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) return true;
        }
        return false;
    }

    public static boolean isContainNumber(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) return true;
        }
        return false;
    }

    /**
     * Mobile barcode carrier after its leading "/": exactly 7 of 0-9, A-Z, '.', '+', '-'.
     */
    public static boolean isCorrectCarrier(String carrier) {
        return carrier != null && carrier.matches("[0-9A-Z.+\\-]{7}");
    }

    /**
     * Carrier text being typed: only allowed characters, at most 7 of them.
     */
    public static boolean isCarrierCharValid(String carrier) {
        return carrier != null && carrier.matches("[0-9A-Z.+\\-]{0,7}");
    }

    /**
     * Invoice number: 2 upper-case letters then 8 digits.
     */
    public static boolean isTicketValid(String ticket) {
        return ticket != null && ticket.matches("[A-Z]{2}\\d{8}");
    }

    // ---- dates ----

    public static SimpleDateFormat getDisplayDateFormat() {
        return new SimpleDateFormat(DISPLAY_DATE, Locale.US);
    }

    /**
     * Server date (time) to "yyyy/MM/dd"; text that is not a date is returned as it is.
     */
    public static String convertDate(String date) {
        return convertServerDate(date, DISPLAY_DATE);
    }

    /**
     * Server date time to "yyyy/MM/dd HH:mm".
     */
    public static String convertDateTime(String date) {
        return convertServerDate(date, DISPLAY_DATE_TIME);
    }

    /**
     * Order pickup time to "yyyy/MM/dd HH:mm".
     */
    public static String convertOrderDateTime(String date) {
        return convertDateTime(date);
    }

    private static String convertServerDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) return "";
        for (String in : new String[]{SERVER_DATE_TIME, DISPLAY_DATE}) {
            try {
                Date d = new SimpleDateFormat(in, Locale.US).parse(date);
                return new SimpleDateFormat(pattern, Locale.US).format(d);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return date;
    }

    /**
     * {start, end} as yyyyMMdd: end is today, start is the same day the given number of months
     * before.
     */
    public static String[] getDateRangeString(int months) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String end = format.format(calendar.getTime());
        calendar.add(Calendar.MONTH, -months);
        return new String[]{format.format(calendar.getTime()), end};
    }

    /**
     * Coupons that end soonest come first; coupons without an end date go last.
     */
    public static Comparator<Coupon> getComparator() {
        return new Comparator<Coupon>() {
            @Override
            public int compare(Coupon a, Coupon b) {
                String endA = a.getRedeemEndDate();
                String endB = b.getRedeemEndDate();
                if (endA.isEmpty() || endB.isEmpty()) return Boolean.compare(endA.isEmpty(), endB.isEmpty());
                return endA.compareTo(endB);
            }
        };
    }

    // ---- numbers and text ----

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rounded to a whole number, without grouping, e.g. 12345.6 gives "12346".
     */
    public static String doubleToStringNoDecimal(double value) {
        return String.format(Locale.US, "%.0f", value);
    }

    /**
     * Lower-case hex SHA-256 of the UTF-8 text.
     */
    public static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.e(e.toString());
            return "";
        }
    }

    /**
     * Makes the first occurrence of each link text in the view's text clickable with the span of
     * the same index. Spans already set on the text stay, so calls can be repeated.
     */
    public static void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannable = new SpannableString(textView.getText());
        String text = spannable.toString();
        for (int i = 0; i < links.length; i++) {
            int start = text.indexOf(links[i]);
            if (start < 0) continue;
            spannable.setSpan(clickableSpans[i], start, start + links[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * The string resource with the given name, or "" when there is none.
     */
    public static String getStringResourceByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    // ---- app version ----

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the latest version in the server config (android_app_latest_version) is newer
     * than the installed one, comparing the dotted numbers part by part.
     */
    public static boolean isForceUpdate(Context context) {
        String latest = SharedPreferenceUtil.getInstance(context).getConfigAppVersion();
        if (TextUtils.isEmpty(latest)) return false;
        String[] server = latest.trim().split("\\.");
        String[] app = getAppVersionName(context).trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, app.length); i++) {
            int s = i < server.length ? leadingNumber(server[i]) : 0;
            int a = i < app.length ? leadingNumber(app[i]) : 0;
            if (s != a) return s > a;
        }
        return false;
    }

    private static int leadingNumber(String part) {
        int n = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }

    // ---- intents ----

    public static void openWeb(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openFb(Context context) {
        openWeb(context, FB_PAGE_URL);
    }

    public static void openLine(Context context) {
        openWeb(context, LINE_URL);
    }

    public static void openIG(Context context) {
        openWeb(context, IG_URL);
    }

    /**
     * This app's page in the store app, else on the store's web site.
     */
    public static void openGooglePlay(Context context) {
        String packageName = context.getPackageName();
        if (!start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            openWeb(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * The system settings screen of this app, where its permissions can be granted.
     */
    public static void openPermissionSetting(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, null));
    }

    /**
     * Starts the intent, in a new task when the context is not an activity. Returns false when no
     * app can handle it.
     */
    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e(e.toString());
            return false;
        }
    }
}
