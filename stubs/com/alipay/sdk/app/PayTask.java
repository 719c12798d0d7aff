// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served). Billing: every payment
// answers unpaid (resultStatus 6001, user cancelled) unless a test's own call has set it to pay.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    /**
     * Only tests call this: makes later payV2 calls answer paid (true) or unpaid (false).
     */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /**
     * Runs the payment for the server-signed order string. Blocking: call it off the main thread.
     * Answers the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // No payment runs and showLoading is ignored; Alipay's real success result is its signed
        // response, not the echoed order string.
        Map<String, String> result = new HashMap<String, String>();
        if (testPaid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
