// Stub server, member calls: SMS codes, registration, login, Facebook link, password and profile
// changes, cards, points (bonus and its history), costs with member level, invoice registration.
package com.obvarel.stub.server;

import static com.obvarel.stub.server.StubServer.arr;
import static com.obvarel.stub.server.StubServer.bool;
import static com.obvarel.stub.server.StubServer.byId;
import static com.obvarel.stub.server.StubServer.cardOf;
import static com.obvarel.stub.server.StubServer.day;
import static com.obvarel.stub.server.StubServer.env;
import static com.obvarel.stub.server.StubServer.fail;
import static com.obvarel.stub.server.StubServer.format;
import static com.obvarel.stub.server.StubServer.list;
import static com.obvarel.stub.server.StubServer.now;
import static com.obvarel.stub.server.StubServer.num;
import static com.obvarel.stub.server.StubServer.obj;
import static com.obvarel.stub.server.StubServer.object;
import static com.obvarel.stub.server.StubServer.ok;
import static com.obvarel.stub.server.StubServer.out;
import static com.obvarel.stub.server.StubServer.outAll;
import static com.obvarel.stub.server.StubServer.str;
import static com.obvarel.stub.server.StubServer.strings;
import static com.obvarel.stub.server.StubServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class Members {
    private static final String MOBILE = "\\d{1,4}09\\d{8}";
    /** Spending in the last 365 days that reaches levels B, C and D (D also needs 30 purchases). */
    private static final int SILVER = 10000, GOLD = 30000, DIAMOND = 100000, DIAMOND_COUNT = 30;
    /** One point for every this many dollars of a registered invoice. */
    private static final int DOLLARS_PER_POINT = 100;

    private final StubServer s;

    Members(StubServer s) {
        this.s = s;
    }

    void register() {
        s.route("api/member/send_verify_for_register", this::sendVerify);
        s.route("api/member/verify_for_register", this::verify);
        s.route("api/member/forget_password", this::forgetPassword);
        s.route("api/member/check_invitecode", req -> referrer(str(req, "invite_code")) != null ? ok(null) : fail("推薦碼不存在，請確認後再輸入"));
        s.route("api/member/register", this::registerMember);
        s.route("api/member/login", this::login);
        s.route("api/member/fb_login", this::fbLogin);
        s.member("api/member/fb_binding", this::fbBind);
        s.member("api/member/pwdconfirm", (req, m) -> password(m).equals(str(req, "pwd")) ? ok(null) : fail("密碼錯誤"));
        s.member("api/member/update_password", this::updatePassword);
        s.member("api/member/update_cellphone", this::updateMobile);
        s.member("api/member/update", this::update);
        s.member("api/member/update_invoice_info", this::updateCarrier);
        s.member("api/member/info", (req, m) -> {
            JsonObject member = strings("member_id", str(m, "member_id"));
            member.add("member_info", out(m.getAsJsonObject("member_info")));
            member.add("badge", m.get("badge").deepCopy());
            return ok(member);
        });
        s.member("api/member/card", (req, m) -> {
            JsonObject card = strings("MemberName", info(m, "name"));
            card.add("cards", arr(m, "cards").deepCopy());
            return ok(card);
        });
        s.member("api/member/bonus", (req, m) -> ok(object("bonus_summary_info", bonusSummary(m))));
        s.member("api/bonus/history", this::bonusHistory);
        s.member("api/member/cost", (req, m) -> ok(costInfo(m, req.has("time_interval") ? num(req, "time_interval") : 365)));
        s.member("api/member/cost_detail", this::costDetail);
        s.member("api/member/addinvoice", this::addInvoice);
    }

    // ---- SMS codes, registration, login ----

    /** Makes a 4-digit code for the mobile and prints it: the SMS gateway is not rebuilt. */
    private JsonObject sendVerify(JsonObject req) {
        String mobile = str(req, "mobile");
        if (!mobile.matches(MOBILE)) return fail("手機號碼格式錯誤");
        String code = String.format("%04d", s.random.nextInt(10000));
        s.pendingCodes.put(mobile, code);
        s.lastCodes.put(mobile, code);
        System.out.println("[stub-server] SMS to " + mobile + ": 驗證碼 " + code);
        return ok(null);
    }

    private JsonObject verify(JsonObject req) {
        String mobile = str(req, "mobile"), code = s.pendingCodes.get(mobile);
        if (code == null) return fail("請先取得簡訊驗證碼");
        if (!code.equals(str(req, "code"))) return fail("驗證碼錯誤，請重新輸入");
        s.pendingCodes.remove(mobile);
        s.verifiedMobiles.add(mobile);
        return ok(null);
    }

    /** Sets a new password for the one member with this mobile and prints it. */
    private JsonObject forgetPassword(JsonObject req) {
        String mobile = str(req, "mobile");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : s.members()) if (info(m, "mobile").equals(mobile)) found.add(m);
        if (found.isEmpty()) return fail("查無此手機號碼的會員");
        if (found.size() > 1) return fail("此手機號碼有多位會員，請洽服務台");
        StringBuilder password = new StringBuilder().append((char) ('A' + s.random.nextInt(26)));
        for (int i = 0; i < 2; i++) password.append((char) ('a' + s.random.nextInt(26)));
        password.append(String.format("%05d", s.random.nextInt(100000)));
        found.get(0).getAsJsonObject("member_info").addProperty("password", password.toString());
        found.get(0).addProperty("force_password_change", true);
        s.resetPasswords.put(mobile, password.toString());
        System.out.println("[stub-server] SMS to " + mobile + ": 新密碼 " + password);
        return ok(null);
    }

    private JsonObject registerMember(JsonObject req) {
        JsonObject given = obj(req, "member_info");
        String id = str(given, "id_no").toUpperCase(), mobile = str(given, "mobile"), email = str(given, "email").replace(" ", "");
        String referral = str(given, "referral_code");
        LocalDate birthday;
        try {
            birthday = LocalDate.of(num(given, "birth_year"), num(given, "birth_month"), num(given, "birth_day"));
        } catch (RuntimeException e) {
            return fail("生日格式錯誤");
        }
        if (str(given, "name").isBlank()) return fail("請輸入姓名");
        if (!validId(id)) return fail("身分證字號格式錯誤");
        for (JsonObject m : s.members()) if (info(m, "id_no").equalsIgnoreCase(id)) return fail("此身分證字號已註冊為會員");
        if (str(given, "password").isEmpty()) return fail("請輸入密碼");
        if (!s.verifiedMobiles.contains(mobile)) return fail("手機號碼尚未完成驗證");
        if (!email.matches("[^@]+@[^@]+\\.[^@]+")) return fail("電子郵件格式錯誤");
        if (birthday.plusYears(12).isAfter(LocalDate.now())) return fail("未滿 12 歲無法註冊會員");
        if (!validAddress(obj(given, "address"))) return fail("請選擇居住城市、地區並輸入地址");
        if (!bool(given, "accept_information")) return fail("請同意隱私權政策");
        if (!referral.isEmpty() && referrer(referral) == null) return fail("推薦碼不存在");
        JsonObject info = strings("name", str(given, "name").trim(), "gender", str(given, "gender"), "id_no", id, "id_type", "2",
                "mobile", mobile, "email", email, "password", str(given, "password"), "birth_year", String.valueOf(birthday.getYear()),
                "birth_month", String.valueOf(birthday.getMonthValue()), "invoice_info", "", "referral_code", referral.toUpperCase(),
                "my_referral_code", newReferralCode(), "recommand_store", str(given, "recommand_store"));
        info.addProperty("birth_day", birthday.getDayOfMonth());
        info.add("address", out(obj(given, "address")));
        info.addProperty("accept_information", true);
        info.addProperty("agree_privacy_transfer", bool(given, "agree_privacy_transfer"));
        info.addProperty("is_bind_facebook", false);
        JsonObject m = strings("member_id", s.next("M"));
        m.add("member_info", info);
        m.add("badge", s.data.get("new_member_badge").deepCopy());
        String card;
        do card = String.format("2%011d", s.random.nextInt(1000000000)); while (owner(card) != null);
        arr(m, "cards").add(strings("card_number", card, "card_kind", "電子會員卡"));
        arr(s.data, "members").add(m);
        s.verifiedMobiles.remove(mobile);
        System.out.println("[stub-server] new member " + id + ", card " + card);
        return session(m);
    }

    private JsonObject login(JsonObject req) {
        String account = str(req, "account").trim();
        for (JsonObject m : s.members()) {
            if (info(m, "id_no").equalsIgnoreCase(account) && password(m).equals(str(req, "password"))) return session(m);
        }
        return fail("帳號或密碼錯誤");
    }

    /** The Facebook token stands for the Facebook user: Facebook itself is not rebuilt. HTTP 404 when no member has it. */
    private JsonObject fbLogin(JsonObject req) {
        String token = str(req, "fb_token");
        for (JsonObject m : s.members()) if (!token.isEmpty() && str(m, "fb_token").equals(token)) return session(m);
        return null;
    }

    private JsonObject fbBind(JsonObject req, JsonObject m) {
        String token = str(req, "fb_token");
        if (token.isEmpty()) return fail("Facebook 授權失敗");
        for (JsonObject other : s.members()) {
            if (other != m && str(other, "fb_token").equals(token)) return fail("此 Facebook 帳號已綁定其他會員");
        }
        m.addProperty("fb_token", token);
        m.getAsJsonObject("member_info").addProperty("is_bind_facebook", true);
        return ok(null);
    }

    private JsonObject session(JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.sessions.put(token, m);
        return ok(strings("member_access_token", token, "member_level", str(costInfo(m, 365), "member_level"),
                "focus_change_password", bool(m, "force_password_change") ? "Y" : "N"));
    }

    // ---- profile ----

    private JsonObject updatePassword(JsonObject req, JsonObject m) {
        if (!password(m).equals(str(req, "old_password"))) return fail("舊密碼錯誤");
        if (str(req, "new_password").isEmpty()) return fail("請輸入新密碼");
        m.getAsJsonObject("member_info").addProperty("password", str(req, "new_password"));
        m.addProperty("force_password_change", false);
        return ok(null);
    }

    private JsonObject updateMobile(JsonObject req, JsonObject m) {
        String mobile = str(req, "mobile");
        if (!password(m).equals(str(req, "password"))) return fail("密碼錯誤");
        if (!mobile.matches(MOBILE)) return fail("手機號碼格式錯誤");
        if (!s.verifiedMobiles.remove(mobile)) return fail("手機號碼尚未完成驗證");
        m.getAsJsonObject("member_info").addProperty("mobile", mobile);
        return ok(null);
    }

    /** Changes email, address and the data-transfer consent; the other echoed fields stay as they are. */
    private JsonObject update(JsonObject req, JsonObject m) {
        JsonObject given = obj(req, "member_info"), info = m.getAsJsonObject("member_info");
        String email = str(given, "email").replace(" ", "");
        if (!email.matches("[^@]+@[^@]+\\.[^@]+")) return fail("電子郵件格式錯誤");
        if (!validAddress(obj(given, "address"))) return fail("請選擇居住城市、地區並輸入地址");
        info.addProperty("email", email);
        info.add("address", out(obj(given, "address")));
        info.addProperty("agree_privacy_transfer", bool(given, "agree_privacy_transfer"));
        return ok(null);
    }

    /** Sets (type 0) or clears (type 1) the mobile-barcode carrier "/" + 7 characters. */
    private JsonObject updateCarrier(JsonObject req, JsonObject m) {
        String carrier = str(req, "Invoice_info").toUpperCase();
        if (num(req, "type") == 1) carrier = "";
        else if (!carrier.matches("/[0-9A-Z.+-]{7}")) return fail("手機條碼格式錯誤");
        m.getAsJsonObject("member_info").addProperty("invoice_info", carrier);
        return ok(null);
    }

    // ---- points ----

    private static JsonObject bonusSummary(JsonObject m) {
        int[] points = points(m);
        int year = LocalDate.now().getYear();
        return strings("total_points", String.valueOf(points[0]), "this_year_points", String.valueOf(points[1]),
                "this_year_bonus_end_date", year + "/12/31", "next_year_points", String.valueOf(points[2]),
                "next_year_bonus_end_date", (year + 1) + "/12/31");
    }

    /**
     * Total points, those that expire at the end of this year and those that expire at the end of
     * next year. Points expire at the end of the year after the one they were earned in; a
     * deduction takes the oldest points first.
     */
    static int[] points(JsonObject m) {
        List<JsonObject> moves = list(arr(m, "points"));
        moves.sort(Comparator.comparingLong(p -> time(str(p, "bonus_add_date"))));
        TreeMap<Integer, Integer> byYear = new TreeMap<>();
        for (JsonObject p : moves) {
            int year = LocalDate.parse(str(p, "bonus_add_date").substring(0, 10).replace('/', '-')).getYear();
            int count = num(p, "bonus_count");
            byYear.headMap(year - 1).clear();
            if (!"1".equals(str(p, "bonus_type"))) {
                byYear.merge(year, count, Integer::sum);
                continue;
            }
            for (Map.Entry<Integer, Integer> e : byYear.entrySet()) {
                int take = Math.min(count, e.getValue());
                e.setValue(e.getValue() - take);
                count -= take;
            }
        }
        int year = LocalDate.now().getYear();
        byYear.headMap(year - 1).clear();
        int total = 0;
        for (int v : byYear.values()) total += v;
        int expiring = byYear.getOrDefault(year - 1, 0);
        return new int[]{total, expiring, total - expiring};
    }

    /** Records a point movement: bonus_type "1" deducts; is_consumption_point 1 for spending, 0 for activities. */
    static void addPoints(JsonObject m, int count, boolean deduct, int consumption, String memo, String invoiceCost, String invoiceNo) {
        JsonObject p = strings("bonus_count", String.valueOf(count), "bonus_add_date", now(), "bonus_type", deduct ? "1" : "0",
                "invoice_cost", invoiceCost, "invoice_no", invoiceNo, "memo", memo);
        p.addProperty("is_consumption_point", consumption);
        arr(m, "points").add(p);
    }

    /** The movements between query_start_date and query_end_date (yyyyMMdd), newest first, by month. */
    private JsonObject bonusHistory(JsonObject req, JsonObject m) {
        long from = day(str(req, "query_start_date"), 0), to = day(str(req, "query_end_date"), 1);
        List<JsonObject> moves = new ArrayList<>();
        for (JsonObject p : list(arr(m, "points"))) {
            long t = time(str(p, "bonus_add_date"));
            if (t >= from && t < to) moves.add(p);
        }
        moves.sort(Comparator.comparingLong((JsonObject p) -> time(str(p, "bonus_add_date"))).reversed());
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject p : moves) {
            String date = str(p, "bonus_add_date");
            months.computeIfAbsent(date.substring(0, 7), k -> strings("cardNo", str(list(arr(m, "cards")).get(0), "card_number"),
                    "year", k.substring(0, 4), "month", k.substring(5, 7)));
            arr(months.get(date.substring(0, 7)), "bonus_history_info").add(out(p));
        }
        return ok(object("bonus_history", outAll(new ArrayList<>(months.values()))));
    }

    // ---- costs and invoices ----

    /** Level, spending and purchase count of the last 365 days, and the costs of the last `days` days. */
    static JsonObject costInfo(JsonObject m, int days) {
        long now = System.currentTimeMillis(), from = now - 365 * StubServer.DAY, listFrom = now - days * StubServer.DAY;
        int total = 0, count = 0;
        List<JsonObject> costs = list(arr(m, "costs"));
        costs.sort(Comparator.comparingLong((JsonObject c) -> time(str(c, "time"))).reversed());
        JsonArray infos = new JsonArray();
        for (JsonObject c : costs) {
            long t = time(str(c, "time"));
            boolean isReturn = "return".equalsIgnoreCase(str(c, "trade_type"));
            if (t >= from && t <= now) {
                total += isReturn ? -num(c, "cost") : num(c, "cost");
                count += isReturn ? 0 : 1;
            }
            if (t < listFrom || t > now) continue;
            JsonObject info = strings("id", str(c, "id"), "cost", str(c, "cost"), "trade_type", str(c, "trade_type"));
            JsonArray detail = arr(info, "detail");
            detail.add(strings("title", "交易專櫃", "message", str(c, "store")));
            detail.add(strings("title", "交易時間", "message", str(c, "time")));
            detail.add(strings("title", "發票號碼", "message", str(c, "invoice_no")));
            infos.add(info);
        }
        String level = total >= DIAMOND && count >= DIAMOND_COUNT ? "D" : total >= GOLD ? "C" : total >= SILVER ? "B" : "A";
        int next = level.equals("A") ? SILVER : level.equals("B") ? GOLD : DIAMOND;
        JsonObject result = strings("member_level", level, "total_cost", String.valueOf(total), "upgrade_difference", String.valueOf(next - total),
                "consumption_count", String.valueOf(count), "level_starttime", format(from).substring(0, 10),
                "level_endtime", format(now).substring(0, 10), "level_duedate", format(now + 365 * StubServer.DAY).substring(0, 10) + " 23:59:59");
        JsonArray history = arr(result, "transaction_history");
        if (infos.size() > 0) history.add(object("infos", infos));
        return result;
    }

    private JsonObject costDetail(JsonObject req, JsonObject m) {
        JsonObject c = byId(arr(m, "costs"), "id", str(req, "id"));
        if (c == null) return fail("查無此筆消費紀錄");
        JsonObject detail = strings("trade_type", str(c, "trade_type"), "message", str(c, "message"));
        detail.add("detail", arr(c, "items").deepCopy());
        JsonObject payment = object("invoiced", arr(c, "payments").deepCopy());
        payment.add("uninvoiced", arr(c, "uninvoiced").deepCopy());
        detail.add("payment_info", payment);
        JsonObject invoice = strings("invoice_no", str(c, "invoice_no"), "invoice_type", str(c, "invoice_type"), "invoice_vehicle", str(c, "invoice_vehicle"));
        invoice.addProperty("invoice_cost", num(c, "cost"));
        detail.add("invoice", invoice);
        JsonObject bonus = new JsonObject();
        for (String key : new String[]{"add_bonus", "minus_bonus", "before_bonus", "after_bonus"}) bonus.addProperty(key, num(c, key));
        detail.add("bonus", bonus);
        return ok(detail);
    }

    /** Registers an invoice once, as a cost of the member, and adds its points. */
    private JsonObject addInvoice(JsonObject req, JsonObject m) {
        String number = str(req, "receipt_number").toUpperCase();
        int cost = num(req, "cost");
        LocalDate date;
        try {
            date = LocalDate.of(num(req, "year"), num(req, "month"), num(req, "day"));
        } catch (RuntimeException e) {
            return fail("發票日期錯誤");
        }
        if (!number.matches("[A-Z]{2}\\d{8}")) return fail("發票號碼格式錯誤");
        if (!str(req, "rand_code").matches("\\d{4}")) return fail("隨機碼格式錯誤");
        if (cost <= 0) return fail("消費金額錯誤");
        if (date.isAfter(LocalDate.now())) return fail("發票日期錯誤");
        if (!s.invoices.add(number)) return fail("此發票已登錄過，無法重複登錄");
        int before = points(m)[0], earned = cost / DOLLARS_PER_POINT;
        JsonObject c = strings("id", s.next("T"), "time", date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " "
                        + LocalTime.now().withNano(0), "store", "發票登錄", "trade_type", "sale", "invoice_no", number,
                "invoice_type", "電子發票", "invoice_vehicle", "", "message", "");
        c.addProperty("cost", cost);
        JsonObject item = strings("name", "發票登錄消費");
        item.addProperty("qty", 1);
        item.addProperty("amount", cost);
        arr(c, "items").add(item);
        c.addProperty("add_bonus", earned);
        c.addProperty("before_bonus", before);
        c.addProperty("after_bonus", before + earned);
        arr(m, "costs").add(c);
        if (earned > 0) addPoints(m, earned, false, 1, "發票登錄 " + number, String.valueOf(cost), number);
        return env("1", "發票登錄成功，獲得 " + earned + " 點", null);
    }

    // ---- helpers ----

    private static String info(JsonObject m, String key) {
        return str(m.getAsJsonObject("member_info"), key);
    }

    private static String password(JsonObject m) {
        return info(m, "password");
    }

    private JsonObject referrer(String code) {
        for (JsonObject m : s.members()) if (!code.isEmpty() && info(m, "my_referral_code").equalsIgnoreCase(code.trim())) return m;
        return null;
    }

    private JsonObject owner(String card) {
        for (JsonObject m : s.members()) if (cardOf(m, card) != null) return m;
        return null;
    }

    private String newReferralCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(letters.charAt(s.random.nextInt(letters.length())));
            code = b.toString();
        } while (referrer(code) != null);
        return code;
    }

    /** A city id from the categories' areas, one of its region ids, and a street. */
    private boolean validAddress(JsonObject address) {
        JsonObject city = byId(arr(obj(s.data, "category"), "areas"), "id", str(address, "commune"));
        return city != null && byId(arr(city, "subcategory"), "id", str(address, "village")) != null && !str(address, "street").isBlank();
    }

    /** Taiwan ID number: letter, 1/2 (or 8/9 for residents), 8 digits with the check digit last. */
    static boolean validId(String id) {
        if (!id.matches("[A-Z][1289]\\d{8}")) return false;
        int code = "ABCDEFGHJKLMNPQRSTUVXYWZIO".indexOf(id.charAt(0)) + 10;
        int sum = code / 10 + code % 10 * 9 + (id.charAt(9) - '0');
        for (int i = 1; i < 9; i++) sum += (id.charAt(i) - '0') * (9 - i);
        return sum % 10 == 0;
    }
}
