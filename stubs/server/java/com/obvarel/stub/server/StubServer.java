// Stub server: the small working replacement of the app's backend and of its order system (the real
// ones can't be had). JDK HttpServer on 127.0.0.1, JSON with Gson, state in memory seeded from
// stub-server-data.json. This file holds the HTTP side, the state, the content, push and order
// calls; Members.java and Coupons.java hold the member, coupon and voucher calls.
package com.obvarel.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long DAY = 24L * 3600 * 1000;
    private static final Pattern RELATIVE_DATE = Pattern.compile("@([+-]?\\d+)(?: (\\d\\d:\\d\\d:\\d\\d))?");
    /** Keys the state keeps for itself and never sends. */
    private static final Set<String> HIDDEN = Set.of("counter_code", "categories", "give_away", "password");
    private static final int ORDER_PAGE = 20;

    interface Api { JsonObject call(JsonObject req); }
    interface MemberApi { JsonObject call(JsonObject req, JsonObject member); }

    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    final Random random = new SecureRandom();
    JsonObject data;
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, String> pendingCodes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, String> resetPasswords = new HashMap<>();
    final Set<String> verifiedMobiles = new HashSet<>();
    final Set<String> invoices = new HashSet<>();
    private int seq;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        route("api/News/Search", this::newsSearch);
        route("api/News/Detail", req -> detail(arr(data, "news"), req, "news_detail", "查無此消息"));
        route("api/Cover_Story/Search", req -> ok(outAll(active(arr(data, "covers"), "online_datetime", "offline_datetime"))));
        route("api/Cover_Story/Detail", req -> detail(arr(data, "covers"), req, "cover_detail", "查無此內容"));
        route("api/Category/Search", req -> ok(object("category", data.get("category").deepCopy())));
        route("api/Config/List", req -> ok(object("config_info", data.get("config").deepCopy())));
        member("api/push/add_member_token", this::addPushToken);
        member("api/push/unbind_member_token", this::unbindPushToken);
        member("api/push/push_history", (req, m) -> notifications(req, list(arr(m, "notifications")), null));
        member("api/push/push_public_history", (req, m) -> notifications(req, list(arr(data, "public_notifications")), arr(m, "read_public")));
        route("order/list", this::orderList);
        route("order/update", this::orderUpdate);
        new Members(this).register();
        new Coupons(this).register();
        reset();
    }

    /** Starts a server on 127.0.0.1 at the port, or at a free one when port is 0. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Drops every change and session, and seeds the state again from the data file. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-server-data.json")) {
            if (in == null) throw new IllegalStateException("stub-server-data.json is not on the class path");
            data = resolve(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
        pendingCodes.clear();
        lastCodes.clear();
        resetPasswords.clear();
        verifiedMobiles.clear();
        invoices.clear();
        seq = 1000;
        for (JsonObject m : members()) {
            JsonObject info = m.getAsJsonObject("member_info");
            for (String[] d : new String[][]{{"id_type", "2"}, {"invoice_info", ""}, {"referral_code", ""}, {"recommand_store", "1"}}) {
                if (!info.has(d[0])) info.addProperty(d[0], d[1]);
            }
            for (String flag : new String[]{"accept_information", "agree_privacy_transfer", "is_bind_facebook"}) {
                if (!info.has(flag)) info.addProperty(flag, flag.equals("accept_information"));
            }
            if (!m.has("badge")) m.add("badge", data.get("new_member_badge").deepCopy());
            for (JsonObject c : list(arr(m, "coupons"))) Coupons.fill(c, Coupons.catalogue(this, str(c, "coupon_id")));
            for (JsonObject c : list(arr(m, "costs"))) invoices.add(str(c, "invoice_no"));
        }
    }

    /** The last SMS code sent to the mobile ("09…" or with its country prefix), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastCodes.get(fullMobile(mobile));
    }

    /** The last password that forget_password set for the mobile, or null. */
    public synchronized String lastResetPassword(String mobile) {
        return resetPasswords.get(fullMobile(mobile));
    }

    /** The push tokens stored for the member with this ID number. */
    public synchronized List<String> pushTokens(String idNo) {
        List<String> tokens = new ArrayList<>();
        for (JsonObject m : members()) {
            if (str(m.getAsJsonObject("member_info"), "id_no").equalsIgnoreCase(idNo)) {
                for (JsonElement t : arr(m, "push_tokens")) tokens.add(t.getAsString());
            }
        }
        return tokens;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    // ---- HTTP and routing ----

    void route(String path, Api api) {
        routes.put(path, api);
    }

    /** A call for a logged-in member: an unknown member token answers RC "0". */
    void member(String path, MemberApi api) {
        route(path, req -> {
            String token = str(obj(req, "credential"), "member_access_token");
            JsonObject m = sessions.get(token.isEmpty() ? str(req, "member_access_token") : token);
            if (m == null) return env("0", "登入已逾時，請重新登入", null);
            Coupons.expire(m);
            return api.call(req, m);
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(exchange.getRequestMethod())) {
                sendPage(exchange, path);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Api api = routes.get(path);
            int status = 200;
            JsonObject res;
            if (api == null) {
                status = 404;
                res = env("404", "查無此服務", null);
            } else {
                JsonObject req = body.isBlank() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
                synchronized (this) {
                    res = api.call(req == null ? new JsonObject() : req);
                }
                if (res == null) {
                    status = 404;
                    res = env("404", "此 Facebook 帳號尚未綁定會員", null);
                }
            }
            System.out.println("[stub-server] " + exchange.getRequestMethod() + " /" + path + " -> " + status + " RC " + str(obj(res, "rcrm"), "RC"));
            send(exchange, status, res);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 400, env("400", "請求格式錯誤", null));
        } finally {
            exchange.close();
        }
    }

    /** The pages and pictures that the data links to: a plain page that names itself, or a one-colour picture. */
    private static void sendPage(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        if (path.startsWith("img/")) {
            BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
            g.fillRect(0, 0, 320, 180);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>/"
                    + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        System.out.println("[stub-server] GET /" + path + " -> 200");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static void send(HttpExchange exchange, int status, JsonObject res) throws IOException {
        byte[] bytes = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** Puts the server's own address in place of {host}, and a date in place of "@days [HH:mm:ss]". */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(resolve(entry.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().replace("{host}", "http://127.0.0.1:" + getPort() + "/");
            Matcher d = RELATIVE_DATE.matcher(s);
            if (d.matches()) {
                String time = d.group(2) == null ? "00:00:00" : d.group(2);
                s = LocalDate.now().plusDays(Long.parseLong(d.group(1))).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " " + time;
            }
            return new JsonPrimitive(s);
        }
        return e;
    }

    // ---- content ----

    private JsonObject newsSearch(JsonObject req) {
        JsonArray wanted = req.has("category_news_id") ? req.getAsJsonArray("category_news_id") : new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : active(arr(data, "news"), "active_start_date", "active_end_date")) {
            boolean match = wanted.size() == 0;
            for (JsonElement id : wanted) match |= arr(n, "categories").contains(id);
            if (match) found.add(n);
        }
        return ok(outAll(found));
    }

    /** The items whose start date has come and whose end date has not passed. */
    static List<JsonObject> active(JsonArray items, String startKey, String endKey) {
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : list(items)) {
            String end = str(item, endKey);
            if (time(str(item, startKey)) <= now && (end.isEmpty() || time(end) >= now)) found.add(item);
        }
        return found;
    }

    private static JsonObject detail(JsonArray items, JsonObject req, String key, String missing) {
        JsonObject item = byId(items, "id", str(req, "id"));
        return item == null ? fail(missing) : ok(object(key, out(item)));
    }

    // ---- push ----

    private JsonObject addPushToken(JsonObject req, JsonObject m) {
        JsonPrimitive token = new JsonPrimitive(str(req, "push_token"));
        if (token.getAsString().isEmpty()) return fail("推播代碼錯誤");
        for (JsonObject other : members()) arr(other, "push_tokens").remove(token);
        arr(m, "push_tokens").add(token);
        return ok(null);
    }

    /** Logging out: the device's push token leaves the member and the session ends. */
    private JsonObject unbindPushToken(JsonObject req, JsonObject m) {
        arr(m, "push_tokens").remove(new JsonPrimitive(str(req, "push_token")));
        sessions.remove(str(req, "member_access_token"));
        return ok(null);
    }

    /** Lists notifications with is_read; a full-content read marks them all read. readIds is null for own ones. */
    private static JsonObject notifications(JsonObject req, List<JsonObject> items, JsonArray readIds) {
        boolean full = bool(req, "full_content");
        JsonArray results = new JsonArray();
        int unread = 0;
        for (JsonObject n : items) {
            JsonObject copy = out(n);
            if (readIds != null) copy.addProperty("is_read", readIds.contains(n.get("id")));
            if (!bool(copy, "is_read")) unread++;
            results.add(copy);
            if (full && readIds == null) n.addProperty("is_read", true);
            if (full && readIds != null && !readIds.contains(n.get("id"))) readIds.add(n.get("id"));
        }
        JsonObject res = ok(results);
        res.addProperty("not_read_count", unread);
        return res;
    }

    // ---- orders ----

    private JsonObject orderList(JsonObject req) {
        String user = raw(req, "user_id"), start = raw(req, "order_sday"), end = raw(req, "order_eday"), offset = raw(req, "offset");
        if (!signed(req, "offset=" + offset + "&order_eday=" + end + "&order_sday=" + start + "&user_id=" + user)) {
            return env("403", "訂單查詢驗證失敗", null);
        }
        long from = day(start, 0), to = day(end, 1);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject m : members()) {
            if (cardOf(m, user) == null) continue;
            for (JsonObject o : list(arr(m, "orders"))) {
                long created = time(str(o, "createdTime"));
                if (created >= from && created < to) orders.add(o);
            }
        }
        orders.sort(Comparator.comparingLong((JsonObject o) -> time(str(o, "createdTime"))).reversed());
        int first = Math.min(Math.max(num(req, "offset"), 0), orders.size());
        return ok(object("order_detail", outAll(orders.subList(first, Math.min(first + ORDER_PAGE, orders.size())))));
    }

    /** Confirms pickups: action "2" moves an order from "2a" to "2". */
    private JsonObject orderUpdate(JsonObject req) {
        List<JsonObject> updates = list(req.has("update_order_list") ? req.getAsJsonArray("update_order_list") : new JsonArray());
        if (updates.isEmpty()) return fail("沒有要更新的訂單");
        JsonObject u = updates.get(0);
        if (!signed(req, "action=" + raw(u, "action") + "&order_id=" + raw(u, "order_id") + "&order_system=" + raw(u, "order_system") + "&store_id=" + raw(u, "store_id"))) {
            return env("403", "訂單更新驗證失敗", null);
        }
        JsonArray errors = new JsonArray();
        for (JsonObject update : updates) {
            JsonObject order = null;
            for (JsonObject m : members()) order = order != null ? order : byId(arr(m, "orders"), "orderId", str(update, "order_id"));
            String memo = order == null ? "查無此訂單"
                    : !str(obj(order, "store"), "storeId").equals(str(update, "store_id")) ? "門市代碼不符"
                    : !"2".equals(str(update, "action")) ? "不支援的訂單操作"
                    : !"2a".equalsIgnoreCase(str(order, "orderStatus")) ? "此訂單目前無法確認取餐" : null;
            if (memo == null) {
                order.addProperty("orderStatus", "2");
            } else {
                errors.add(strings("order_id", str(update, "order_id"), "memo", memo));
            }
        }
        JsonObject res = errors.size() == 0 ? ok(null) : fail(str(errors.get(0).getAsJsonObject(), "memo"));
        res.add("results", object("err_list", errors));
        return res;
    }

    /** Checks the request's hashkey: sha256 of the order token and the given text. */
    private static boolean signed(JsonObject req, String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((System.getProperty("app.order_token", "order-token") + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString().equalsIgnoreCase(str(req, "hashkey"));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- state helpers ----

    List<JsonObject> members() {
        return list(arr(data, "members"));
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    static JsonObject cardOf(JsonObject m, String number) {
        return byId(arr(m, "cards"), "card_number", number);
    }

    static String fullMobile(String mobile) {
        return mobile != null && mobile.startsWith("09") ? "886" + mobile : mobile;
    }

    // ---- JSON helpers ----

    static JsonObject env(String rc, String rm, JsonElement results) {
        JsonObject rcrm = new JsonObject();
        rcrm.addProperty("RC", rc);
        rcrm.addProperty("RM", rm);
        JsonObject res = object("rcrm", rcrm);
        if (results != null) res.add("results", results);
        return res;
    }

    static JsonObject ok(JsonElement results) {
        return env("1", "成功", results);
    }

    static JsonObject fail(String message) {
        return env("2", message, null);
    }

    static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static JsonObject strings(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /** A copy for the app, without the keys the state keeps for itself. */
    static JsonObject out(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (String key : HIDDEN) copy.remove(key);
        return copy;
    }

    static JsonArray outAll(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) a.add(out(item));
        return a;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : a) items.add(e.getAsJsonObject());
        return items;
    }

    static JsonObject byId(JsonArray items, String key, String value) {
        for (JsonObject item : list(items)) {
            if (!value.isEmpty() && str(item, key).equals(value)) return item;
        }
        return null;
    }

    /** The array under the key; an absent one is added empty, so lists are never null. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as the app's string building sees it: an absent one is "null". */
    static String raw(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "null";
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String v = str(o, key);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    // ---- dates: "yyyy/MM/dd HH:mm:ss" ----

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(millis));
    }

    /** Milliseconds of a "yyyy/MM/dd[ HH:mm:ss]" date, or 0 when it is not one. */
    static long time(String date) {
        try {
            return new SimpleDateFormat(date.length() > 10 ? "yyyy/MM/dd HH:mm:ss" : "yyyy/MM/dd").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The start of a day given as digits yyyyMMdd (separators allowed), plus extra days; open-ended when unreadable. */
    static long day(String date, int plusDays) {
        String digits = date.replaceAll("\\D", "");
        try {
            LocalDate d = LocalDate.parse(digits.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE).plusDays(plusDays);
            return time(d.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
        } catch (RuntimeException e) {
            return plusDays > 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
    }
}
