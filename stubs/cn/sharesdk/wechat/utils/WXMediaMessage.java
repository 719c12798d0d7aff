// Stand-in for ShareSDK's WXMediaMessage: a WeChat message and the media object it carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
