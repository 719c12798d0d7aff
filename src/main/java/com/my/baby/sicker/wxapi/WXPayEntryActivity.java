/*
 * Receives callbacks from the WeChat app. onCreate and onNewIntent pass the incoming intent to an
 * IWXAPI built with WeChatConfig.appId, and that API calls back onReq or onResp on this activity.
 * A pay response (type 5) closes the screen and is forwarded to the WeChatPayManager singleton. A
 * message response (type 2) shows a toast and closes. Messages sent from WeChat relaunch the app
 * or show their extension info.
 */
package com.my.baby.sicker.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.melnoTix.util.payUtils.WeChatConfig;
import com.melnoTix.util.payUtils.WeChatPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import newprojeck.melnotix.R;

public class WXPayEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
	 
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, WeChatConfig.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current for the reused activity. handleIntent must run again
        // here because onCreate does not rerun.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

	@Override
	public void onResp(BaseResp resp) {
          String result = null;
          // 5: pay response, 2: message response
          if (resp.getType() == 5) {
          // finish() only schedules the close, so the forwarding call on the next line still runs.
          finish();
          WeChatPayManager.getInstance().onResponse(resp);
        } else if (resp.getType() == 2) {
            // The switch has only a default branch, so every errCode shows R.string.wx_login_fail
            // and closes the screen.
            switch (resp.errCode){
			default:
				result = getString(R.string.wx_login_fail);
				Toast.makeText(getApplicationContext(),result,Toast.LENGTH_SHORT).show();
				finish();
				break;
			}
        }
	}

	
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		// Brings the app forward through the launcher intent for this package.
		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Only WXAppExtendObject payloads are shown. A null message, a null media object and other
		// media types are ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
