/*
 * One consulting-room row held as five Strings with getters and setters, extending JsonModel.
 * Nothing here checks or converts the values.
 */
package com.my.baby.sicker.sz.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 云门诊点 (dot hospital): one row of dotHospitalList; distance is in metres.
 */
public class ConsultingRoomModel extends JsonModel {
    private String name;
    private String phone;
    private String address;
    private String imageSrcPath;
    /**
     * The distance is text, not a number, so showing kilometres needs parsing and dividing: "1500"
     * gives 1.5 km, and a non-numeric value makes Double.parseDouble throw NumberFormatException.
     */
    private String distance;//距离 (m)

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImageSrcPath() {
        return imageSrcPath;
    }

    public void setImageSrcPath(String imageSrcPath) {
        this.imageSrcPath = imageSrcPath;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
