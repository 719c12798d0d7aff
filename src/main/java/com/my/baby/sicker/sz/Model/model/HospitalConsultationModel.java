/*
 * Hospital record extending JsonModel: seven String fields with getters and setters and no logic.
 */
package com.my.baby.sicker.sz.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 会诊医院 (service hospital): one row of serviceHospitalList, or serviceHospitalDetail with its intro.
 */
public class HospitalConsultationModel extends JsonModel {
    /**
     * The id is a String too, so any lookup with it compares text.
     */
    private String id;
    private String name;
    private String address;
    private String phoneNumber;
    private String imageSrcPath;
    /**
     * This flag is a String, so checks must compare text: "1".equals(level) is true, while "01" or
     * " 1" is not.
     */
    private String hospitalLevel;//"1" shows the flag
    /**
     * The intro holds HTML markup, so it must be rendered, for example with Html.fromHtml or a
     * WebView, rather than set as plain text. On list rows it may stay null.
     */
    private String intro;//医院简介 (HTML)

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getImageSrcPath() {
        return imageSrcPath;
    }

    public void setImageSrcPath(String imageSrcPath) {
        this.imageSrcPath = imageSrcPath;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
