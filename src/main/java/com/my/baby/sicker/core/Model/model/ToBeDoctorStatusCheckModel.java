/*
 * Plain bean on top of JsonModel whose three fields change only through their setters. The two
 * status values are ints, so a value never set reads as 0, while reason stays null until it is
 * set.
 */
package com.my.baby.sicker.core.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 类描述： 医生认证状态返回结果
 */
public class ToBeDoctorStatusCheckModel extends JsonModel {
    private int auditStatus;			    //当前认证状态
    private int authNew;                 //是否需要重新申请
    private String reason;			        //认证失败原因

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAuthNew() {
        return authNew;
    }

    public void setAuthNew(int authNew) {
        this.authNew = authNew;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
