// A stand-in for the app's API server, which can't be had here. Tests and the README's start use
// it. It serves the ten api/v1/ paths of app.api.ApiService and a few HTML pages, and keeps all
// state in memory. Every API call gets HTTP 200 with a JSON body {code, message, data}. Code 200
// means ok, 401 means the login has expired, and any other code is an error with a message.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApiStubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The settings that sys-config answers with. Tests may change them. */
    public static final class Settings {
        public volatile String tel = "400-000-0000";
        public volatile String email = "support@example.com";
        public volatile String adChannel = "official";
        public volatile int adVersionCode = 1;
        public volatile int adStatus = 0;
        public volatile String openOneType = "splash";
        public volatile int openOneStatus = 0;
        public volatile String openOnePlatform = "none";
        public volatile String openOneAppId = "";
        public volatile String openOneSpaceMark = "open_one";
        public volatile String openOneSpaceId = "";
        public volatile String versionChannel = "official";
        public volatile String versionNo = "1.0.0";
        public volatile int versionCode = 1;
        public volatile String updateDescription = "";
        public volatile String externalLinks = "";
        /** A path such as "api/v1/device" that answers code 500 while set, for tests of a failed call. */
        public volatile String failing = null;
    }

    /** One column of the score table. counts[i] candidates scored from BANDS[i] up to the next band. */
    private static final class ScoreTable {
        final String province;
        final String subject;
        final int year;
        final int undergraduateLine;
        final int juniorLine;
        final int[] counts;

        ScoreTable(String province, String subject, int year, int undergraduateLine, int juniorLine, int... counts) {
            this.province = province;
            this.subject = subject;
            this.year = year;
            this.undergraduateLine = undergraduateLine;
            this.juniorLine = juniorLine;
            this.counts = counts;
        }
    }

    private static final int[] BANDS = {700, 650, 600, 550, 500, 450, 400, 300, 200, 0};
    private static final int[] YEARS = {2024, 2023};
    /** Province "" is the default for provinces and subjects that have no data of their own. */
    private static final List<ScoreTable> TABLES = Arrays.asList(
            new ScoreTable("北京", "综合", 2024, 434, 120, 150, 2100, 8600, 14800, 13900, 9200, 5600, 4300, 1900, 800),
            new ScoreTable("北京", "综合", 2023, 448, 120, 130, 1900, 8100, 14500, 14200, 9600, 5800, 4400, 2000, 900),
            new ScoreTable("广东", "物理", 2024, 442, 200, 600, 9800, 31000, 52000, 61000, 58000, 47000, 52000, 21000, 6000),
            new ScoreTable("广东", "物理", 2023, 439, 200, 500, 9100, 29500, 50500, 60000, 57500, 46500, 51000, 20500, 6500),
            new ScoreTable("广东", "历史", 2024, 428, 200, 60, 2100, 9800, 21000, 30500, 32000, 26000, 27500, 11000, 3000),
            new ScoreTable("广东", "历史", 2023, 433, 200, 50, 1900, 9400, 20500, 30000, 31500, 25500, 27000, 10500, 3200),
            new ScoreTable("", "物理", 2024, 450, 200, 300, 5000, 16000, 27000, 32000, 30000, 24000, 26000, 11000, 3000),
            new ScoreTable("", "物理", 2023, 445, 200, 280, 4800, 15500, 26500, 31500, 29500, 23500, 25500, 10800, 3100),
            new ScoreTable("", "历史", 2024, 460, 200, 40, 1200, 5500, 12000, 17000, 18000, 14500, 15000, 6000, 1800),
            new ScoreTable("", "历史", 2023, 455, 200, 35, 1100, 5300, 11800, 16800, 17800, 14300, 14800, 5900, 1900),
            new ScoreTable("", "综合", 2024, 450, 180, 200, 3500, 12000, 21000, 25000, 23000, 18000, 19000, 8000, 2500),
            new ScoreTable("", "综合", 2023, 448, 180, 190, 3400, 11800, 20800, 24800, 22800, 17800, 18800, 7900, 2600));

    /** Titles and text of the pages that web-list points at, served as /pages/1.html and so on. */
    private static final String[][] PAGES = {
            {"志愿填报指南", "填报志愿前，先弄清本省的批次线和自己的位次。"},
            {"院校信息", "这里列出往年各院校在本省的录取分数和位次。"},
            {"专业介绍", "了解专业的课程和就业方向，再决定报考顺序。"}};

    private static final class User {
        final int id;
        final String phone;
        final String productId;
        final String deviceId;
        final String channel;
        final String registerAt;
        String token;
        String lastDeviceId;
        String lastLoginIp;
        String lastLoginAt;
        String updatedAt;
        int loginType;
        boolean scored;
        /** The score fields that me answers with; edit-score replaces them. */
        Map<String, Object> scoreFields = object("score", 0, "rank", 0, "batch", null, "province", "",
                "subject", "", "xuanke", null, "year_rank", null);

        User(int id, String phone, String productId, String deviceId, String channel) {
            this.id = id;
            this.phone = phone;
            this.productId = productId;
            this.deviceId = deviceId;
            this.channel = channel;
            this.registerAt = now();
            this.updatedAt = registerAt;
        }
    }

    /** A failed call: HTTP 200 with this body code and message. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Answers one API call with its data, or throws ApiError. body is {} when the request has none. */
    private interface Handler {
        Object handle(HttpExchange exchange, JsonObject body);
    }

    public final Settings settings = new Settings();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, String> methods = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> tempIds = new ConcurrentHashMap<>();
    private final Map<String, String[]> devices = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final Map<String, String> provinces = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> lastHeaders = new ConcurrentHashMap<>();
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextTempId = new AtomicInteger(100001);
    private final AtomicInteger nextUserId = new AtomicInteger(1);

    private ApiStubServer(int port) throws IOException {
        provinces.put("127.0.0.1", "北京");
        provinces.put("10.0.2.2", "广东");
        provinces.put("192.168.1.100", "浙江");
        route("POST", "api/v1/temp", this::temp);
        route("POST", "api/v1/device", this::device);
        route("GET", "api/v1/sys-config", this::sysConfig);
        route("POST", "api/v1/send-code", this::sendCode);
        route("POST", "api/v1/login", this::login);
        route("GET", "api/v1/me", this::me);
        route("POST", "api/v1/web-list", this::webList);
        route("POST", "api/v1/ip-addr", this::ipAddr);
        route("POST", "api/v1/get-user-rank", this::userRank);
        route("POST", "api/v1/edit-score", this::editScore);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serveApi);
        server.createContext("/pages/", this::servePage);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 at the given port, or at any free port when it is 0. */
    public static ApiStubServer start(int port) {
        try {
            ApiStubServer stub = new ApiStubServer(port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ApiStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("ApiStubServer listening at " + stub.baseUrl());
    }

    /** The base URL for Retrofit, ending with a slash, e.g. "http://127.0.0.1:8088/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code sent to this phone, or null if none was sent. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Makes ip-addr answer this province for callers from this address; null makes it unknown. */
    public void mapAddress(String address, String province) {
        if (province == null) {
            provinces.remove(address);
        } else {
            provinces.put(address, province);
        }
    }

    /** The headers of the last request to a path such as "api/v1/me", with lower-case names. */
    public Map<String, String> lastHeaders(String path) {
        Map<String, String> headers = lastHeaders.get(path.startsWith("/") ? path.substring(1) : path);
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    /** Every request so far, one "METHOD /path" line each, oldest first. */
    public List<String> requestLog() {
        return Collections.unmodifiableList(new ArrayList<>(requestLog));
    }

    // ==================== API paths ====================

    private Object temp(HttpExchange exchange, JsonObject body) {
        String device = deviceKey(header(exchange, "androidid"), text(body, "random_str"));
        String tempId = tempIds.computeIfAbsent(device, key -> String.valueOf(nextTempId.getAndIncrement()));
        return object("temp_id", tempId);
    }

    private Object device(HttpExchange exchange, JsonObject body) {
        String device = deviceKey(header(exchange, "tempid"), header(exchange, "androidid"));
        String[] pair = devices.computeIfAbsent(device, key -> new String[] {newToken(), UUID.randomUUID().toString()});
        return object("token", pair[0], "guid", pair[1]);
    }

    private Object sysConfig(HttpExchange exchange, JsonObject body) {
        Settings s = settings;
        Object openOne = object("type", s.openOneType, "status", s.openOneStatus, "platform_name", s.openOnePlatform,
                "app_id", s.openOneAppId, "space_mark", s.openOneSpaceMark, "space_id", s.openOneSpaceId);
        return object(
                "contact", object("tel", s.tel, "email", s.email),
                "ad", object("channel", s.adChannel, "version_code", s.adVersionCode, "status", s.adStatus,
                        "ads_config", object("open_one", openOne)),
                "newVersion", object("channel", s.versionChannel, "version_no", s.versionNo,
                        "version_code", s.versionCode, "update_description", s.updateDescription),
                "external_links", s.externalLinks);
    }

    private Object sendCode(HttpExchange exchange, JsonObject body) {
        String phone = text(body, "phone");
        if (!phone.matches("\\d{11}")) {
            throw new ApiError(400, "手机号格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[ApiStubServer] SMS code for " + phone + ": " + code);
        return new LinkedHashMap<String, Object>();
    }

    private Object login(HttpExchange exchange, JsonObject body) {
        String phone = text(body, "phone");
        String code = text(body, "code");
        if (!code.equals(codes.get(phone))) {
            throw new ApiError(400, "验证码错误");
        }
        String deviceId = header(exchange, "tempid").isEmpty() ? header(exchange, "androidid") : header(exchange, "tempid");
        User user = usersByPhone.computeIfAbsent(phone, key -> new User(nextUserId.getAndIncrement(), key,
                header(exchange, "productid"), deviceId, header(exchange, "channel")));
        String token = newToken();
        Map<String, Object> data;
        synchronized (user) {
            if (user.token != null) {
                usersByToken.remove(user.token);
            }
            user.token = token;
            user.lastDeviceId = deviceId;
            user.lastLoginIp = exchange.getRemoteAddress().getAddress().getHostAddress();
            user.lastLoginAt = now();
            user.updatedAt = user.lastLoginAt;
            user.loginType = body.has("login_type") ? number(body, "login_type") : 1;
            usersByToken.put(token, user);
            data = userFields(user);
            data.put("is_login", 1);
        }
        exchange.getResponseHeaders().set("authorization", token);
        return data;
    }

    private Object me(HttpExchange exchange, JsonObject body) {
        User user = bearerUser(exchange);
        synchronized (user) {
            Map<String, Object> data = userFields(user);
            data.putAll(user.scoreFields);
            return data;
        }
    }

    private Object webList(HttpExchange exchange, JsonObject body) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= PAGES.length; i++) {
            list.add(object("url", baseUrl() + "pages/" + i + ".html"));
        }
        return object("list", list);
    }

    private Object ipAddr(HttpExchange exchange, JsonObject body) {
        String province = provinces.get(exchange.getRemoteAddress().getAddress().getHostAddress());
        if (province == null) {
            throw new ApiError(404, "未知地址");
        }
        return object("province", province);
    }

    private Object userRank(HttpExchange exchange, JsonObject body) {
        int score = number(body, "score");
        String province = text(body, "p_name");
        String subject = body.has("subject") ? text(body, "subject") : "综合";
        if (score < 0 || score > 750) {
            throw new ApiError(400, "分数无效");
        }
        if (!Arrays.asList("物理", "历史", "综合").contains(subject)) {
            throw new ApiError(400, "科目无效");
        }
        List<Object> rows = new ArrayList<>();
        for (int year : YEARS) {
            rows.add(rankRow(scoreTable(province, subject, year), score));
        }
        return object("list", rows);
    }

    private Object editScore(HttpExchange exchange, JsonObject body) {
        User user = bearerUser(exchange);
        String rank = text(body, "rank");
        Map<String, Object> fields = object("score", number(body, "score"),
                "rank", rank.matches("\\d{1,9}") ? Integer.parseInt(rank) : 0, "batch", text(body, "batch"),
                "province", text(body, "p_name"), "subject", text(body, "subject"),
                "xuanke", text(body, "xuanke"), "year_rank", text(body, "year_rank"));
        synchronized (user) {
            user.scored = true;
            user.scoreFields = fields;
            user.updatedAt = now();
        }
        return new LinkedHashMap<String, Object>();
    }

    // ==================== Helpers ====================

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value.trim();
    }

    private static String deviceKey(String first, String second) {
        String key = first.isEmpty() ? second : first;
        if (key.isEmpty()) {
            throw new ApiError(400, "缺少设备标识");
        }
        return key;
    }

    private User bearerUser(HttpExchange exchange) {
        String authorization = header(exchange, "authorization");
        User user = authorization.startsWith("Bearer ") ? usersByToken.get(authorization.substring(7).trim()) : null;
        if (user == null) {
            throw new ApiError(401, "登录已过期");
        }
        return user;
    }

    /** The fields that LoginResponse and UserInfoResponse share. The caller holds the user's lock. */
    private static Map<String, Object> userFields(User user) {
        return object("id", user.id, "product_id", user.productId, "device_id", user.deviceId,
                "name", "用户" + user.phone.substring(7),
                "channel", user.channel, "phone", user.phone, "email", "", "status", 1, "token", user.token,
                "is_cate", user.scored ? 1 : 0, "is_signout", 0, "signout_at", null,
                "last_device_id", user.lastDeviceId, "last_login_ip", user.lastLoginIp,
                "register_at", user.registerAt, "last_login_at", user.lastLoginAt, "login_type", user.loginType,
                "created_at", user.registerAt, "updated_at", user.updatedAt, "deleted_at", null);
    }

    /** The table for this province, subject and year, or the default one when the province has none. */
    private static ScoreTable scoreTable(String province, String subject, int year) {
        ScoreTable fallback = null;
        for (ScoreTable table : TABLES) {
            if (table.subject.equals(subject) && table.year == year) {
                if (!table.province.isEmpty() && province.startsWith(table.province)) {
                    return table;
                }
                if (table.province.isEmpty()) {
                    fallback = table;
                }
            }
        }
        return fallback;
    }

    /** The band the score falls in, how many scored at least that band, and the batch it reaches. */
    private static Object rankRow(ScoreTable table, int score) {
        int weici = 0;
        int band = 0;
        for (; band < BANDS.length; band++) {
            weici += table.counts[band];
            if (score >= BANDS[band]) {
                break;
            }
        }
        boolean undergraduate = score >= table.undergraduateLine;
        return object("year", String.valueOf(table.year), "weici", weici,
                "min", undergraduate ? table.undergraduateLine : table.juniorLine,
                "duan", BANDS[band], "nums", table.counts[band], "pici", undergraduate ? "本科批" : "专科批",
                "year_str", table.year + "年");
    }

    private static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static int number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || value.isJsonNull()) {
            throw new ApiError(400, "缺少" + name);
        }
        return value.getAsInt();
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private void route(String method, String path, Handler handler) {
        methods.put("/" + path, method);
        handlers.put("/" + path, handler);
    }

    // ==================== HTTP ====================

    private void record(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : exchange.getRequestHeaders().entrySet()) {
            headers.put(entry.getKey().toLowerCase(Locale.ROOT), String.join(",", entry.getValue()));
        }
        requestLog.add(exchange.getRequestMethod() + " " + path);
        lastHeaders.put(path.substring(1), Collections.unmodifiableMap(headers));
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        try {
            record(exchange);
            String path = exchange.getRequestURI().getPath();
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", "Not Found");
                return;
            }
            if (!methods.get(path).equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "Method Not Allowed");
                return;
            }
            Map<String, Object> reply;
            try {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
                JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                if (path.substring(1).equals(settings.failing)) {
                    throw new ApiError(500, "服务器繁忙，请稍后重试");
                }
                reply = object("code", 200, "message", "ok", "data", handler.handle(exchange, json));
            } catch (ApiError e) {
                reply = object("code", e.code, "message", e.getMessage(), "data", null);
            } catch (RuntimeException e) {
                // Bad JSON or a field of the wrong type: the request itself is at fault.
                System.out.println("[ApiStubServer] bad request to " + path + ": " + e);
                reply = object("code", 400, "message", "请求格式错误", "data", null);
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply));
        } finally {
            exchange.close();
        }
    }

    private void servePage(HttpExchange exchange) throws IOException {
        try {
            record(exchange);
            String name = exchange.getRequestURI().getPath().substring("/pages/".length());
            int page = name.matches("\\d{1,3}\\.html") ? Integer.parseInt(name.replace(".html", "")) : 0;
            if (page < 1 || page > PAGES.length || !"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", "Not Found");
                return;
            }
            String title = PAGES[page - 1][0];
            send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1><p>" + PAGES[page - 1][1] + "</p></body></html>");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
