package com.my.baby.sicker.home;

import android.app.Activity;
import android.content.Intent;

import com.melnoTix.util.payUtils.WeChatPayManager;
import com.melnoTix.util.payUtils.model.PayRequest;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WeChatEntryTest extends JobBase {

    @Test
    public void payResultGoesToThePayManagerAndTheEntryCloses() throws Exception {
        final List<String> results = new ArrayList<String>();
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        PayRequest request = new PayRequest();
        request.setUrl("https://www.clinic.example/OscInterface");
        request.setOrderSn("2030061600010001");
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
}
