/*
 * Holds one meal package as plain string fields, read by the package detail screen and the package
 * list rows. The nested conserveModel is always returned non-null: it starts as a new instance,
 * getConserve recreates it if it has become null, and setConserve replaces it only when given
 * non-empty data. Price, coordinates and telephone stay as text, and the views that read them
 * format or pass them on.
 */
package com.my.baby.sicker.prepareCenter.Model.model;

import com.dorrevia.frame.models.JsonModel;
import com.dorrevia.frame.utils.ImageUrlUtil;

public class MealItemModel extends JsonModel {
    private String id;
    private String mealName;
    private String summary;
    private String deleStatus;
    /**
     * Only this value is checked for emptiness on the detail screen, but imgSrcPath is what gets
     * loaded, so both need to be set for the image to appear.
     */
    private String imgSrc;
    private String imgSrcPath;
    /**
     * Kept as text; views prefix a currency sign, so "128" shows as "¥128".
     */
    private String mealPrice;
    private String mealDay;
    private String hotelName;
    private String longitude;//经度
    private String latitude;//纬度
    private String consulTelephone;
    /**
     * Loaded into the detail WebView; when it is empty the detail heading and WebView are hidden.
     */
    private String serviceContentUrl;
    private String mealType;

    /**
     * Created up front so that getConserve().getName() in the views has an object even if no
     * conserve data ever arrived.
     */
    private conserveModel conserve=new conserveModel();
    public conserveModel getConserve() {
        if(conserve==null) conserve=new conserveModel();
        return conserve;
    }

    /**
     * Takes the raw data string rather than a model. Empty input leaves the current conserve as it
     * was, so an earlier value survives; non-empty input always builds a fresh object and fills it
     * through setDatas.
     */
    public void setConserve(String datas) {
        if(!ImageUrlUtil.isEmpty(datas)){
            this.conserve =  new conserveModel();  (this.conserve).setDatas(datas);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDeleStatus() {
        return deleStatus;
    }

    public void setDeleStatus(String deleStatus) {
        this.deleStatus = deleStatus;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getImgSrcPath() {
        return imgSrcPath;
    }

    public void setImgSrcPath(String imgSrcPath) {
        this.imgSrcPath = imgSrcPath;
    }

    public String getMealPrice() {
        return mealPrice;
    }

    public void setMealPrice(String mealPrice) {
        this.mealPrice = mealPrice;
    }

    public String getMealDay() {
        return mealDay;
    }

    public void setMealDay(String mealDay) {
        this.mealDay = mealDay;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    /**
     * Declared after its accessors; this is the address the detail screen displays, not hotelName.
     */
    private String hotelAddress;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getConsulTelephone() {
        return consulTelephone;
    }

    public void setConsulTelephone(String consulTelephone) {
        this.consulTelephone = consulTelephone;
    }

    public String getServiceContentUrl() {
        return serviceContentUrl;
    }

    public void setServiceContentUrl(String serviceContentUrl) {
        this.serviceContentUrl = serviceContentUrl;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }
}
