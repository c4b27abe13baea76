// Stub server, coupon and voucher calls: the points-mall catalogue and exchange, the member's
// coupons (list, history, detail, redeem), gift vouchers and the goods ledger, and transfers.
package com.obvarel.stub.server;

import static com.obvarel.stub.server.StubServer.DAY;
import static com.obvarel.stub.server.StubServer.active;
import static com.obvarel.stub.server.StubServer.arr;
import static com.obvarel.stub.server.StubServer.bool;
import static com.obvarel.stub.server.StubServer.byId;
import static com.obvarel.stub.server.StubServer.cardOf;
import static com.obvarel.stub.server.StubServer.env;
import static com.obvarel.stub.server.StubServer.fail;
import static com.obvarel.stub.server.StubServer.list;
import static com.obvarel.stub.server.StubServer.now;
import static com.obvarel.stub.server.StubServer.num;
import static com.obvarel.stub.server.StubServer.object;
import static com.obvarel.stub.server.StubServer.ok;
import static com.obvarel.stub.server.StubServer.out;
import static com.obvarel.stub.server.StubServer.outAll;
import static com.obvarel.stub.server.StubServer.str;
import static com.obvarel.stub.server.StubServer.strings;
import static com.obvarel.stub.server.StubServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Coupons {
    /** Names of coupon_states "0" valid, "1" used, "2" returned, "3" expired, "4" transferred. */
    private static final String[] STATES = {"可使用", "已使用", "已退貨", "已過期", "已轉贈"};
    private static final String COUPON = "coupon_states", GIFT = "gift_cert_states";

    private final StubServer s;

    Coupons(StubServer s) {
        this.s = s;
    }

    void register() {
        s.member("api/coupon/search", (req, m) -> ok(object("coupon_list", outAll(mall()))));
        s.member("api/coupon/detail", this::mallDetail);
        s.member("api/coupon/exchange", this::exchange);
        s.member("api/member/coupon_search", (req, m) -> ok(object("my_coupon_list", outAll(inState(list(arr(m, "coupons")), COUPON, true, 0)))));
        s.member("api/member/coupon_history", (req, m) -> ok(object("my_coupon_history",
                outAll(inState(list(arr(m, "coupons")), COUPON, false, num(req, "time_interval"))))));
        s.member("api/member/coupon_detail", (req, m) -> myCoupon(req, m, "my_coupon_info"));
        s.member("api/member/coupon_history_detail", (req, m) -> myCoupon(req, m, "my_coupon_history_info"));
        s.member("api/member/coupon_code", this::redeem);
        s.member("api/member/coupon_give", this::give);
        s.member("api/member/gift_cert_search", this::giftSearch);
        s.member("api/member/gift_cert_detail", (req, m) -> {
            JsonObject gift = byId(arr(m, "gifts"), "id", str(req, "my_gift_cert_id"));
            return gift == null ? fail("查無此禮券") : ok(object("my_gift_cert_info", out(gift)));
        });
    }

    // ---- points mall ----

    /** Catalogue coupons bought with points, within their redeem period. */
    private List<JsonObject> mall() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : active(arr(s.data, "coupons"), "redeem_start_date", "redeem_end_date")) {
            if (!bool(c, "coupon_is_free")) found.add(c);
        }
        return found;
    }

    private JsonObject mallDetail(JsonObject req, JsonObject m) {
        JsonObject c = byId(arr(s.data, "coupons"), "id", str(req, "id"));
        if (c == null || !mall().contains(c)) return fail("查無此優惠券");
        String refusal = refusal(c, m);
        JsonObject result = object("coupon_detail", out(c));
        result.addProperty("coupon_is_can_exchange", refusal == null);
        result.addProperty("coupon_exchange_description", refusal == null ? "可兌換" : refusal);
        return ok(result);
    }

    private static String refusal(JsonObject coupon, JsonObject m) {
        if (num(coupon, "unredeemed_num") <= 0) return "此優惠券已兌換完畢";
        return Members.points(m)[0] < num(coupon, "coupon_points") ? "點數不足，無法兌換" : null;
    }

    /** Spends the member's points, lowers the stock and gives the member the coupon. */
    private JsonObject exchange(JsonObject req, JsonObject m) {
        JsonObject c = byId(arr(s.data, "coupons"), "id", str(req, "coupon_id"));
        if (c == null || !mall().contains(c)) return fail("查無此優惠券");
        if (cardOf(m, str(req, "cardNo")) == null) return fail("會員卡號錯誤");
        String refusal = refusal(c, m);
        if (refusal != null) return fail(refusal);
        String memo = str(req, "memo").isEmpty() ? "點數兌換" : str(req, "memo");
        Members.addPoints(m, num(c, "coupon_points"), true, 0, memo + "：" + str(c, "title"), "", "");
        c.addProperty("unredeemed_num", num(c, "unredeemed_num") - 1);
        String time = now();
        JsonObject mine = strings("id", s.next("MC"), "coupon_id", str(c, "id"), "coupon_no", s.next("80000000"), "coupon_Date", time);
        fill(mine, c);
        arr(m, "coupons").add(mine);
        return ok(strings("exchange_time", time, "coupon_no", str(mine, "coupon_no")));
    }

    static JsonObject catalogue(StubServer s, String id) {
        return byId(arr(s.data, "coupons"), "id", id);
    }

    /** Completes a member's coupon with its catalogue entry's fields, and a state when it has none. */
    static void fill(JsonObject mine, JsonObject def) {
        if (def != null) {
            for (Map.Entry<String, JsonElement> e : def.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("unredeemed_num") && !mine.has(e.getKey())) mine.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (!mine.has(COUPON)) mine.addProperty(COUPON, "0");
        mine.addProperty("coupon_states_name", STATES[num(mine, COUPON)]);
    }

    // ---- member's coupons ----

    /** Valid items, or the used/returned/expired/transferred ones of the last `days` days (0: all), newest first. */
    private static List<JsonObject> inState(List<JsonObject> items, String key, boolean valid, int days) {
        long since = days > 0 ? System.currentTimeMillis() - days * DAY : Long.MIN_VALUE;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            boolean isValid = "0".equals(str(item, key));
            if (valid ? isValid : !isValid && time(str(item, key + "_time")) >= since) found.add(item);
        }
        if (!valid) found.sort(Comparator.comparingLong((JsonObject i) -> time(str(i, key + "_time"))).reversed());
        return found;
    }

    private JsonObject myCoupon(JsonObject req, JsonObject m, String key) {
        JsonObject c = byId(arr(m, "coupons"), "id", str(req, "my_coupon_id").isEmpty() ? str(req, "id") : str(req, "my_coupon_id"));
        if (c == null) return fail("查無此優惠券");
        JsonObject result = object(key, out(c));
        result.addProperty("coupon_is_can_exchange", "0".equals(str(c, COUPON)));
        result.addProperty("coupon_exchange_description", str(c, "coupon_states_name"));
        result.addProperty("redeem_code", str(c, "coupon_no"));
        return ok(result);
    }

    /** Uses a coupon: redeem type "1" at once, "3" with the store's counter code, "2" only at the counter. */
    private JsonObject redeem(JsonObject req, JsonObject m) {
        JsonObject c = byId(arr(m, "coupons"), "id", str(req, "my_coupon_id").isEmpty() ? str(req, "id") : str(req, "my_coupon_id"));
        if (c == null) return fail("查無此優惠券");
        if (!"0".equals(str(c, COUPON))) return fail("此優惠券" + str(c, "coupon_states_name") + "，無法使用");
        if (time(str(c, "redeem_start_date")) > System.currentTimeMillis()) return fail("此優惠券尚未到使用期間");
        String type = str(c, "redeem_type");
        if (type.equals("2")) return fail("此優惠券請至服務台出示使用");
        if (type.equals("3") && str(req, "counter_code").isEmpty()) return fail("請輸入櫃位代碼");
        if (type.equals("3") && !str(req, "counter_code").equals(str(c, "counter_code"))) return fail("櫃位代碼錯誤");
        setState(c, COUPON, "1");
        JsonObject result = object("my_coupon_info", out(c));
        result.addProperty("redeem_code", str(c, "coupon_no"));
        return env("1", "兌換成功", result);
    }

    /** Marks the member's coupons and gift vouchers whose period has ended as expired. */
    static void expire(JsonObject m) {
        long now = System.currentTimeMillis();
        for (JsonObject c : list(arr(m, "coupons"))) {
            String end = str(c, "redeem_end_date");
            if ("0".equals(str(c, COUPON)) && !end.isEmpty() && time(end) < now) setState(c, COUPON, "3", end);
        }
        for (JsonObject g : list(arr(m, "gifts"))) {
            String end = str(g, "use_end_date");
            if (num(g, "give_away") == 1 && "0".equals(str(g, GIFT)) && !end.isEmpty() && time(end) < now) setState(g, GIFT, "3", end);
        }
    }

    private static void setState(JsonObject item, String key, String state) {
        setState(item, key, state, now());
    }

    private static void setState(JsonObject item, String key, String state, String time) {
        item.addProperty(key, state);
        item.addProperty(key + "_time", time);
        if (key.equals(COUPON)) item.addProperty("coupon_states_name", STATES[Integer.parseInt(state)]);
        if (key.equals(GIFT) && state.equals("1")) item.addProperty("used_time", time);
    }

    /** Moves a valid coupon or gift voucher to the member with that card number or mobile; isGive false only checks. */
    private JsonObject give(JsonObject req, JsonObject m) {
        String id = str(req, "my_coupon_id"), key = COUPON;
        JsonObject item = byId(arr(m, "coupons"), "id", id);
        if (item == null) {
            key = GIFT;
            item = byId(arr(m, "gifts"), "id", id);
            if (item != null && num(item, "give_away") != 1) item = null;
        }
        if (item == null) return fail("查無此票券");
        if (!"0".equals(str(item, key))) return fail("此票券目前無法轉贈");
        String card = str(req, "member_cardno").trim(), mobile = str(req, "member_mobile").trim();
        if (card.isEmpty() == mobile.isEmpty()) return fail("請輸入受贈人的手機號碼或會員卡號");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : s.members()) {
            String theirs = str(o.getAsJsonObject("member_info"), "mobile");
            if (card.isEmpty() ? mobile.matches("09\\d{8}") && theirs.endsWith(mobile) : cardOf(o, card) != null) found.add(o);
        }
        if (found.isEmpty()) return env("408", "查無此會員，邀請對方加入會員後即可轉贈", null);
        if (found.size() > 1) return env("409", "此手機號碼有多位會員使用，請改用會員卡號轉贈", null);
        JsonObject to = found.get(0);
        if (to == m) return fail("無法轉贈給自己");
        if (!bool(req, "isGive")) return env("1", "可轉贈", null);
        String time = now();
        JsonObject copy = item.deepCopy();
        copy.remove("gave_cardno");
        copy.remove("gave_mobile");
        setState(copy, key, "0", time);
        copy.addProperty("coupon_Date", time);
        if (key.equals(COUPON)) {
            copy.addProperty("id", s.next("MC"));
            copy.addProperty("coupon_no", s.next("80000000"));
            arr(to, "coupons").add(copy);
        } else {
            copy.addProperty("id", s.next("GV"));
            copy.addProperty("gift_cert_no", s.next("GC"));
            copy.addProperty("receive_date", time);
            arr(to, "gifts").add(copy);
        }
        setState(item, key, "4", time);
        item.addProperty(card.isEmpty() ? "gave_mobile" : "gave_cardno", card.isEmpty() ? mobile : card);
        return env("1", "轉贈成功", null);
    }

    // ---- vouchers ----

    /** is_give_away 0: the goods ledger and its balance; 1: gift vouchers (valid, or history) and the valid total. */
    private JsonObject giftSearch(JsonObject req, JsonObject m) {
        int kind = num(req, "is_give_away"), total = 0;
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonObject g : list(arr(m, "gifts"))) if (num(g, "give_away") == kind) gifts.add(g);
        List<JsonObject> shown;
        if (kind == 0) {
            for (JsonObject g : gifts) total += "N".equals(str(g, "is_positive_number")) ? -num(g, "denomination") : num(g, "denomination");
            shown = gifts;
            shown.sort(Comparator.comparingLong((JsonObject g) -> time(str(g, "receive_date"))).reversed());
        } else {
            for (JsonObject g : inState(gifts, GIFT, true, 0)) total += num(g, "denomination");
            shown = inState(gifts, GIFT, !bool(req, "ticket_used"), num(req, "time_interval"));
        }
        JsonObject result = strings("Total_amount", String.valueOf(total));
        result.add("my_gift_cert_list", bool(req, "full_content") ? outAll(shown) : new JsonArray());
        return ok(result);
    }
}
