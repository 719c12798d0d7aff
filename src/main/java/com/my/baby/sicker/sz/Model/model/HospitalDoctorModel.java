/*
 * Doctor record extending JsonModel: eight String fields with getters and setters and no logic, so
 * codes, money and text are all kept as received.
 */
package com.my.baby.sicker.sz.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * Doctor of a service hospital (getServiceDoctorListAction row).
 */
public class HospitalDoctorModel extends JsonModel {
    private String name;
    /**
     * Only "0" has a meaning given here; a reader that tests "0".equals(gender) treats every other
     * value, null included, as the other case.
     */
    private String gender;//"0" = 男
    private String position;//职称
    private String skillInfo;//擅长
    private String introduction;//介绍
    /**
     * The fee is text, so comparing or adding fees needs parsing first, e.g. new
     * BigDecimal("120.50"), which throws NumberFormatException on non-numeric text.
     */
    private String price;//会诊费用
    private String imageSrcPath;
    /**
     * The discount is separate text, and nothing in this class applies it to price.
     */
    private String discountInfo;//优惠

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSkillInfo() {
        return skillInfo;
    }

    public void setSkillInfo(String skillInfo) {
        this.skillInfo = skillInfo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageSrcPath() {
        return imageSrcPath;
    }

    public void setImageSrcPath(String imageSrcPath) {
        this.imageSrcPath = imageSrcPath;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }
}
