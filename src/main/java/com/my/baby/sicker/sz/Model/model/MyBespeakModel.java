/*
 * Holds one appointment order as plain fields read back by the "my appointments" list row. Most
 * setters store their string unchanged. The two string setters for day-of-week and half-day parse
 * to int and throw on non-numeric input. The timeout setter turns a value given in hours into
 * milliseconds and falls back to two hours when it cannot parse. toString joins most fields into
 * one line of text.
 */
package com.my.baby.sicker.sz.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * Fields are filled only through these setters; getDefaultTimeoutValue and setDefaulttimeoutvalue
 * differ in capitalisation, so callers must use each spelling exactly.
 */
public class MyBespeakModel extends JsonModel {
    /**
     * orderSn                     //订单号
     * dateWeek                    //就诊日（星期 X）
     * dayType                     //上午或下午（1:上午 2:下午）
     * doctorName                  //医生名称
     * appointmentOrderStatus      //状态
     * chargingItemName            //科室
     * serviceHospitalName         //服务医院
     * appointmentDate             //预约日期
     * totalAmount                 //就诊费用
     * dotHospitalName             //点诊所属医院
     * queryNum                    //查询号码
     * dotDoctorName               //点诊所属医生
     * createDate                  //创建日期
     */
    private String orderSn;
    /**
     * Weekday of the visit as an int, set either directly or parsed from a string by the
     * overloaded setter further down.
     */
    private int dateWeek;
    /**
     * Start and end of the visit slot as text; MyBespeakHolder prints the date alone only when
     * both are empty, and otherwise prints both.
     */
    private String timeQuantumStart;
    private String timeQuantumEnd;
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

    /**
     * Per the field notes above, 1 means morning and 2 means afternoon; no setter checks the
     * range.
     */
    private int dayType;
    private String doctorName;
    private String appointmentOrderStatus;
    private String chargingItemName;
    private String serviceHospitalName;
    private String appointmentDate;
    /**
     * Kept as text and shown unformatted by the list row, so no currency rounding happens here.
     */
    private String totalAmount;
    private String dotHospitalName;
    private String queryNum;
    private String dotDoctorName;
    private String createDate;
    /**
     * Recipient name and mobile; they are left out of toString.
     */
    private String shipName;
    private String shipMobile;


    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipMobile() {
        return shipMobile;
    }

    public void setShipMobile(String shipMobile) {
        this.shipMobile = shipMobile;
    }

    /**
     * Payment timeout in milliseconds, derived from an hour count in the setter below.
     */
    private long defaulttimeoutvalue;

    public long getDefaultTimeoutValue() {
        return defaulttimeoutvalue;
    }

    /**
     * Example: "1.5" gives 1.5 * 60 * 1000 * 60 = 5,400,000 ms. An empty or non-numeric string
     * throws NumberFormatException and null throws NullPointerException; both are caught and give
     * 7,200,000 ms.
     */
    public void setDefaulttimeoutvalue(String defaulttimeoutvalue) {
        try {
            Double hour = Double.parseDouble(defaulttimeoutvalue);
            // The cast to long drops any fractional millisecond, so "0.0000001" becomes 0.
            this.defaulttimeoutvalue = (long) (hour * 60 * 1000 * 60);
        } catch (Exception e) {
            this.defaulttimeoutvalue = 2 * 60 * 60 * 1000;//默认二小时
        }

    }

    /**
     * Raw long with no unit conversion; it is only stored and printed in toString.
     */
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDotDoctorName() {
        return dotDoctorName;
    }

    public void setDotDoctorName(String dotDoctorName) {
        this.dotDoctorName = dotDoctorName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * This int overload and the String overload below both write the same field, so JSON numbers
     * and numeric strings can both be assigned.
     */
    public void setDateWeek(int dateWeek) {
        this.dateWeek = dateWeek;
    }

    /**
     * int counterpart of the String overload further down.
     */
    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public String getDotHospitalName() {
        return dotHospitalName;
    }

    public void setDotHospitalName(String dotHospitalName) {
        this.dotHospitalName = dotHospitalName;
    }

    public String getQueryNum() {
        return queryNum;
    }

    public void setQueryNum(String queryNum) {
        this.queryNum = queryNum;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getDateWeek() {
        return dateWeek;
    }

    /**
     * Integer.valueOf throws NumberFormatException for non-numeric text or null, and nothing here
     * catches it, unlike the timeout setter.
     */
    public void setDateWeek(String dateWeek) {
        this.dateWeek = Integer.valueOf(dateWeek);
    }

    public int getDayType() {
        return dayType;
    }

    /**
     * Same parsing rule as setDateWeek(String): "2" becomes 2 and "pm" throws.
     */
    public void setDayType(String dayType) {
        this.dayType = Integer.valueOf(dayType);
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getAppointmentOrderStatus() {
        return appointmentOrderStatus;
    }

    public void setAppointmentOrderStatus(String appointmentOrderStatus) {
        this.appointmentOrderStatus = appointmentOrderStatus;
    }

    public String getChargingItemName() {
        return chargingItemName;
    }

    public void setChargingItemName(String chargingItemName) {
        this.chargingItemName = chargingItemName;
    }

    public String getServiceHospitalName() {
        return serviceHospitalName;
    }

    public void setServiceHospitalName(String serviceHospitalName) {
        this.serviceHospitalName = serviceHospitalName;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // Leaves out the time-slot bounds, shipName and shipMobile; defaulttimeoutvalue is printed
        // in milliseconds.
        return "MyBespeakModel [orderSn=" + orderSn + ", dateWeek=" + dateWeek + ", dayType=" + dayType + ", doctorName="
                + doctorName + ", appointmentOrderStatus=" + appointmentOrderStatus + ", chargingItemName="
                + chargingItemName + ", serviceHospitalName=" + serviceHospitalName + ", appointmentDate="
                + appointmentDate + ", totalAmount=" + totalAmount + ", dotHospitalName=" + dotHospitalName + ", queryNum=" + queryNum +
                ", dotDoctorName=" + dotDoctorName + ", createDate=" + createDate + ", time=" + time + ", defaulttimeoutvalue=" + defaulttimeoutvalue + "]";
    }
}
