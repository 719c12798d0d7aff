/*
 * Drives the preparation-centre payment screen through both channels against the StubServer.
 * payScreen books one order and opens PCPaymentActivity with that order's orderSn and price, as
 * the order detail would. Each pay tap records a charge row and then waits for the channel's
 * answer. Alipay's answer follows PayTask's test switch, while WeChat's is delivered back through
 * WXPayEntryActivity by wechatReplies. The result dialogs are therefore read only after the reply
 * has arrived.
 */
package com.my.baby.sicker.prepareCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;
import com.my.baby.sicker.prepareCenter.View.activity.PCPaymentActivity;
import com.my.baby.sicker.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayRoutes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends JobBase {

    private PCPaymentActivity payScreen() throws Exception {
        // Only one order is booked, so sn reads row 0 of pcOrders. The price extra is passed as
        // text and shown with a currency sign, "1999" becoming "¥1999".
        MyOrdersTest.book(server, login().getLoginKey(), "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PCPaymentActivity.class)
                .putExtra("orderSn", sn()).putExtra("price", "1999");
        return open(PCPaymentActivity.class, intent);
    }

    private String sn() {
        return server.rows("pcOrders").get(0).get("orderSn").getAsString();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_message)).getText().toString();
    }

    private static void pay(Activity pay) throws Exception {
        // Taps the pay button and drains the looper, so the charge request and the channel's
        // answer have finished before the caller asserts.
        pay.findViewById(R.id.payment).performClick();
        idle();
    }

    @Test
    public void alipayUnpaidThenPaid() throws Exception {
        PCPaymentActivity pay = payScreen();
        assertEquals("¥1999", MealOrderTest.text(pay, R.id.price));
        pay(pay);
        assertEquals("支付取消", dialogMessage());
        assertEquals("alipay", server.rows("charges").get(0).get("channel").getAsString());
        ShadowDialog.getLatestDialog().dismiss();

        // With the switch off, the first Alipay attempt ends in the cancel dialog; after
        // setTestPaid(true) the next attempt reports success. The server order is marked paid
        // separately with markPaid, so the list opened afterwards shows the paid icon.
        PayTask.setTestPaid(true);
        pay(pay);
        assertEquals("支付成功", dialogMessage());
        server.area(PayRoutes.class).markPaid(sn());
        // Confirming the success dialog starts the order list with pclEnum ME_LIST and finishes
        // the payment screen. That intent is then opened to check row 0's icon.
        ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_positive).performClick();
        Intent list = shadowOf(pay).getNextStartedActivity();
        assertEquals(ListType.ME_LIST, list.getSerializableExtra("pclEnum"));
        assertTrue(pay.isFinishing());
        PCListActivity orders = open(PCListActivity.class, list);
        assertEquals(R.drawable.yczd_yizhifu, MyOrdersTest.status(orders, 0));
    }

    /** WeChat's reply to the app, as WeChat sends it to the app's WXPayEntryActivity. */
    private static void wechatReplies(int errCode) throws Exception {
        // Builds the reply bundle from the PayResp fields plus the message token, addressed to
        // this package's WXPayEntryActivity. MMessageActV2.send only starts an activity, so the
        // started intent is picked up and opened. The entry activity must finish itself once it
        // has passed the reply on.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(open(WXPayEntryActivity.class, reply).isFinishing());
    }

    @Test
    public void wechatCancelThenSuccess() throws Exception {
        PCPaymentActivity pay = payScreen();
        // Selects the WeChat row before paying. The charge is then recorded with channel wechat,
        // and the screen shows a toast and waits until a reply arrives.
        pay.findViewById(R.id.rl_pay_order_wx).performClick();
        idle();
        pay(pay);
        assertEquals("正在打开微信", ShadowToast.getTextOfLatestToast());
        assertEquals("wechat", server.rows("charges").get(0).get("channel").getAsString());
        wechatReplies(PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", dialogMessage());

        // A second attempt sends a new request. An ERR_OK reply is reported as success in the same
        // dialog.
        pay(pay);
        wechatReplies(PayResp.ErrCode.ERR_OK);
        assertEquals("支付成功", dialogMessage());
    }
}
