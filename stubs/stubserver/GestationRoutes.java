/*
 * Stand-in for the app's back end (see StubServer): the endpoints of the gestation calendar, records and temperatures.
 * Day records live in table "pregnantInfos" (userId, temperatureDate yyyy-MM-dd, value, mood, isSameBranch,
 * isPeriodStart, periodDays, remark). The calendar's periodStatus is worked out from the period starts:
 * 1 period days, 3 the predicted next period (28-day cycle), 2 the ovulation days before it.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GestationRoutes implements StubServer.Routes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    private final StubServer s;
    private final List<JsonObject> infos;

    GestationRoutes(StubServer s) {
        this.s = s;
        this.infos = s.table("pregnantInfos");
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            case "/pregnantInfo/queryPregnantInfoList": return month(p);
            case "/pregnantInfo/savePregnantInfo": return save(p);
            case "/pregnantInfo/saveRemark": return saveRemark(p);
            case "/pregnantInfo/temperatureList": return temperatures(p);
            default: return null;
        }
    }

    /** The stored record of a user for a day ("yyyy-MM-dd"), or null; for tests. */
    public synchronized JsonObject record(String userId, String day) {
        JsonObject row = find(userId, LocalDate.parse(day));
        return row == null ? null : row.deepCopy();
    }

    /** Stores fields (a JSON object) into a user's record for a day ("yyyy-MM-dd"); for tests. */
    public synchronized void put(String userId, String day, String fields) {
        JsonObject row = findOrAdd(userId, LocalDate.parse(day));
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(fields).getAsJsonObject().entrySet()) {
            row.add(field.getKey(), field.getValue());
        }
    }

    /** Every day of the month holding queryTimeMillis, keyed "yyyy-MM-dd", with its periodStatus. */
    private String month(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        String userId = StubServer.str(user, "id");
        LocalDate first = Instant.ofEpochMilli(Long.parseLong(p.get("queryTimeMillis")))
                .atZone(ZoneId.systemDefault()).toLocalDate().withDayOfMonth(1);
        JsonObject days = new JsonObject();
        for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
            JsonObject row = find(userId, day);
            JsonObject out = new JsonObject();
            out.addProperty("id", row == null ? "" : StubServer.str(row, "id"));
            out.addProperty("temperatureDate", day.toString());
            out.addProperty("value", row == null || StubServer.blank(StubServer.str(row, "value")) ? "0.0" : StubServer.str(row, "value"));
            out.addProperty("periodStatus", periodStatus(userId, day));
            out.addProperty("mood", row == null ? "0" : StubServer.str(row, "mood"));
            out.addProperty("isSameBranch", row == null ? "0" : StubServer.str(row, "isSameBranch"));
            out.addProperty("isPeriodStart", row == null ? "0" : StubServer.str(row, "isPeriodStart"));
            out.addProperty("remark", row == null ? "" : StubServer.str(row, "remark"));
            out.addProperty("periodDays", row == null ? "" : StubServer.str(row, "periodDays"));
            days.add(day.toString(), out);
        }
        return StubServer.ok("object", days);
    }

    private String save(Map<String, String> p) {
        JsonObject row = ownRecord(p);
        if (row == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        for (String key : new String[]{"value", "isPeriodStart", "periodDays", "mood", "isSameBranch"}) {
            if (p.containsKey(key)) {
                row.addProperty(key, p.get(key));
            }
        }
        return StubServer.ok("object", row.get("id"));
    }

    private String saveRemark(Map<String, String> p) {
        if (StubServer.blank(p.get("remark"))) {
            return StubServer.fail("备注不能为空");
        }
        JsonObject row = ownRecord(p);
        if (row == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        row.addProperty("remark", p.get("remark"));
        return StubServer.ok("object", row.get("id"));
    }

    /** Readings between start and end ("yyyy-M-d"), oldest first; shortDate is the day of month. */
    private String temperatures(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        LocalDate start = LocalDate.parse(p.get("start"), DAY);
        LocalDate end = LocalDate.parse(p.get("end"), DAY);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            JsonObject row = find(StubServer.str(user, "id"), day);
            String value = row == null ? "" : StubServer.str(row, "value");
            if (!StubServer.blank(value) && Float.parseFloat(value) > 0) {
                JsonObject out = new JsonObject();
                out.addProperty("id", StubServer.str(row, "id"));
                out.addProperty("value", value);
                out.addProperty("temperatureDate", day.toString());
                out.addProperty("shortDate", day.getDayOfMonth());
                out.addProperty("periodStatus", periodStatus(StubServer.str(user, "id"), day));
                rows.add(out);
            }
        }
        return StubServer.list(rows);
    }

    /** The logged-in user's record by id, else for temperatureDate (created when missing). */
    private JsonObject ownRecord(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return null;
        }
        String userId = StubServer.str(user, "id");
        for (JsonObject row : infos) {
            if (StubServer.str(row, "id").equals(p.get("id")) && StubServer.str(row, "userId").equals(userId)) {
                return row;
            }
        }
        return findOrAdd(userId, LocalDate.parse(p.get("temperatureDate"), DAY));
    }

    private JsonObject findOrAdd(String userId, LocalDate day) {
        JsonObject row = find(userId, day);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", String.valueOf(s.nextId("pregnantInfos")));
            row.addProperty("userId", userId);
            row.addProperty("temperatureDate", day.toString());
            infos.add(row);
        }
        return row;
    }

    private JsonObject find(String userId, LocalDate day) {
        for (JsonObject row : infos) {
            if (StubServer.str(row, "userId").equals(userId) && StubServer.str(row, "temperatureDate").equals(day.toString())) {
                return row;
            }
        }
        return null;
    }

    /** 1 within a recorded period; else from the latest start before the day: 3 predicted period, 2 ovulation. */
    private int periodStatus(String userId, LocalDate day) {
        LocalDate last = null;
        int length = 5;
        for (JsonObject row : infos) {
            LocalDate start = LocalDate.parse(StubServer.str(row, "temperatureDate"));
            if (StubServer.str(row, "userId").equals(userId) && "1".equals(StubServer.str(row, "isPeriodStart"))
                    && !start.isAfter(day) && (last == null || start.isAfter(last))) {
                last = start;
                length = StubServer.number(StubServer.str(row, "periodDays"), 5);
            }
        }
        if (last == null) {
            return 0;
        }
        LocalDate next = last.plusDays(28);
        if (day.isBefore(last.plusDays(length))) {
            return 1;
        } else if (!day.isBefore(next) && day.isBefore(next.plusDays(length))) {
            return 3;
        } else if (!day.isBefore(next.minusDays(19)) && !day.isAfter(next.minusDays(10))) {
            return 2;
        }
        return 0;
    }
}
