/*
 * String holder for a WeChat unified-order answer, extending JsonModel, with one getter and setter
 * per field and no logic. The field names keep the snake_case and all-lowercase spellings of the
 * answer's keys, such as return_code and prepayid, unlike the camelCase used in the other models.
 */
package com.melnoTix.util.payUtils.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 描述:微信统一下单结果, filled from the "object" of wxpayCreateCharge by the JSON keys
 */
public class WeChatResultModel extends JsonModel {

    /**
     * Two codes are kept apart: return_code goes with return_msg, and result_code goes with
     * err_code_des. This class does not combine or check them.
     */
    private String return_code;

    private String return_msg;

    private String result_code;

    private String err_code_des;

    private String partnerid;

    private String prepayid;

    private String noncestr;

    /**
     * Kept as a String like every field here, so no number parsing or overflow can happen in this
     * class.
     */
    private String timestamp;

    private String sign;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
