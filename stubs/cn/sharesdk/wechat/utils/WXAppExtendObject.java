// Stand-in for ShareSDK's WXAppExtendObject: app data sent with a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
