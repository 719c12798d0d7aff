/*
 * Carries only the city name, with a plain getter and setter.
 */
package com.my.baby.sicker.core.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 逆地理编码结果的 addressComponent.
 */
public class BaiduLocationInfoModel extends JsonModel {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
