/*
 * Holds one doctor's profile as strings, with three setters that convert on the way in.
 * setFullpatient turns a flag string into a boolean, setUser parses JSON text into a UserModel,
 * and setMyService parses a JSON array into DoctorServiceModel entries. Getters return the stored
 * values, and getMyService returns the live list rather than a copy.
 */
package com.my.baby.sicker.core.Model.model;

import com.dorrevia.frame.models.JsonModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 医生资料: the doctor part of a doctor record; the nested "user" and "myService" arrive as JSON
 * text.
 */
public class DoctorInforModel extends JsonModel {
    private String id;
    private String introduction;
    private String positionName;// 职称
    private String inhospital;// 医院
    private String expertise;// 专长
    private String technicalOfficeName;// 科室
    private String majorName;
    private String price;
    private String likeNum;
    private boolean fullpatient;// 患者已满
    private UserModel user;
    /**
     * Starts as an empty list so getMyService is not null before setMyService runs; each
     * setMyService call replaces the list.
     */
    private List<DoctorServiceModel> myService = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getInhospital() {
        return inhospital;
    }

    public void setInhospital(String inhospital) {
        this.inhospital = inhospital;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getTechnicalOfficeName() {
        return technicalOfficeName;
    }

    public void setTechnicalOfficeName(String technicalOfficeName) {
        this.technicalOfficeName = technicalOfficeName;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isFullpatient() {
        return fullpatient;
    }

    public void setFullpatient(String fullpatient) {
        // True for "1" or for "true" in any letter case, e.g. "TRUE"; null, "0" or anything else
        // gives false, because StringUtils.equals accepts null.
        this.fullpatient = StringUtils.equals(fullpatient, "1") || StringUtils.equalsIgnoreCase(fullpatient, "true");
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(String userJson) {
        // Each call replaces the previous user with a new UserModel filled from the given JSON
        // text.
        user = new UserModel();
        user.setDatas(userJson);
    }

    public List<DoctorServiceModel> getMyService() {
        return myService;
    }

    public void setMyService(String servicesJson) {
        // The list is replaced before parsing: text that is not a JSON array leaves it empty, and
        // an element that is not an object stops the loop but keeps the services already added.
        myService = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(servicesJson);
            for (int i = 0; i < array.length(); i++) {
                DoctorServiceModel service = new DoctorServiceModel();
                service.setDatas(array.getJSONObject(i));
                myService.add(service);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
