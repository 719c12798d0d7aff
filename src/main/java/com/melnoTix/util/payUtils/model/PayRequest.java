/*
 * Plain holder for one payment request: a base URL, order number and type, login key, a cs user id
 * and a PayFlag, each kept in a private field and read through a getter. There are only getters
 * and setters and no checks, so a value never set stays null.
 */
package com.melnoTix.util.payUtils.model;

import com.melnoTix.util.payUtils.PayFlag;

/**
 * 描述:支付请求参数
 */
public class PayRequest {

    /**
     * Server base URL; the pay managers append the create-charge paths.
     */
    private String baseUrl;

    private String orderSn;

    private String orderType;

    private String loginKey;

    /**
     * Sent to the cs charge endpoint; no caller sets it.
     */
    private String csUserId;

    private PayFlag payFlag;

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Writes baseUrl, which getBaseUrl reads back; the setter's name is setUrl.
     */
    public void setUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    /**
     * No member of this class assigns csUserId, so this returns null.
     */
    public String getCsUserId() {
        return csUserId;
    }

    public PayFlag getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(PayFlag payFlag) {
        this.payFlag = payFlag;
    }
}
