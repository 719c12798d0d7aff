/*
 * Order record extending JsonModel, with one getter and setter per field and no logic. Every field
 * is a String, price and coordinates included, so any parsing or checking is left to the code that
 * reads it.
 */
package com.my.baby.sicker.prepareCenter.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * One order of the user's prepare-centre list. It travels in an Intent under the key "model".
 */
public class MyMaintainIndentModel extends JsonModel {
    private String orderSn;//订单号
    /**
     * Nothing here checks the value, so a code outside the listed ones is stored unchanged, and
     * readers compare strings, e.g. "1".equals(status).
     */
    private String status;//0 待支付, 1 已支付, 3 已取消, 5 已完成
    private String summary;
    /**
     * ImageUrlUtil.getImageUrl turns a relative path into a full URL by prefixing IMAGE_HOST, and
     * returns an http URL unchanged.
     */
    private String imgSrcPath;
    private String startTime;//入住时间, "date time"
    private String endTime;
    private String mealName;
    private String conserveName;
    /**
     * The amount is a String, so sums or comparisons need parsing first, and a non-numeric value
     * is kept as received.
     */
    private String price;
    private String hotelAddress;
    /**
     * Kept as text, so leading zeros and separators survive.
     */
    private String consulTelephone;
    /**
     * Latitude and longitude are separate Strings, and both must be parsed before use, e.g.
     * Double.parseDouble("31.23"); either one is null until it is set.
     */
    private String latitude;//纬度
    private String longitude;//经度

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgSrcPath() {
        return imgSrcPath;
    }

    public void setImgSrcPath(String imgSrcPath) {
        this.imgSrcPath = imgSrcPath;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getConserveName() {
        return conserveName;
    }

    public void setConserveName(String conserveName) {
        this.conserveName = conserveName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getConsulTelephone() {
        return consulTelephone;
    }

    public void setConsulTelephone(String consulTelephone) {
        this.consulTelephone = consulTelephone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
