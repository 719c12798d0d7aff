// Stand-in for ShareSDK's WechatHandlerActivity: a plain Activity base for the WeChat entry activity,
// with the two WeChat message hooks subclasses may override (no-ops here).
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
