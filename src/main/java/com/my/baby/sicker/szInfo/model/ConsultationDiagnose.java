/*
 * Holds an outpatient infertility diagnosis as a flat set of String fields on a JsonModel
 * subclass. Each field has a plain getter and setter with no validation, defaulting or cross-field
 * checks, so values, including null, are stored exactly as given. Besides the diagnosis answers,
 * it records who made the entry and where: doctor name and id, hospital, appointment order,
 * creation date and the creating or updating role. Callers must check coded values such as the
 * infertility type or the role, because nothing here restricts them.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 门诊医生对受诊者诊断表
 *
 */
public class ConsultationDiagnose extends JsonModel{

    /**
     * If instances go through Java serialization, changing this value stops previously serialized
     * forms from being read back.
     */
    private static final long serialVersionUID = 5048545486704671505L;

    private String id;

    private String ownerId;

//  1:女性患者,2:丈夫,3:夫妇

    private String infertilityType;

    /**
     * The diagnosis fields from here down to unknownReason are independent Strings. The class does
     * not require any one of them to be set, and it allows several to be set at once.
     */
    private String pregnancyRelatedDiagnosis;

    private String uterineRelatedDiagnosis;

    private String tubalRelatedDiagnosis;

    private String ovarianHyperStimulationSyndrome;

    private String manInfertility;

    private String otherDiagnosis;
    
//  无排卵	

    private String ovulationFailure;
    
//  内分泌代谢疾病	

    private String metabolicDisorder;
    
//  卵巢早衰	

    private String ovarianEctopic;

    /**
     * Sits beside the specific causes with no check that it excludes them, and setting it does not
     * clear any of the others.
     */
    private String unknownReason;

//  如果 是其他则需要填写其他描述

    private String otherDescribe;


    /**
     * Kept as text, so the date format is whatever the caller supplies. Nothing here parses,
     * compares or orders it.
     */
    private String createDate;

//  角色 OWNER/DOCTOR

    private String createOrUpdateRole;

    private String doctorName;


    /**
     * Paired with doctorName, but the two are set separately, so nothing keeps them matching the
     * same doctor.
     */
    private String dotDoctorId;


    private String hospitalName;

    /**
     * Ties the diagnosis to an appointment order. The class sets no default, so it stays null
     * until a caller sets it.
     */
    private String appointmentOrderId;


    public String getAppointmentOrderId() {
        return appointmentOrderId;
    }
    public void setAppointmentOrderId(String appointmentOrderId) {
        this.appointmentOrderId = appointmentOrderId;
    }
    public String getCreateDate() {
        return createDate;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public String getCreateOrUpdateRole() {
        return createOrUpdateRole;
    }
    public void setCreateOrUpdateRole(String createOrUpdateRole) {
        this.createOrUpdateRole = createOrUpdateRole;
    }

    public String getDotDoctorId() {
        return dotDoctorId;
    }
    public void setDotDoctorId(String dotDoctorId) {
        this.dotDoctorId = dotDoctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }
    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
    public String getHospitalName() {
        return hospitalName;
    }
    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getInfertilityType() {
        return infertilityType;
    }
    public void setInfertilityType(String infertilityType) {
        this.infertilityType = infertilityType;
    }
    public String getManInfertility() {
        return manInfertility;
    }
    public void setManInfertility(String manInfertility) {
        this.manInfertility = manInfertility;
    }
    public String getMetabolicDisorder() {
        return metabolicDisorder;
    }
    public void setMetabolicDisorder(String metabolicDisorder) {
        this.metabolicDisorder = metabolicDisorder;
    }
    public String getOtherDescribe() {
        return otherDescribe;
    }
    public void setOtherDescribe(String otherDescribe) {
        this.otherDescribe = otherDescribe;
    }
    public String getOtherDiagnosis() {
        return otherDiagnosis;
    }
    public void setOtherDiagnosis(String otherDiagnosis) {
        this.otherDiagnosis = otherDiagnosis;
    }
    public String getOvarianEctopic() {
        return ovarianEctopic;
    }
    public void setOvarianEctopic(String ovarianEctopic) {
        this.ovarianEctopic = ovarianEctopic;
    }
    public String getOvarianHyperStimulationSyndrome() {
        return ovarianHyperStimulationSyndrome;
    }
    /**
     * Assigns the field like every other setter here, with no check on the value.
     */
    public void setOvarianHyperStimulationSyndrome(
            String ovarianHyperStimulationSyndrome) {
        this.ovarianHyperStimulationSyndrome = ovarianHyperStimulationSyndrome;
    }
    public String getOvulationFailure() {
        return ovulationFailure;
    }
    public void setOvulationFailure(String ovulationFailure) {
        this.ovulationFailure = ovulationFailure;
    }
    public String getOwnerId() {
        return ownerId;
    }
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
    public String getPregnancyRelatedDiagnosis() {
        return pregnancyRelatedDiagnosis;
    }
    public void setPregnancyRelatedDiagnosis(String pregnancyRelatedDiagnosis) {
        this.pregnancyRelatedDiagnosis = pregnancyRelatedDiagnosis;
    }
    /**
     * Static accessor for the serialization constant; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    public String getTubalRelatedDiagnosis() {
        return tubalRelatedDiagnosis;
    }
    public void setTubalRelatedDiagnosis(String tubalRelatedDiagnosis) {
        this.tubalRelatedDiagnosis = tubalRelatedDiagnosis;
    }
    public String getUnknownReason() {
        return unknownReason;
    }
    public void setUnknownReason(String unknownReason) {
        this.unknownReason = unknownReason;
    }
    public String getUterineRelatedDiagnosis() {
        return uterineRelatedDiagnosis;
    }
    public void setUterineRelatedDiagnosis(String uterineRelatedDiagnosis) {
        this.uterineRelatedDiagnosis = uterineRelatedDiagnosis;
    }

}
