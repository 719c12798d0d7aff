// Stand-in for ShareSDK's WechatHandlerActivity: a plain Activity base for the WeChat entry activity,
// with the two WeChat message hooks subclasses may override (no-ops here). A "get message" or
// "show message" request in the intent WeChat starts the activity with goes to its hook.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    /** The request is in the intent's extras as WeChat's SDK writes a request to a bundle. */
    private void handle(Intent intent) {
        Bundle extras = intent.getExtras();
        int type = extras == null ? 0 : extras.getInt("_wxapi_command_type");
        if (type == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
            // this request carries no message
            onGetMessageFromWXReq(null);
        } else if (type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            onShowMessageFromWXReq(message(new ShowMessageFromWX.Req(extras).message));
        }
    }

    /** The SDK's message as the hooks take it; of the media objects only app data is kept. */
    private static WXMediaMessage message(com.tencent.mm.opensdk.modelmsg.WXMediaMessage sent) {
        WXMediaMessage msg = new WXMediaMessage();
        if (sent != null && sent.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
            WXAppExtendObject app = new WXAppExtendObject();
            app.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) sent.mediaObject).extInfo;
            msg.mediaObject = app;
        }
        return msg;
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
