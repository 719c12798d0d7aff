/*
 * Holds one service as a name and its content string, with plain accessors and no parsing.
 */
package com.my.baby.sicker.core.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 医生提供的一项服务.
 */
public class DoctorServiceModel extends JsonModel {
    private String name;
    private String serviceContent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }
}
