/*
 * Stand-in for the app's back end (see StubServer): the endpoints of hospital appointments.
 * Tables: "hospitals", "hospitalDoctors" (serviceHospitalId), "schedules" (one visiting slot: serviceHospitalId,
 * workDate, chargingItemName, dayType, maxNumber ...), "dotHospitals" (serviceHospitalId, latitude, longitude) and
 * "appointmentOrders" (userId, scheduleId, appointmentOrderStatus ...). An unpaid order counts as paid once
 * PayRoutes has it marked paid, and as timed out once its day has begun.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HospitalRoutes implements StubServer.Routes {
    private final StubServer s;

    HospitalRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            case "/sh/serviceHospitalList": return hospitals(p);
            case "/sh/serviceHospitalDetail": return hospital(p);
            case "/serviceDoctor/getServiceDoctorListAction": return StubServer.list(StubServer.page(of("hospitalDoctors", p), p));
            case "/schedulingTable/queryDateList": return dates(p);
            case "/schedulingTable/secondSchedulingTableList": return schedule(p);
            case "/dotHospital/dotHospitalList": return dotHospitals(p);
            case "/appointmentOrder/appointmentOrderList": return orders(p);
            case "/appointmentOrder/checkOrderPay": return checkPay(p);
            case "/userConsultationInforBackup/downloadPdfDocument": return record(p);
            default: return null;
        }
    }

    /** Hospitals whose name holds the name sent (all without one), a page of them. */
    private String hospitals(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject hospital : s.table("hospitals")) {
            if (StubServer.blank(p.get("name")) || StubServer.str(hospital, "name").contains(p.get("name").trim())) {
                rows.add(hospital);
            }
        }
        return StubServer.list(StubServer.page(rows, p));
    }

    private String hospital(Map<String, String> p) {
        for (JsonObject hospital : s.table("hospitals")) {
            if (StubServer.str(hospital, "id").equals(p.get("id"))) {
                return StubServer.ok("object", hospital);
            }
        }
        return StubServer.fail("医院不存在");
    }

    /** The rows of a table that belong to the hospital sent as serviceHospitalId. */
    private List<JsonObject> of(String table, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : s.table(table)) {
            if (StubServer.str(row, "serviceHospitalId").equals(p.get("serviceHospitalId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The days with visiting slots, in order, as "yyyy-MM-dd 00:00:00". */
    private String dates(Map<String, String> p) {
        List<String> days = new ArrayList<String>();
        for (JsonObject slot : of("schedules", p)) {
            if (!days.contains(StubServer.str(slot, "workDate"))) {
                days.add(StubServer.str(slot, "workDate"));
            }
        }
        Collections.sort(days);
        JsonArray aaData = new JsonArray();
        for (String day : days) {
            aaData.add(day + " 00:00:00");
        }
        JsonObject list = new JsonObject();
        list.add("aaData", aaData);
        return StubServer.ok("list", list);
    }

    /** The slots of one day by clinic: object.sort = clinic names, object[name] = its slots. A slot is full once booked maxNumber times. */
    private String schedule(Map<String, String> p) {
        String day = p.get("queryDateTime") == null ? "" : p.get("queryDateTime").split(" ")[0];
        Map<String, JsonArray> clinics = new LinkedHashMap<String, JsonArray>();
        for (JsonObject slot : of("schedules", p)) {
            if (StubServer.str(slot, "workDate").equals(day)) {
                String name = StubServer.str(slot, "chargingItemName");
                if (!clinics.containsKey(name)) {
                    clinics.put(name, new JsonArray());
                }
                JsonObject row = slot.deepCopy();
                row.addProperty("isFull", booked(StubServer.str(slot, "id")) >= StubServer.number(StubServer.str(slot, "maxNumber"), 0) ? "1" : "0");
                clinics.get(name).add(row);
            }
        }
        JsonObject object = new JsonObject();
        JsonArray sort = new JsonArray();
        for (Map.Entry<String, JsonArray> clinic : clinics.entrySet()) {
            sort.add(clinic.getKey());
            object.add(clinic.getKey(), clinic.getValue());
        }
        object.add("sort", sort);
        return StubServer.ok("object", object);
    }

    private int booked(String scheduleId) {
        int n = 0;
        for (JsonObject order : s.table("appointmentOrders")) {
            String status = status(order);
            if (StubServer.str(order, "scheduleId").equals(scheduleId) && (status.equals("unpaid") || status.equals("paid") || status.equals("completed"))) {
                n++;
            }
        }
        return n;
    }

    /** The hospital's clinic points, nearest first, each with its distance in metres from latitude/longitude sent. */
    private String dotHospitals(Map<String, String> p) {
        final double lat = Double.parseDouble(p.containsKey("latitude") ? p.get("latitude") : "0");
        final double lng = Double.parseDouble(p.containsKey("longitude") ? p.get("longitude") : "0");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject dot : of("dotHospitals", p)) {
            JsonObject row = dot.deepCopy();
            row.addProperty("distance", metres(lat, lng, dot.get("latitude").getAsDouble(), dot.get("longitude").getAsDouble()));
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble());
            }
        });
        return StubServer.list(StubServer.page(rows, p));
    }

    /** Great-circle distance (haversine, earth radius 6371 km). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The logged-in user's orders, newest first, with their present status. */
    private String orders(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject order : s.table("appointmentOrders")) {
            if (StubServer.str(order, "userId").equals(StubServer.str(user, "id"))) {
                JsonObject row = order.deepCopy();
                row.addProperty("appointmentOrderStatus", status(order));
                rows.add(0, row);
            }
        }
        return StubServer.list(StubServer.page(rows, p));
    }

    private String status(JsonObject order) {
        String status = StubServer.str(order, "appointmentOrderStatus");
        if (status.equals("unpaid") && s.area(PayRoutes.class).isPaid(StubServer.str(order, "orderSn"))) {
            return "paid";
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return status.equals("unpaid") && StubServer.str(order, "appointmentDate").compareTo(today) <= 0 ? "timeout" : status;
    }

    private JsonObject order(String orderSn) {
        for (JsonObject order : s.table("appointmentOrders")) {
            if (StubServer.str(order, "orderSn").equals(orderSn)) {
                return order;
            }
        }
        return null;
    }

    /** May the user pay this order now: it must be theirs and still unpaid. */
    private String checkPay(Map<String, String> p) {
        JsonObject user = s.loggedIn(p);
        if (user == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        JsonObject order = order(p.get("appointmentOrderSn"));
        if (order == null || !StubServer.str(order, "userId").equals(StubServer.str(user, "id"))) {
            return StubServer.fail("订单不存在");
        }
        String status = status(order);
        if (status.equals("unpaid")) {
            return StubServer.ok(null, null);
        }
        return StubServer.fail(status.equals("timeout") ? "订单已超时,请重新预约" : "该订单已支付");
    }

    /**
     * The consultation record of a completed order of queryUserId, as a PDF; otherwise a JSON refusal (which the app
     * saves and finds too small to be the record). The record page carries a shaded notes box drawn in fine lines: the app takes files
     * under 10 KB for records not yet made.
     */
    private String record(Map<String, String> p) {
        JsonObject order = order(p.get("orderSn"));
        if (order == null || !StubServer.str(order, "userId").equals(p.get("queryUserId"))) {
            return StubServer.fail("订单不存在");
        }
        if (!status(order).equals("completed")) {
            return StubServer.fail("会诊记录尚未生成");
        }
        StringBuilder page = new StringBuilder("BT /F1 14 Tf 50 800 Td (Consultation record) Tj 0 -24 Td (Order "
                + p.get("orderSn") + ") Tj 0 -24 Td (Date " + StubServer.str(order, "appointmentDate") + ") Tj ET\n0.9 G\n");
        for (int y = 700; y > 40; y--) {
            page.append("50 ").append(y).append(" m 545 ").append(y).append(" l S\n");
        }
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }
}
