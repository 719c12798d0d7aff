/*
 * Tests WXPayEntryActivity, the screen that the WeChat SDK opens. In the pay flow, payAsync asks
 * the stub server for a charge, and WeChat's answer later reaches entry.onResp, which relays the
 * outcome to the subscriber and closes the entry. For incoming requests, the SDK writes the
 * request into the intent extras: a GetMessageFromWX request opens FlashActivity and a
 * ShowMessageFromWX request toasts the message's extInfo.
 */
package com.my.baby.sicker.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melnoTix.util.payUtils.WeChatPayManager;
import com.melnoTix.util.payUtils.model.PayRequest;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.core.activity.FlashActivity;
import com.my.baby.sicker.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatEntryTest extends JobBase {

    @Test
    public void payResultGoesToThePayManagerAndTheEntryCloses() throws Exception {
        // Messages from onNext and onError both go into one list, so the final check sees
        // whichever the observable emitted first.
        final List<String> results = new ArrayList<String>();
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        PayRequest request = new PayRequest();
        request.setUrl("https://www.clinic.example/OscInterface");
        request.setOrderSn("2030061600010001");
        // login() returns the stored user, whose login key authorizes the charge request.
        request.setLoginKey(login().getLoginKey());
        request.setOrderType("2");
        WeChatPayManager.getInstance().payAsync(order, request).subscribe(new rx.Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                results.add(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                results.add(s);
            }
        });
        // Idling lets the charge request reach the stub, which records the "wechat" channel.
        idle();
        assertEquals("wechat", server.rows("charges").get(0).get("channel").getAsString());

        // WeChat comes back with its answer to the pay request
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        assertEquals("支付成功", results.get(0));
    }

    /** WeChat starts the entry with a request, as its SDK writes one into the intent. */
    private static WXPayEntryActivity request(BaseReq req) throws Exception {
        Bundle extras = new Bundle();
        // toBundle writes the request in the same extras layout that the SDK reads back when the
        // entry handles its intent.
        req.toBundle(extras);
        return open(WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras));
    }

    @Test
    public void weChatOpensTheAppAndShowsItsMessage() throws Exception {
        WXPayEntryActivity entry = request(new GetMessageFromWX.Req());
        assertEquals(FlashActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        WXAppExtendObject data = new WXAppExtendObject();
        data.extInfo = "复诊提醒";
        show.message = new WXMediaMessage(data);
        request(show);
        assertEquals("复诊提醒", ShadowToast.getTextOfLatestToast());
    }
}
