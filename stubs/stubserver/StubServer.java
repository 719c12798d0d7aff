/*
 * Stand-in for the app's back end (the hosts whose paths start with /OscInterface/...action).
 * One small HTTP server on 127.0.0.1: routed by the path after /OscInterface (the host is ignored),
 * state in memory, seeded from seed.txt beside this class (one row per line: table name, then a
 * JSON object). The account, start-up and home endpoints are here (with Baidu's reverse geocoder,
 * path /geocoder/v2/); each area's are in its own *Routes class, listed in AREAS. Answers carry
 * the envelope the app parses: {"error":{"errorCode":0,"errorMessage":".."}, "object":{..}} or
 * "list":{"aaData":[..]}; a nonzero errorCode carries the message the app shows. Files kept by
 * the endpoints (uploaded pictures, published app packages) are served as they came at their
 * paths, which the answers give as full URLs on this server.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private HttpServer server;
    private final Random random = new Random();

    /** The stored rows by table name; seeded from seed.txt, written by the endpoints. */
    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final List<JsonObject> users = table("users");
    private final List<JsonObject> doctors = table("doctors");
    private final List<JsonObject> myDoctors = table("myDoctors");
    private final List<JsonObject> ads = table("ads");
    private final List<JsonObject> news = table("news");
    private final List<JsonObject> versions = table("versions");
    private final List<JsonObject> installLogs = table("installLogs");
    private final List<JsonObject> crashLogs = table("crashLogs");
    /** mobile -> last SMS code sent */
    private final Map<String, String> captchas = new HashMap<String, String>();
    /** loginKey -> user id */
    private final Map<String, String> loginKeys = new HashMap<String, String>();
    /** path after /OscInterface -> the kept file served there */
    private final Map<String, byte[]> kept = new HashMap<String, byte[]>();

    /** One area's endpoints: the answer for a route, or null when the route is not the area's. */
    interface Routes {
        String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files);
    }

    private final Routes[] areas = {new HomeRoutes(this), new MeRoutes(this), new DoctorRoutes(this), new PayRoutes(this),
            new AnswerRoutes(this), new HospitalRoutes(this), new GestationRoutes(this), new ReproductionRoutes(this)};

    /** One area's endpoints, for a test that reads or sets what only that area keeps. */
    public <T> T area(Class<T> type) {
        for (Routes area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** Loads the seed and starts listening on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        final StubServer stub = new StubServer();
        stub.loadSeed();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.serve(exchange);
            }
        });
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- for tests: what the server stored ----

    /** The stored user row (password included) whose loginName or mobile is given, or null. */
    public synchronized JsonObject user(String loginNameOrMobile) {
        JsonObject user = findUser(loginNameOrMobile);
        return user == null ? null : user.deepCopy();
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String captcha(String mobile) {
        return captchas.get(mobile);
    }

    /** A copy of the rows of a table (e.g. "users", "orders"). */
    public synchronized List<JsonObject> rows(String name) {
        List<JsonObject> copy = new ArrayList<JsonObject>();
        for (JsonObject row : table(name)) {
            copy.add(row.deepCopy());
        }
        return copy;
    }

    /** The uploaded crash logs: content, deviceName, systemName, appVersion, mobile as sent. */
    public synchronized List<JsonObject> crashLogs() {
        return new ArrayList<JsonObject>(crashLogs);
    }

    /** The device numbers sent: deviceNumber, appType, systemType as sent. */
    public synchronized List<JsonObject> installLogs() {
        return new ArrayList<JsonObject>(installLogs);
    }

    /** Publishes a new app version for appKey Android_Sicker (what the version check reads), with its package file. */
    public synchronized void publishVersion(String appVersionNo, String appInfo, byte[] apk) {
        for (JsonObject version : versions) {
            if (str(version, "appKey").equals("Android_Sicker")) {
                version.addProperty("appVersionNo", appVersionNo);
                version.addProperty("appInfo", appInfo);
                version.addProperty("path", "/apk/baby-" + appVersionNo + ".apk");
                kept.put(str(version, "path"), apk);
            }
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = new HashMap<String, String>();
        Map<String, List<byte[]>> files = new HashMap<String, List<byte[]>>();
        parseForm(exchange.getRequestURI().getRawQuery(), p);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, p, files);
        } else {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), p);
        }
        int at = path.indexOf("/OscInterface/");
        String route = at < 0 ? path : path.substring(at + "/OscInterface".length());
        if (route.endsWith(".action")) {
            route = route.substring(0, route.length() - ".action".length());
        }
        byte[] file;
        synchronized (this) {
            file = kept.get(route);
        }
        if (file != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
            return;
        }
        String answer;
        int status = 200;
        try {
            synchronized (this) {
                answer = answer(route, p, files);
            }
            if (answer == null) {
                status = 404;
                answer = fail("接口不存在: " + route);
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = fail("服务器错误: " + e);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Routes by the path after /OscInterface without ".action"; null = no such endpoint. */
    private String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            case "/user/loginByApp": return login(p);
            case "/user/register": return register(p);
            case "/user/repassword": return resetPassword(p);
            case "/capt/sendCaptcha": return sendCaptcha(p);
            case "/user/queryUserInfo": return userInfo(p);
            case "/doctor/queryDoctorByUser": return doctorsOfUser(p);
            case "/doctor/recommendDoctorList": return recommendedDoctors();
            case "/tvApp/version": return version(p);
            case "/install/submitInstallLog": return installLog(p);
            case "/appe/saveAction": return crashLog(p);
            case "/ad/queryAdByClassify": return adsByClassify(p);
            case "/info/infoList": return newsList(p);
            case "/geocoder/v2/": return geocode(p);
            default:
                for (Routes area : areas) {
                    String answer = area.answer(route, p, files);
                    if (answer != null) {
                        return answer;
                    }
                }
                return null;
        }
    }

    // ---- endpoints ----

    private String login(Map<String, String> p) {
        JsonObject user = findUser(p.get("loginName"));
        if (user == null) {
            return fail("该用户不存在");
        }
        if (!str(user, "password").equals(p.get("password"))) {
            return fail("密码错误");
        }
        String loginKey = UUID.randomUUID().toString().replace("-", "");
        loginKeys.put(loginKey, str(user, "id"));
        JsonObject object = publicUser(user);
        object.addProperty("loginKey", loginKey);
        return ok("object", object);
    }

    private String register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (blank(mobile) || blank(p.get("password"))) {
            return fail("手机号和密码不能为空");
        }
        if (findUser(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!checkCaptcha(mobile, p.get("captcha"))) {
            return fail("验证码错误");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId("users"));
        user.addProperty("loginName", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("password", p.get("password"));
        user.addProperty("hxLoginName", mobile);
        user.addProperty("hxPassword", p.get("password"));
        user.addProperty("accountMoney", "0.0");
        users.add(user);
        return ok(null, null);
    }

    private String resetPassword(Map<String, String> p) {
        JsonObject user = findUser(p.get("mobile"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (blank(p.get("password"))) {
            return fail("密码不能为空");
        }
        if (!checkCaptcha(p.get("mobile"), p.get("captcha"))) {
            return fail("验证码错误");
        }
        user.addProperty("password", p.get("password"));
        return ok(null, null);
    }

    /** ctype "2": register / new mobile (must be free); "1": reset password (must be registered). */
    private String sendCaptcha(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (blank(mobile)) {
            return fail("手机号不能为空");
        }
        if ("2".equals(p.get("ctype")) && findUser(mobile) != null) {
            return fail("该手机号已注册");
        }
        if ("1".equals(p.get("ctype")) && findUser(mobile) == null) {
            return fail("该手机号未注册");
        }
        captchas.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return ok(null, null);
    }

    private String userInfo(Map<String, String> p) {
        JsonObject user = loggedIn(p);
        return user == null ? fail("登录已失效,请重新登录") : ok("object", publicUser(user));
    }

    private String doctorsOfUser(Map<String, String> p) {
        JsonObject user = loggedIn(p);
        if (user == null) {
            return fail("登录已失效,请重新登录");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject link : myDoctors) {
            if (str(link, "userId").equals(str(user, "id"))) {
                for (JsonObject doctor : doctors) {
                    if (str(doctor, "userId").equals(str(link, "doctorUserId"))) {
                        rows.add(doctorRow(doctor));
                    }
                }
            }
        }
        return list(rows);
    }

    private String recommendedDoctors() {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject doctor : doctors) {
            if (doctor.has("recommend") && doctor.get("recommend").getAsBoolean()) {
                rows.add(doctorRow(doctor));
            }
        }
        return list(rows);
    }

    /** The version row with its package path as a full URL on this server. */
    private String version(Map<String, String> p) {
        for (JsonObject version : versions) {
            if (str(version, "appKey").equals(p.get("appKey"))) {
                JsonObject object = version.deepCopy();
                object.addProperty("path", url(str(version, "path")));
                return ok("object", object);
            }
        }
        return fail("没有该应用的版本信息");
    }

    private String installLog(Map<String, String> p) {
        installLogs.add(row(p, "deviceNumber", "appType", "systemType"));
        return ok(null, null);
    }

    private String crashLog(Map<String, String> p) {
        if (blank(p.get("content"))) {
            return fail("日志内容为空");
        }
        crashLogs.add(row(p, "content", "deviceName", "systemName", "appVersion", "mobile"));
        return ok(null, null);
    }

    private String adsByClassify(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject ad : ads) {
            if (str(ad, "classify").equals(p.get("classify"))) {
                rows.add(ad);
            }
        }
        return list(rows);
    }

    /** Filters by plateType and category when sent; pages with page (from 0) and pageSize. */
    private String newsList(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject item : news) {
            if ((p.get("plateType") == null || str(item, "plateType").equals(p.get("plateType")))
                    && (p.get("category") == null || str(item, "category").equals(p.get("category")))) {
                rows.add(item);
            }
        }
        return list(page(rows, p));
    }

    /**
     * Baidu's reverse geocoder (location=lat,lng; not an /OscInterface path): the city of the
     * nearest place in baidu-places.txt, as result.addressComponent.city.
     */
    private String geocode(Map<String, String> p) {
        // The ak key is never read, and only status 0 with the city comes back, whereas Baidu's
        // reverse geocoder refuses a request without a valid ak by answering a nonzero status, and
        // its result also carries the formatted address, the location and further address fields.
        String[] at = String.valueOf(p.get("location")).split(",");
        double lat = Double.parseDouble(at[0].trim());
        double lng = Double.parseDouble(at[1].trim());
        String city = null;
        double best = Double.MAX_VALUE;
        BufferedReader reader = new BufferedReader(new InputStreamReader(StubServer.class.getResourceAsStream("/baidu-places.txt"), StandardCharsets.UTF_8));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] place = line.split("\\|");
                if (line.startsWith("#") || place.length < 5) {
                    continue;
                }
                double d = Math.pow(Double.parseDouble(place[3]) - lat, 2) + Math.pow(Double.parseDouble(place[4]) - lng, 2);
                if (d < best) {
                    best = d;
                    city = place[0];
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject address = new JsonObject();
        address.addProperty("city", city);
        JsonObject result = new JsonObject();
        result.add("addressComponent", address);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("result", result);
        return answer.toString();
    }

    // ---- state helpers ----

    JsonObject findUser(String loginNameOrMobile) {
        if (blank(loginNameOrMobile)) {
            return null;
        }
        for (JsonObject user : users) {
            if (loginNameOrMobile.equals(str(user, "loginName")) || loginNameOrMobile.equals(str(user, "mobile"))) {
                return user;
            }
        }
        return null;
    }

    JsonObject findUserById(String id) {
        for (JsonObject user : users) {
            if (str(user, "id").equals(id)) {
                return user;
            }
        }
        return null;
    }

    JsonObject loggedIn(Map<String, String> p) {
        String id = p.get("loginKey") == null ? null : loginKeys.get(p.get("loginKey"));
        return id == null ? null : findUserById(id);
    }

    boolean checkCaptcha(String mobile, String captcha) {
        if (captcha == null || !captcha.equals(captchas.get(mobile))) {
            return false;
        }
        captchas.remove(mobile);
        return true;
    }

    /** Keeps a file to be served at this path (after /OscInterface); answers its full URL. */
    String keep(String path, byte[] bytes) {
        kept.put(path, bytes);
        return url(path);
    }

    /** The full URL of a path (after /OscInterface) on this server. */
    String url(String path) {
        return baseUrl() + "/OscInterface" + path;
    }

    /** A user as the server shows it: every stored field but the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** A doctor row with its account nested under "user". */
    JsonObject doctorRow(JsonObject doctor) {
        JsonObject row = doctor.deepCopy();
        JsonObject user = findUserById(str(doctor, "userId"));
        if (user != null) {
            row.add("user", publicUser(user));
        }
        return row;
    }

    /**
     * Doctor rows with their accounts, filtered by office and post (code ids sent as
     * technicalOffice and position) and by keyword (name, hospital, office, expertise); sorted by
     * name when nameSort is "true".
     */
    List<JsonObject> doctorRows(Map<String, String> p) {
        String office = codeName("sys_technicalOffice", p.get("technicalOffice"));
        String post = codeName("sys_post", p.get("position"));
        String keyword = p.get("keyword");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject doctor : doctors) {
            JsonObject row = doctorRow(doctor);
            if (row.has("user") && (office == null || office.equals(str(row, "technicalOfficeName")))
                    && (post == null || post.equals(str(row, "positionName")))
                    && (keyword == null || (str(row.getAsJsonObject("user"), "realName") + str(row, "inhospital")
                            + str(row, "technicalOfficeName") + str(row, "expertise")).contains(keyword))) {
                rows.add(row);
            }
        }
        if ("true".equals(p.get("nameSort"))) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return str(a.getAsJsonObject("user"), "realName").compareTo(str(b.getAsJsonObject("user"), "realName"));
                }
            });
        }
        return rows;
    }

    /** The name of a code row (table "codes") by its code and id; "" for an unknown id, null for none sent. */
    private String codeName(String code, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject row : table("codes")) {
            if (str(row, "code").equals(code) && str(row, "id").equals(id)) {
                return str(row, "name");
            }
        }
        return "";
    }

    static JsonObject row(Map<String, String> p, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.addProperty(key, p.get(key));
        }
        return row;
    }

    static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p) {
        int size = number(p.get("pageSize"), rows.size());
        int from = Math.min(rows.size(), number(p.get("page"), 0) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** The rows of a table, created empty when it has none. */
    List<JsonObject> table(String name) {
        if (!tables.containsKey(name)) {
            tables.put(name, new ArrayList<JsonObject>());
        }
        return tables.get(name);
    }

    /** The largest "id" in a table plus one. */
    int nextId(String name) {
        int id = 0;
        for (JsonObject row : table(name)) {
            id = Math.max(id, number(str(row, "id"), 0));
        }
        return id + 1;
    }

    private void loadSeed() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(StubServer.class.getResourceAsStream("seed.txt"), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                if (line.startsWith("#") || space < 0) {
                    continue;
                }
                table(line.substring(0, space)).add(JsonParser.parseString(line.substring(space + 1)).getAsJsonObject());
            }
        } finally {
            reader.close();
        }
    }

    // ---- envelope ----

    static String ok(String field, JsonElement value) {
        JsonObject answer = envelope(0, "成功");
        if (field != null) {
            answer.add(field, value);
        }
        return answer.toString();
    }

    static String list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("aaData", array);
        return ok("list", list);
    }

    static String fail(String message) {
        return envelope(1, message).toString();
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    // ---- request parsing ----

    private static void parseForm(String text, Map<String, String> p) {
        if (blank(text)) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Text parts go to p (UTF-8), parts with a filename to files under their field name. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> p, Map<String, List<byte[]>> files) {
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) {
                continue;
            }
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                if (!files.containsKey(name.group(1))) {
                    files.put(name.group(1), new ArrayList<byte[]>());
                }
                files.get(name.group(1)).add(bytes);
            } else {
                p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().length() == 0;
    }

    static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
