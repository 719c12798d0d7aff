/*
 * Stand-in for the app's back end (see StubServer): the endpoints of paid specialist answers.
 * Table "questions" ({id, orderSn, userId, doctorUserId, question, price, eavesdropPrice, status 1 asked /
 * 2 answered / 3 closed / 4 refunded, voiceLength, medicalHistoryImgUrl, paid}): a question counts once
 * paid (seeded rows say so, asked ones when PayRoutes has its order marked paid). Table "eavesdrops"
 * ({orderSn, questionId, userId}): a listener may hear an answer once that order is paid. The answer's
 * voice is served as AMR bytes of its length. Also the image upload that asking a question calls: the
 * server keeps each picture and serves it at /upload/img/<id>.
 * The doctor filters read DoctorRoutes' "codes" table ({code, id, name}).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnswerRoutes implements StubServer.Routes {
    private static final String VOICE = "/voice/answer";
    private static final String AVATAR = "/img/avatar";
    private final StubServer s;

    AnswerRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        if (route.startsWith(VOICE)) {
            return voice(route.substring(VOICE.length()));
        }
        if (route.startsWith(AVATAR)) {
            String id = route.substring(AVATAR.length());
            return s.findUserById(id) == null ? null : avatar(StubServer.number(id, 0));
        }
        switch (route) {
            case "/feeQuestion/questionList": return questions(p, false);
            case "/feeQuestion/questionListForUser": return questions(p, true);
            case "/feeQuestion/askFeeQuestion": return ask(p);
            case "/eavesdrop/createEavesdrop": return eavesdrop(p);
            case "/doctor/doctorQuestionList": return doctors(p);
            case "/upload/uploadImg": return upload(files);
            default: return null;
        }
    }

    /** Answered questions for everyone, or the logged-in user's own questions; paid ones only. */
    private String questions(Map<String, String> p, boolean own) {
        JsonObject user = s.loggedIn(p);
        if (own && user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject q : s.table("questions")) {
            boolean mine = user != null && StubServer.str(q, "userId").equals(StubServer.str(user, "id"));
            if (paid(q) && (own ? mine : "2".equals(StubServer.str(q, "status")))) {
                rows.add(view(q, user, mine));
            }
        }
        return StubServer.list(StubServer.page(rows, p));
    }

    private JsonObject view(JsonObject q, JsonObject user, boolean mine) {
        JsonObject row = q.deepCopy();
        row.remove("userId");
        row.remove("paid");
        JsonObject asker = s.findUserById(StubServer.str(q, "userId"));
        row.addProperty("normalName", StubServer.str(asker, "realName"));
        row.addProperty("normalImgUrlPath", avatarUrl(asker));
        JsonObject doctor = doctorOf(StubServer.str(q, "doctorUserId"));
        JsonObject account = s.findUserById(StubServer.str(q, "doctorUserId"));
        row.addProperty("doctorName", StubServer.str(account, "realName"));
        row.addProperty("doctorImgPath", avatarUrl(account));
        row.addProperty("postionName", StubServer.str(doctor, "positionName"));
        row.addProperty("hospitalName", StubServer.str(doctor, "inhospital"));
        if ("2".equals(StubServer.str(q, "status"))) {
            row.addProperty("voicePath", "http://www.clinic.example/OscInterface" + VOICE + StubServer.str(q, "id"));
        }
        List<String> paths = new ArrayList<String>();
        for (String id : StubServer.str(q, "medicalHistoryImgUrl").split("\\|")) {
            if (!id.isEmpty()) {
                paths.add(s.url("/upload/img/" + id));
            }
        }
        row.addProperty("medicalHistoryImgUrlPath", String.join("|", paths));
        boolean bought = false;
        for (JsonObject e : s.table("eavesdrops")) {
            bought |= user != null && StubServer.str(e, "questionId").equals(StubServer.str(q, "id"))
                    && StubServer.str(e, "userId").equals(StubServer.str(user, "id")) && pay().isPaid(StubServer.str(e, "orderSn"));
        }
        row.addProperty("canListner", mine || bought ? "1" : "0");
        return row;
    }

    private String ask(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        if (StubServer.blank(p.get("question"))) {
            return StubServer.fail("问题不能为空");
        }
        JsonObject doctor = doctorOf(p.get("doctorUserId"));
        if (doctor == null) {
            return StubServer.fail("该医生不存在");
        }
        JsonObject q = StubServer.row(p, "doctorUserId", "question", "medicalHistoryImgUrl");
        int id = s.nextId("questions");
        q.addProperty("id", id);
        q.addProperty("orderSn", "FQ" + (100000 + id));
        q.addProperty("userId", StubServer.str(user, "id"));
        q.addProperty("price", StubServer.str(doctor, "price"));
        q.addProperty("eavesdropPrice", "1");
        q.addProperty("status", "1");
        q.addProperty("voiceLength", "0");
        s.table("questions").add(q);
        return order(q);
    }

    private String eavesdrop(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        JsonObject q = find("questions", "id", p.get("id"));
        if (q == null || !paid(q) || !"2".equals(StubServer.str(q, "status"))) {
            return StubServer.fail("该问题还没有回答");
        }
        JsonObject e = StubServer.row(p, "id");
        e.addProperty("questionId", StubServer.str(q, "id"));
        e.addProperty("userId", StubServer.str(user, "id"));
        e.addProperty("orderSn", "ED" + (100000 + s.table("eavesdrops").size() + 1));
        s.table("eavesdrops").add(e);
        return order(e);
    }

    private static String order(JsonObject row) {
        JsonObject object = new JsonObject();
        object.addProperty("orderSn", StubServer.str(row, "orderSn"));
        return StubServer.ok("object", object);
    }

    /** Doctors as StubServer.doctorRows filters them, with their avatar URLs. */
    private String doctors(Map<String, String> p) {
        List<JsonObject> rows = s.doctorRows(p);
        for (JsonObject row : rows) {
            row.getAsJsonObject("user").addProperty("imgUrlPath", avatarUrl(row.getAsJsonObject("user")));
        }
        return StubServer.list(StubServer.page(rows, p));
    }

    /** Keeps each file under "file[]"; answers their ids and full URLs, each joined with ",". */
    private String upload(Map<String, List<byte[]>> files) {
        List<byte[]> images = files.get("file[]");
        if (images == null || images.isEmpty()) {
            return StubServer.fail("请选择图片");
        }
        List<String> ids = new ArrayList<String>();
        List<String> paths = new ArrayList<String>();
        for (byte[] image : images) {
            JsonObject row = new JsonObject();
            int id = s.nextId("uploads");
            row.addProperty("id", id);
            row.addProperty("size", image.length);
            s.table("uploads").add(row);
            ids.add(String.valueOf(id));
            paths.add(s.keep("/upload/img/" + id, image));
        }
        JsonObject object = new JsonObject();
        object.addProperty("fileUrl", String.join(",", ids));
        object.addProperty("fileUrlPath", String.join(",", paths));
        return StubServer.ok("object", object);
    }

    /** AMR-NB of the answer's length: the header, then one no-data frame (0x7C, "|") per 20 ms. */
    private String voice(String id) {
        JsonObject q = find("questions", "id", id);
        if (q == null || !"2".equals(StubServer.str(q, "status"))) {
            return null;
        }
        StringBuilder amr = new StringBuilder("#!AMR\n");
        for (int i = StubServer.number(StubServer.str(q, "voiceLength"), 0) * 50; i > 0; i--) {
            amr.append('|');
        }
        return amr.toString();
    }

    /** The user's picture, or the server's own drawn one (images load straight from the server, not through server.base). */
    private String avatarUrl(JsonObject user) {
        String path = StubServer.str(user, "imgUrlPath");
        return path.isEmpty() ? s.url(AVATAR + StubServer.str(user, "id")) : path;
    }

    /** A one-pixel 24-bit BMP, its colour drawn from the user id (every byte below 0x80, as answers go out as text). */
    private static String avatar(int id) {
        char[] bmp = {'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (char) (id * 37 % 128), (char) (id * 59 % 128), (char) (id * 91 % 128), 0};
        return new String(bmp);
    }

    private boolean paid(JsonObject q) {
        return q.has("paid") && q.get("paid").getAsBoolean() || pay().isPaid(StubServer.str(q, "orderSn"));
    }

    private PayRoutes pay() {
        return s.area(PayRoutes.class);
    }

    private JsonObject doctorOf(String userId) {
        return find("doctors", "userId", userId);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject row : s.table(table)) {
            if (StubServer.str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }
}
