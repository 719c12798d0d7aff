/*
 * Stand-in for the app's back end (see StubServer): the endpoints of payments: the Alipay and WeChat charges, shared by every paid order.
 * A charge is stored in table "charges" ({orderSn, orderType, channel, userId}); an order is paid only
 * when a test marks it so (markPaid), never by a charge. Other areas read the paid state with isPaid.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PayRoutes implements StubServer.Routes {
    private final StubServer s;
    private final Set<String> paid = new HashSet<String>();

    PayRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            case "/alipay/alipayCreateCharge": return alipayCharge(p, true);
            case "/alipay/csAlipaycreateCharge": return alipayCharge(p, false);
            case "/wxpay/wxpayCreateCharge": return wechatCharge(p);
            default: return null;
        }
    }

    /** For tests: the payment of this order has arrived (as the payment's notice to the server would say). */
    public void markPaid(String orderSn) {
        synchronized (s) {
            paid.add(orderSn);
        }
    }

    /** Whether the order was marked paid; orders stay unpaid otherwise. */
    public boolean isPaid(String orderSn) {
        synchronized (s) {
            return paid.contains(orderSn);
        }
    }

    /** The plain charge needs the login; the cs charge goes by csUserId. Answers the order string to pay. */
    private String alipayCharge(Map<String, String> p, boolean plain) {
        String refused = refuse(p, plain);
        if (refused != null) {
            return refused;
        }
        String sn = p.get("appointmentOrderSn");
        if (paid.contains(sn)) {
            return StubServer.fail("该订单已支付");
        }
        JsonObject charge = charge(p, "alipay", plain);
        // The order string carries no sign field, whereas an order string for Alipay's app payment
        // carries the RSA signature named by sign_type, which the Alipay SDK sends on with the
        // order.
        String orderInfo = "app_id=stub&out_trade_no=" + sn + "&order_type=" + StubServer.str(charge, "orderType")
                + "&nonce=" + StubServer.str(charge, "nonce") + "&sign_type=RSA";
        return StubServer.ok("object", new JsonPrimitive(orderInfo));
    }

    /** Answers the prepay fields of WeChat's unified order; a paid order answers result_code FAIL. */
    private String wechatCharge(Map<String, String> p) {
        String refused = refuse(p, true);
        if (refused != null) {
            return refused;
        }
        JsonObject object = new JsonObject();
        object.addProperty("return_code", "SUCCESS");
        object.addProperty("return_msg", "OK");
        if (paid.contains(p.get("appointmentOrderSn"))) {
            object.addProperty("result_code", "FAIL");
            object.addProperty("err_code_des", "该订单已支付");
            return StubServer.ok("object", object);
        }
        JsonObject charge = charge(p, "wechat", true);
        object.addProperty("result_code", "SUCCESS");
        object.addProperty("partnerid", "1900000109");
        object.addProperty("prepayid", "wx" + StubServer.str(charge, "nonce"));
        object.addProperty("noncestr", StubServer.str(charge, "nonce"));
        object.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the upper-case hex of the Java hash code of nonce plus order number, whereas
        // WeChat Pay signs the sorted payment fields together with the merchant key, using MD5 or
        // HMAC-SHA256.
        object.addProperty("sign", Integer.toHexString((StubServer.str(charge, "nonce") + p.get("appointmentOrderSn")).hashCode()).toUpperCase());
        return StubServer.ok("object", object);
    }

    private String refuse(Map<String, String> p, boolean needsLogin) {
        if (needsLogin && s.loggedIn(p) == null) {
            return StubServer.fail("登录已失效,请重新登录");
        }
        if (StubServer.blank(p.get("appointmentOrderSn"))) {
            return StubServer.fail("订单号不能为空");
        }
        return null;
    }

    private JsonObject charge(Map<String, String> p, String channel, boolean plain) {
        JsonObject charge = StubServer.row(p, "orderType");
        charge.addProperty("orderSn", p.get("appointmentOrderSn"));
        charge.addProperty("channel", channel);
        charge.addProperty("userId", plain ? StubServer.str(s.loggedIn(p), "id") : p.get("csUserId"));
        charge.addProperty("nonce", UUID.randomUUID().toString().replace("-", ""));
        s.table("charges").add(charge);
        return charge;
    }
}
