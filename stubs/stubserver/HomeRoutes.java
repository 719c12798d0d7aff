/*
 * Stand-in for the app's back end (see StubServer): the endpoints of home tab, news favourites and the QR scanner's
 * check-in (its doctor code goes to DoctorRoutes' /doctor/openService).
 * A favourite is a row of table "collections" ({userId, category, keyId}, keyId = the news id).
 * The scanner checks in the user's paid appointment order of today (HospitalRoutes' "appointmentOrders",
 * paid by status or by PayRoutes) through the path its QR code holds, /chatRoom/signInByQrcode;
 * a check-in is a row of table "checkIns" ({orderSn, userId, dotHospitalId}).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HomeRoutes implements StubServer.Routes {
    private final StubServer s;
    private final List<JsonObject> collections;
    private String today;

    HomeRoutes(StubServer s) {
        this.s = s;
        this.collections = s.table("collections");
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            case "/info/queryCollectionStatus": return collectionStatus(p);
            case "/pc/collection": return collect(p);
            case "/pc/cancleCollection": return cancelCollection(p);
            case "/pc/collectionList": return collectionList(p);
            case "/chatRoom/queryMyselfOrderByToday": return todaysOrders(p);
            case "/chatRoom/signInByQrcode": return signIn(p);
            default: return null;
        }
    }

    /** Without a login nothing is collected: "0". */
    private String collectionStatus(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        JsonObject object = new JsonObject();
        object.addProperty("isCollection", user != null && find(user, p.get("id")) != null ? "1" : "0");
        return StubServer.ok("object", object);
    }

    private String collect(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        if (news(p.get("keyId")) == null) {
            return StubServer.fail("该资讯不存在");
        }
        if (find(user, p.get("keyId")) != null) {
            return StubServer.fail("您已收藏过该资讯");
        }
        JsonObject row = StubServer.row(p, "category", "keyId");
        row.addProperty("userId", StubServer.str(user, "id"));
        collections.add(row);
        return StubServer.ok(null, null);
    }

    private String cancelCollection(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        JsonObject row = find(user, p.get("keyId"));
        if (row == null) {
            return StubServer.fail("您没有收藏该资讯");
        }
        collections.remove(row);
        return StubServer.ok(null, null);
    }

    /** The user's favourite news, newest favourite first, paged; each marked isCollection "1". */
    private String collectionList(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (int i = collections.size() - 1; i >= 0; i--) {
            JsonObject item = news(StubServer.str(collections.get(i), "keyId"));
            if (StubServer.str(collections.get(i), "userId").equals(StubServer.str(user, "id")) && item != null
                    && (p.get("plateType") == null || StubServer.str(item, "plateType").equals(p.get("plateType")))) {
                item = item.deepCopy();
                item.addProperty("isCollection", "1");
                rows.add(item);
            }
        }
        return StubServer.list(StubServer.page(rows, p));
    }

    /** For tests: the server's date ("yyyy-MM-dd") for today's orders; null = the real date. */
    public void setToday(String day) {
        synchronized (s) {
            today = day;
        }
    }

    private String todaysOrders(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        return user == null ? StubServer.fail("登录已失效,请重新登录") : StubServer.list(todaysOrders(user));
    }

    private List<JsonObject> todaysOrders(JsonObject user) {
        String day = today != null ? today : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject order : s.table("appointmentOrders")) {
            String sn = StubServer.str(order, "orderSn");
            if (StubServer.str(order, "userId").equals(StubServer.str(user, "id"))
                    && StubServer.str(order, "appointmentDate").startsWith(day)
                    && ("paid".equals(StubServer.str(order, "appointmentOrderStatus")) || s.area(PayRoutes.class).isPaid(sn))) {
                rows.add(order);
            }
        }
        return rows;
    }

    private String signIn(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        for (JsonObject order : todaysOrders(user)) {
            if (StubServer.str(order, "orderSn").equals(p.get("orderSn"))) {
                for (JsonObject done : s.table("checkIns")) {
                    if (StubServer.str(done, "orderSn").equals(p.get("orderSn"))) {
                        return StubServer.fail("该订单已签到");
                    }
                }
                JsonObject row = StubServer.row(p, "orderSn", "dotHospitalId");
                row.addProperty("userId", StubServer.str(user, "id"));
                s.table("checkIns").add(row);
                return StubServer.ok(null, null);
            }
        }
        return StubServer.fail("没有找到您今天的该订单");
    }

    private JsonObject find(JsonObject user, String newsId) {
        for (JsonObject row : collections) {
            if (StubServer.str(row, "userId").equals(StubServer.str(user, "id")) && StubServer.str(row, "keyId").equals(newsId)) {
                return row;
            }
        }
        return null;
    }

    private JsonObject news(String id) {
        for (JsonObject item : s.table("news")) {
            if (StubServer.str(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }
}
