/*
 * Process-wide store for login, member and configuration data, kept in the private preferences
 * file "data". Simple values are saved as strings or a boolean. Objects and lists are serialized
 * to JSON with Gson and parsed again on every read, so each getter returns a fresh object. When
 * nothing is stored, getters fall back to "", false, an empty list or map, or a blank Member, but
 * the bonus and category getters return null. Per-member lists of mobiles and card numbers are
 * each stored as one JSON map keyed by member id.
 */
package com.obvarel.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvarel.app.network.data.Config;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.network.data.MemberBonusInfo;
import com.obvarel.app.network.result.CategoryListResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class SharedPreferenceUtil {
    private SharedPreferences sharedPreferences;

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    static SharedPreferenceUtil instance;

    private final String CONFIG_DATA = "CONFIG_DATA";
    private final String PASSWORD = "PASSWORD";
    private final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private final String MEMBER = "MEMBER";
    /**
     * The stored key is "CATEGORY", not the field name; changing this string would orphan data
     * already saved.
     */
    private final String CATEGORY_RESULT = "CATEGORY";
    public static final String PUSH_TOKEN = "PUSH_TOKEN";
    public static final String MEMBER_BONUS = "MEMBER_BONUS";
    public static final String SHUTTLE_BUS = "SHUTTLE_BUS";
    public static final String COMMON_DIVIDE_MOBILE = "COMMON_DIVIDE_MOBILE";
    public static final String COMMON_DIVIDE_CARD_NO = "COMMON_DIVIDE_CARD_NO";
    public static final String CARRIER = "CARRIER";
    public static final String ADD_MEMBER_TOKEN = "ADD_MEMBER_TOKEN";

    private SharedPreferenceUtil(Context context) {
        sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used to open the file; later calls return the existing
     * instance and ignore their argument.
     */
    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                instance = new SharedPreferenceUtil(context);
            }
        }
        return instance;
    }

    public void setConfigs(ArrayList<Config> config) {
        sharedPreferences.edit().putString(CONFIG_DATA, new Gson().toJson(config)).apply();
    }

    public ArrayList<Config> getConfigs() {
        String originData = sharedPreferences.getString(CONFIG_DATA, "");
        Type typeOfList = new TypeToken<ArrayList<Config>>() { }.getType();
        // Gson returns null for the empty default string, which is turned into an empty list
        // below.
        ArrayList<Config> data = new Gson().fromJson(originData, typeOfList);
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * Scans configs in stored order and returns the value of the first entry whose key is
     * "android_app_latest_version", or "" when none matches.
     */
    public String getConfigAppVersion(){
        ArrayList<Config> configs = getConfigs();
        for (Config c: configs) {
            if ("android_app_latest_version".equals(c.getKey())) {
                return c.getValue();
            }
        }
        return "";
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a getter
     * called right after sees the new value.
     */
    public void setAccessToken(String accessToken) {
        sharedPreferences.edit().putString(ACCESS_TOKEN, accessToken).apply();
    }

    public String getAccessToken() {
        return sharedPreferences.getString(ACCESS_TOKEN, "");
    }

    public void setPushToken(String pushToken) {
        sharedPreferences.edit().putString(PUSH_TOKEN, pushToken).apply();
    }

    public String getPushToken() {
        return sharedPreferences.getString(PUSH_TOKEN, "");
    }

    public void setPassword(String password) {
        sharedPreferences.edit().putString(PASSWORD, password).apply();
    }

    public String getPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }

    public void setMemberBonus(MemberBonusInfo memberBonusInfo) {
        sharedPreferences.edit().putString(MEMBER_BONUS, new Gson().toJson(memberBonusInfo)).apply();
    }

    /**
     * Returns null when nothing has been saved, because Gson parses the empty default as null.
     */
    public MemberBonusInfo getMemberBonus() {
        String originData = sharedPreferences.getString(MEMBER_BONUS, "");
        return new Gson().fromJson(originData, MemberBonusInfo.class);
    }

    public void setMember(Member member) {
        sharedPreferences.edit().putString(MEMBER, new Gson().toJson(member)).apply();
    }

    /**
     * Never returns null: with no stored member it builds an empty Member holding an empty
     * MemberInfo, so callers can read member info without a null check.
     */
    public Member getMember() {
        Member member = new Gson().fromJson(sharedPreferences.getString(MEMBER, ""), Member.class);
        if (member == null) {
            member = new Member();
            member.setMemberInfo(new Member.MemberInfo());
        }
        return member;
    }

    public void setCategoryResult(CategoryListResult.CategoryResult categoryResult) {
        sharedPreferences.edit().putString(CATEGORY_RESULT, new Gson().toJson(categoryResult)).apply();
    }

    /**
     * Like getMemberBonus, this yields null until setCategoryResult has stored something.
     */
    public CategoryListResult.CategoryResult getCategoryResult() {
        String originData = sharedPreferences.getString(CATEGORY_RESULT, "");
        return new Gson().fromJson(originData, CategoryListResult.CategoryResult.class);
    }

    public void setShuttleBus(String url) {
        sharedPreferences.edit().putString(SHUTTLE_BUS, url).apply();
    }

    public String getShuttleBus() {
        return sharedPreferences.getString(SHUTTLE_BUS, "");
    }

    private HashMap<String, ArrayList<String>> getCommonData(String key) {
        String originData = sharedPreferences.getString(key, "");
        Type type = new TypeToken<HashMap<String, ArrayList<String>>>() { }.getType();
        HashMap<String, ArrayList<String>> data = new Gson().fromJson(originData, type);
        return data == null ? new HashMap<>() : data;
    }

    /**
     * Reads, changes and rewrites the whole map for the key. An empty member id is ignored, a
     * missing list is created, and a value already in the list returns before anything is written.
     * Example: with {"m1":["a"]}, adding "a" for m1 changes nothing, while adding "b" saves
     * {"m1":["a","b"]}.
     */
    private void setCommonData(String key, String memberId, String value) {
        if (TextUtils.isEmpty(memberId)) return;
        HashMap<String, ArrayList<String>> commonData = getCommonData(key);

        if (commonData.get(memberId) == null) {
            commonData.put(memberId, new ArrayList<>());
        }

        ArrayList<String> data = commonData.get(memberId);
        if (data.contains(value)) return;
        data.add(value);
        sharedPreferences.edit().putString(key, new Gson().toJson(commonData)).apply();
    }

    /**
     * The list comes from a fresh parse, so changing it does not alter what is stored; only the
     * add methods persist new entries.
     */
    private ArrayList<String> getCommonDataWithMemberId(String key, String memberId) {
        ArrayList<String> data = getCommonData(key).get(memberId);
        return data == null ? new ArrayList<>() : data;
    }

    public ArrayList<String> getCommonMobiles(String memberId) {
        return getCommonDataWithMemberId(COMMON_DIVIDE_MOBILE, memberId);
    }

    public void addCommonMobileWithMemberId(String memberId, String mobile) {
        setCommonData(COMMON_DIVIDE_MOBILE, memberId, mobile);
    }

    public ArrayList<String> getCommonCardNos(String memberId) {
        return getCommonDataWithMemberId(COMMON_DIVIDE_CARD_NO, memberId);
    }

    public void addCommonCardNoWithMemberId(String memberId, String cardNo) {
        setCommonData(COMMON_DIVIDE_CARD_NO, memberId, cardNo);
    }

    public void updateUploadMemberToken(boolean upload) {
        sharedPreferences.edit().putBoolean(ADD_MEMBER_TOKEN, upload).apply();
    }

    /**
     * Defaults to false until updateUploadMemberToken has stored a value.
     */
    public boolean isUploadMemberToken() {
        return sharedPreferences.getBoolean(ADD_MEMBER_TOKEN, false);
    }
}
