/*
 * Carries three price values, doctorPrice, eavesdropPrice and userPrice, as strings on a
 * JsonModel, and only stores and returns them through plain getters and setters, with no
 * arithmetic or checks between them.
 */
package com.my.baby.sicker.specialistAnswer.Model.model;

import com.dorrevia.frame.models.JsonModel;

public class TouTingMoneyModel extends JsonModel {
    private String doctorPrice;
    private String eavesdropPrice;
    private String userPrice;

    public String getDoctorPrice() {
        return doctorPrice;
    }

    public void setDoctorPrice(String doctorPrice) {
        this.doctorPrice = doctorPrice;
    }

    public String getUserPrice() {
        return userPrice;
    }

    public void setUserPrice(String userPrice) {
        this.userPrice = userPrice;
    }

    public String getEavesdropPrice() {
        return eavesdropPrice;
    }

    public void setEavesdropPrice(String eavesdropPrice) {
        this.eavesdropPrice = eavesdropPrice;
    }
}
