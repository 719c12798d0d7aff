/*
 * One operation or treatment record, held as five Strings with getters and setters and extending
 * JsonModel, with no checks or conversion here.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 手术/治疗记录. Sent as JSON (operationHistoryNew / treatHistoryNew) with these field names.
 */
public class OperationTherapeuticModel extends JsonModel {

    // 日期 yyyy-M-d
    private String date;
    // 类型
    private String type;
    // 名称
    private String name;
    // 说明
    private String specification;
    // 地点(手术)
    private String directoryInquiries;

    /**
     * The date format has no zero padding, e.g. 2020-3-2, so string order is not date order:
     * "2020-10-1" sorts before "2020-3-2".
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getDirectoryInquiries() {
        return directoryInquiries;
    }

    public void setDirectoryInquiries(String directoryInquiries) {
        this.directoryInquiries = directoryInquiries;
    }
}
