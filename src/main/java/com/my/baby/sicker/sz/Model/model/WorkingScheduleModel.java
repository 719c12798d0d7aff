/*
 * Carries one doctor's bookable slot, with every value held as a string. OutpatientModel makes
 * each instance by passing one JSON object to setDatas and then reads getDayType to sort it into
 * the morning or afternoon list. The getters and setters store and return values unchanged, with
 * no parsing, validation or derived values. Flags such as isFull and isTimeout and prices
 * therefore reach callers as raw text, and any comparison or arithmetic is up to the caller.
 */
package com.my.baby.sicker.sz.Model.model;

import com.dorrevia.frame.models.JsonModel;

public class WorkingScheduleModel extends JsonModel {
    /**
     * isFull: 0,                                          //是否排满（0:未占满 1:占满）
     * price: 500,                                         //点馈价格
     * isTimeout: 0,                                       //是否过期（0:未过期 1:过期）
     * weekTime: "15:00:00 - 17:00:00",                    //星期时间
     * id: "f15c8b1a48a711e7bf8f00163e0c3232",             //UUID
     * serviceDoctorId: "454eff1748a411e7bf8f00163e0c3232",//医生ID
     * chargingItemId: "84756715187b11e78 20e0af900016f88",//科室ID
     * dateWeek: 5,                                        //日期（某月第几日）
     * maxNumber: 200,                                     //最大数
     * dayType: 2,                                         //上午或下午（1:上午 2:下午）
     * createDate: "2017-06-15 07:43:40",                  //创建时间
     * updateDate: "2017-06-17 06:00:02";                  //更新时间
     */
    private String isFull;
    /**
     * Price as text, such as "500" in the field notes above; it is never converted to a number
     * here.
     */
    private String price;
    /**
     * Per the notes, "0" means the slot has not expired and "1" means it has; other values pass
     * through unchecked.
     */
    private String isTimeout;
    /**
     * Holds the whole range in one string, such as "15:00:00 - 17:00:00"; start and end are not
     * split out.
     */
    private String weekTime;
    /**
     * Slot identifier, kept separate from serviceDoctorId and chargingItemId, which point to the
     * doctor and the department.
     */
    private String id;
    private String serviceDoctorId;
    private String chargingItemId;
    /**
     * Stored as a string here, while MyBespeakModel keeps its dateWeek as an int.
     */
    private String dateWeek;
    /**
     * Capacity as text, such as "200"; nothing compares it with bookings here.
     */
    private String maxNumber;
    /**
     * OutpatientModel sorts slots by exact string match on "1" or "2", so "01" or a trailing space
     * puts the slot in neither list.
     */
    private String dayType;
    /**
     * Creation and update times are kept as text in the notes' "yyyy-MM-dd HH:mm:ss" form and are
     * never parsed here.
     */
    private String createDate;
    private String updateDate;
    /**
     * Doctor name, which is not among the fields listed in the notes above.
     */
    private String doctorName;
    /**
     * Discount, actual and list price are three independent strings; none is computed from the
     * others in this model.
     */
    private String discountPrice;//优惠价
    private String actualPrice;//实际费用
    private String timeQuantumStart;//开始时间
    private String timeQuantumEnd;//结束时间
    /**
     * Ready-made display text for the day; it is stored apart from dateWeek and weekTime and not
     * derived from them.
     */
    private String weekTimeStr; //周（当前日期日期及 日期星期几）

    public String getWeekTimeStr() {
        return weekTimeStr;
    }

    public void setWeekTimeStr(String weekTimeStr) {
        this.weekTimeStr = weekTimeStr;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getTimeQuantumStart() {
        return timeQuantumStart;
    }

    public void setTimeQuantumStart(String timeQuantumStart) {
        this.timeQuantumStart = timeQuantumStart;
    }

    public String getTimeQuantumEnd() {
        return timeQuantumEnd;
    }

    public void setTimeQuantumEnd(String timeQuantumEnd) {
        this.timeQuantumEnd = timeQuantumEnd;
    }

    public String getDateWeek() {
        return dateWeek;
    }

    public void setDateWeek(String dateWeek) {
        this.dateWeek = dateWeek;
    }

    public String getDayType() {
        return dayType;
    }

    /**
     * No validation; any string is accepted, including values OutpatientModel will not sort into a
     * list.
     */
    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getIsFull() {
        return isFull;
    }

    public void setIsFull(String isFull) {
        this.isFull = isFull;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(String isTimeout) {
        this.isTimeout = isTimeout;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceDoctorId() {
        return serviceDoctorId;
    }

    public void setServiceDoctorId(String serviceDoctorId) {
        this.serviceDoctorId = serviceDoctorId;
    }

    public String getChargingItemId() {
        return chargingItemId;
    }

    public void setChargingItemId(String chargingItemId) {
        this.chargingItemId = chargingItemId;
    }

    public String getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(String maxNumber) {
        this.maxNumber = maxNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

}
