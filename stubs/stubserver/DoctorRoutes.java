/*
 * Stand-in for the app's back end (see StubServer): the endpoints of my doctors, doctor search and the prepare-centre orders.
 * Tables: "codes" ({code, id, name}: the office and title lists), "doctors" and "myDoctors" (StubServer's),
 * "meals" (the prepare-centre meal packages, with their centre nested under "conserve") and "pcOrders"
 * ({orderSn, userId, mealId, status "0" unpaid / "3" cancelled, createTime}); an order reads as paid
 * ("1") once PayRoutes has it marked paid.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DoctorRoutes implements StubServer.Routes {
    /** The most doctors a user may add. */
    static final int MAX_DOCTORS = 6;

    private final StubServer s;

    DoctorRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            case "/code/codeList": return codes(p);
            case "/doctor/doctorList": return doctorList(p);
            case "/doctor/queryDoctorInfo": return doctorInfo(p);
            case "/doctor/openService": return openService(p);
            case "/doctor/cancelService": return cancelService(p);
            case "/conserveMeal/queryAllConserveMealList": return StubServer.list(StubServer.page(s.table("meals"), p));
            case "/corder/createOrder": return createOrder(p);
            case "/corder/orderList": return orderList(p);
            case "/corder/cancelOrder": return cancelOrder(p);
            default: return null;
        }
    }

    private String codes(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject code : s.table("codes")) {
            if (StubServer.str(code, "code").equals(p.get("code"))) {
                rows.add(code);
            }
        }
        return StubServer.list(rows);
    }

    /** Doctors as StubServer.doctorRows filters them, each marked when it is already the user's. */
    private String doctorList(Map<String, String> p) {
        JsonObject me = s.loggedIn(p);
        List<JsonObject> rows = s.doctorRows(p);
        for (JsonObject row : rows) {
            if (me != null && link(me, StubServer.str(row, "userId")) != null) {
                row.getAsJsonObject("user").addProperty("isFriends", "1");
            }
        }
        return StubServer.list(StubServer.page(rows, p));
    }

    private JsonObject doctorByUserId(String userId) {
        for (JsonObject doctor : s.table("doctors")) {
            if (StubServer.str(doctor, "userId").equals(userId)) {
                return doctor;
            }
        }
        return null;
    }

    private String doctorInfo(Map<String, String> p) {
        JsonObject doctor = doctorByUserId(p.get("userId"));
        return doctor == null ? StubServer.fail("该医生不存在") : StubServer.ok("object", s.doctorRow(doctor));
    }

    private JsonObject link(JsonObject user, String doctorUserId) {
        for (JsonObject link : s.table("myDoctors")) {
            if (StubServer.str(link, "userId").equals(StubServer.str(user, "id")) && StubServer.str(link, "doctorUserId").equals(doctorUserId)) {
                return link;
            }
        }
        return null;
    }

    /** id is the doctor row's id; the user's doctors are the "myDoctors" links that queryDoctorByUser reads. */
    private String openService(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        JsonObject doctor = null;
        for (JsonObject row : s.table("doctors")) {
            if (StubServer.str(row, "id").equals(p.get("id"))) {
                doctor = row;
            }
        }
        if (doctor == null) {
            return StubServer.fail("该医生不存在");
        }
        if (link(user, StubServer.str(doctor, "userId")) != null) {
            return StubServer.fail("您已添加该医生");
        }
        int count = 0;
        for (JsonObject link : s.table("myDoctors")) {
            if (StubServer.str(link, "userId").equals(StubServer.str(user, "id"))) {
                count++;
            }
        }
        if (count >= MAX_DOCTORS) {
            return StubServer.fail("最多只能添加" + MAX_DOCTORS + "位医生");
        }
        JsonObject link = new JsonObject();
        link.add("userId", user.get("id"));
        link.add("doctorUserId", doctor.get("userId"));
        s.table("myDoctors").add(link);
        return StubServer.ok(null, null);
    }

    private String cancelService(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        for (JsonObject doctor : s.table("doctors")) {
            JsonObject link = link(user, StubServer.str(doctor, "userId"));
            if (StubServer.str(doctor, "id").equals(p.get("id")) && link != null) {
                s.table("myDoctors").remove(link);
                return StubServer.ok(null, null);
            }
        }
        return StubServer.fail("您未添加该医生");
    }

    private JsonObject meal(String id) {
        for (JsonObject meal : s.table("meals")) {
            if (StubServer.str(meal, "id").equals(id)) {
                return meal;
            }
        }
        return null;
    }

    private String createOrder(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        if (meal(p.get("conserveMealId")) == null) {
            return StubServer.fail("该套餐不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", "PC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (1000 + s.table("pcOrders").size()));
        order.add("userId", user.get("id"));
        order.addProperty("mealId", p.get("conserveMealId"));
        order.addProperty("status", "0");
        order.addProperty("createTime", System.currentTimeMillis());
        s.table("pcOrders").add(order);
        JsonObject object = new JsonObject();
        object.add("orderSn", order.get("orderSn"));
        return StubServer.ok("object", object);
    }

    /** The user's orders, newest first, each with its meal's fields; a paid order shows its stay from its day for the meal's days. */
    private String orderList(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonObject order : s.table("pcOrders")) {
            if (!StubServer.str(order, "userId").equals(StubServer.str(user, "id"))) {
                continue;
            }
            JsonObject meal = meal(StubServer.str(order, "mealId"));
            JsonObject row = new JsonObject();
            row.add("orderSn", order.get("orderSn"));
            row.addProperty("status", status(order));
            for (String key : new String[]{"summary", "imgSrcPath", "mealName", "hotelAddress", "consulTelephone", "latitude", "longitude"}) {
                row.add(key, meal.get(key));
            }
            row.add("price", meal.get("mealPrice"));
            row.addProperty("conserveName", StubServer.str(meal.getAsJsonObject("conserve"), "name"));
            if ("1".equals(status(order))) {
                long start = order.get("createTime").getAsLong();
                row.addProperty("startTime", format.format(new Date(start)));
                row.addProperty("endTime", format.format(new Date(start + StubServer.number(StubServer.str(meal, "mealDay"), 0) * 86400000L)));
            }
            rows.add(0, row);
        }
        return StubServer.list(StubServer.page(rows, p));
    }

    private String status(JsonObject order) {
        return "0".equals(StubServer.str(order, "status")) && s.area(PayRoutes.class).isPaid(StubServer.str(order, "orderSn")) ? "1" : StubServer.str(order, "status");
    }

    /** Only the user's own unpaid order can be cancelled. */
    private String cancelOrder(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        for (JsonObject order : s.table("pcOrders")) {
            if (StubServer.str(order, "orderSn").equals(p.get("orderSn")) && StubServer.str(order, "userId").equals(StubServer.str(user, "id"))) {
                if (!"0".equals(status(order))) {
                    return StubServer.fail("该订单不能取消");
                }
                order.addProperty("status", "3");
                return StubServer.ok(null, null);
            }
        }
        return StubServer.fail("订单不存在");
    }
}
