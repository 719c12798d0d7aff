/*
 * Runs AlipayManager and WeChatPayManager against an in-process HTTP server on a free local port.
 * The test points the app at that server through the "server.base" system property, records each
 * request's path and body, and answers with whatever answer holds. Each payment returns an rx
 * Observable; the test subscribes and pumps the main looper until an outcome arrives. The Alipay
 * result follows PayTask's test flag, and the WeChat result follows the PayResp the test passes to
 * onResponse. stopServer clears the property and the flag so they do not leak into later tests.
 */
package com.melnoTix;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.melnoTix.util.payUtils.AlipayManager;
import com.melnoTix.util.payUtils.PayFlag;
import com.melnoTix.util.payUtils.WeChatPayManager;
import com.melnoTix.util.payUtils.model.PayRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * How the pay managers turn the charge answer and the payment outcome into the result the pay
 * screens show: unpaid stays unpaid unless the test itself marks the payment paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    private HttpServer server;
    /**
     * Filled by the server's handler thread in arrival order, so index 0 is the test's first
     * charge request.
     */
    private final List<String> requests = new ArrayList<String>();
    /**
     * volatile because the server's handler thread reads it while the test thread sets it.
     */
    private volatile String answer = "";

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, and the real port is read back when the
        // property is set; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so each charge endpoint the managers call lands in
        // this one handler.
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The whole body is read before answering so it can be recorded next to the path.
                String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
                requests.add(exchange.getRequestURI().getPath() + " " + body);
                byte[] bytes = answer.getBytes("UTF-8");
                // The byte length is known in advance, so it is sent as a fixed content length.
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        // The request objects name a different host, yet the assertions on requests show the calls
        // reach this server: the managers take the host from this property and keep the path.
        System.setProperty("server.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("server.base");
        // Resetting the flag stops a paid state set by one test from turning later Alipay payments
        // into successes.
        PayTask.setTestPaid(false);
    }

    /**
     * Every payment in this class uses this same request: order SN1, order type 6, PayFlag.否.
     */
    private static PayRequest request() {
        PayRequest request = new PayRequest();
        request.setUrl("http://www.clinic.example/OscInterface");
        request.setOrderSn("SN1");
        request.setLoginKey("key");
        request.setOrderType("6");
        request.setPayFlag(PayFlag.否);
        return request;
    }

    /**
     * Turns the single outcome into one string: onNext stores the value, and onError stores
     * "error:" plus the message, so both can be checked with assertEquals. It polls up to 500
     * times with 10 ms sleeps (about five seconds plus looper time) and returns null if nothing
     * arrives.
     */
    private static String await(rx.Observable<String> payment) throws InterruptedException {
        final String[] outcome = new String[1];
        payment.subscribe(new rx.Observer<String>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                outcome[0] = "error:" + e.getMessage();
            }

            public void onNext(String s) {
                outcome[0] = s;
            }
        });
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            // Idling the main looper delivers results posted to it, and the sleep gives the
            // network thread real time to run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome[0];
    }

    @Test
    public void alipayIsCancelledUnlessPaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        answer = "{\"error\":{\"errorCode\":0,\"errorMessage\":\"\"},\"object\":\"order=SN1\"}";
        // With the test flag unset, even a charge answer with errorCode 0 ends as the cancelled
        // error.
        assertEquals("error:支付取消", await(AlipayManager.getInstance().pay(activity, request())));
        assertTrue(requests.get(0), requests.get(0).startsWith("/OscInterface/alipay/alipayCreateCharge.action"));
        assertTrue(requests.get(0), requests.get(0).contains("SN1"));

        // Marking the payment paid turns the same request into the success text.
        PayTask.setTestPaid(true);
        assertEquals("支付成功", await(AlipayManager.getInstance().pay(activity, request())));
    }

    @Test
    public void wechatReplyCodesMapToResults() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The charge answer carries return_code FAIL, yet the outcomes below follow only the
        // PayResp codes: -2 cancelled, -1 failed, 0 success.
        answer = "{\"error\":{\"errorCode\":0,\"errorMessage\":\"\"},\"object\":{\"return_code\":\"FAIL\",\"return_msg\":\"签名错误\"}}";
        int[] codes = {-2, -1, 0};
        String[] shown = {"error:支付取消", "error:支付失败", "支付成功"};
        for (int i = 0; i < codes.length; i++) {
            final String[] outcome = new String[1];
            WeChatPayManager.getInstance().payAsync(activity, request()).subscribe(new rx.Observer<String>() {
                public void onCompleted() {
                }

                public void onError(Throwable e) {
                    outcome[0] = "error:" + e.getMessage();
                }

                public void onNext(String s) {
                    outcome[0] = s;
                }
            });
            // Waits until the i-th charge request has reached the server, so the manager is
            // already waiting for the WeChat reply when onResponse is called.
            for (int t = 0; t < 500 && requests.size() <= i; t++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            WeChatPayManager.getInstance().onResponse(resp);
            // The check comes right after onResponse with no looper idling, so the outcome must
            // reach the observer during that call.
            assertEquals(shown[i], outcome[0]);
        }
        assertTrue(requests.get(0), requests.get(0).startsWith("/OscInterface/wxpay/wxpayCreateCharge.action"));
    }
}
