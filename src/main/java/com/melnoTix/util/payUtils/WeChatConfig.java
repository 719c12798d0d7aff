/*
 * WeChat app id used to register the SDK and build requests.
 */
package com.melnoTix.util.payUtils;

/**
 * 描述:微信支付的配置信息
 */
public class WeChatConfig {

    public static String appId = "YOUR_WECHAT_APP_ID";

}
