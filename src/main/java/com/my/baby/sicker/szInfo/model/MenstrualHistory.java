/*
 * Holds one menstrual history record for an owner as String fields on a JsonModel subclass. Most
 * measures come as a value field paired with a Label field, such as menarche with menarcheLabel.
 * Cycle length and period length are each kept as a start and end pair, and each of those also has
 * a label. Every setter stores its argument unchanged, so callers must keep each value matched
 * with its label and check that a start does not exceed its end.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class MenstrualHistory  extends JsonModel{

    /**
     * Record identifier kept as a String; the class neither creates nor checks it.
     */
    private String id;

    private String ownerId;

    /**
     * menarche and menarcheLabel are separate fields, and updating one leaves the other as it was.
     */
    private String menarche;

    private String menarcheLabel;

    private String menstrualBloodVolume;

    private String menstrualBloodVolumeLabel;

    /**
     * Like the other measures, the value and dysmenorrheaLabel are set on their own and never
     * synchronised here.
     */
    private String dysmenorrhea;

    private String dysmenorrheaLabel;

    private String dyspareunia;

    private String dyspareuniaLabel;

    /**
     * Held as text, so any date format or blank value passes through unchanged.
     */
    private String onTheLastPeriod;

    private String onTheLastPeriodLabel;

    /**
     * Shares its name with the field in MaritalFertileHistory, but the two classes share no code.
     * A value set on one is not seen on the other.
     */
    private String maritalHistoryYear;

//开始时间

    private String cycleDayStart;

//开始时间标签

    private String cycleDayStartLabel;

//结束时间

    private String cycleDayEnd;

//结束时间标签

    private String cycleDayEndLabel;

    /**
     * Lower end of a range whose upper end is menstrualDaysEnd. For example, setting "7" here and
     * "5" there is accepted, because no setter compares the two or checks that they are numeric.
     */
    private String menstrualDaysStart;

    private String menstrualDaysStartLabel;

    private String menstrualDaysEnd;

    private String menstrualDaysEndLabel;

//月经诊断

    private String menstruationDiagnosis;

    /**
     * Diagnosis text stored next to the raw measurements. It is not computed from them, so it
     * changes only when set directly.
     */
    public String getMenstruationDiagnosis() {
        return menstruationDiagnosis;
    }

    public void setMenstruationDiagnosis(String menstruationDiagnosis) {
        this.menstruationDiagnosis = menstruationDiagnosis;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getMenarche() {
        return menarche;
    }

    public void setMenarche(String menarche) {
        this.menarche = menarche;
    }

    public String getMenarcheLabel() {
        return menarcheLabel;
    }

    public void setMenarcheLabel(String menarcheLabel) {
        this.menarcheLabel = menarcheLabel;
    }

    public String getMenstrualBloodVolume() {
        return menstrualBloodVolume;
    }

    public void setMenstrualBloodVolume(String menstrualBloodVolume) {
        this.menstrualBloodVolume = menstrualBloodVolume;
    }

    public String getMenstrualBloodVolumeLabel() {
        return menstrualBloodVolumeLabel;
    }

    public void setMenstrualBloodVolumeLabel(String menstrualBloodVolumeLabel) {
        this.menstrualBloodVolumeLabel = menstrualBloodVolumeLabel;
    }

    public String getDysmenorrhea() {
        return dysmenorrhea;
    }

    public void setDysmenorrhea(String dysmenorrhea) {
        this.dysmenorrhea = dysmenorrhea;
    }

    public String getDysmenorrheaLabel() {
        return dysmenorrheaLabel;
    }

    public void setDysmenorrheaLabel(String dysmenorrheaLabel) {
        this.dysmenorrheaLabel = dysmenorrheaLabel;
    }

    public String getDyspareunia() {
        return dyspareunia;
    }

    public void setDyspareunia(String dyspareunia) {
        this.dyspareunia = dyspareunia;
    }

    public String getDyspareuniaLabel() {
        return dyspareuniaLabel;
    }

    public void setDyspareuniaLabel(String dyspareuniaLabel) {
        this.dyspareuniaLabel = dyspareuniaLabel;
    }

    public String getOnTheLastPeriod() {
        return onTheLastPeriod;
    }

    public void setOnTheLastPeriod(String onTheLastPeriod) {
        this.onTheLastPeriod = onTheLastPeriod;
    }

    public String getOnTheLastPeriodLabel() {
        return onTheLastPeriodLabel;
    }

    public void setOnTheLastPeriodLabel(String onTheLastPeriodLabel) {
        this.onTheLastPeriodLabel = onTheLastPeriodLabel;
    }

    public String getMaritalHistoryYear() {
        return maritalHistoryYear;
    }

    public void setMaritalHistoryYear(String maritalHistoryYear) {
        this.maritalHistoryYear = maritalHistoryYear;
    }

    /**
     * Returns the stored start text. As with the menstrual days range, nothing checks it against
     * cycleDayEnd.
     */
    public String getCycleDayStart() {
        return cycleDayStart;
    }

    public void setCycleDayStart(String cycleDayStart) {
        this.cycleDayStart = cycleDayStart;
    }

    public String getCycleDayStartLabel() {
        return cycleDayStartLabel;
    }

    public void setCycleDayStartLabel(String cycleDayStartLabel) {
        this.cycleDayStartLabel = cycleDayStartLabel;
    }

    public String getCycleDayEnd() {
        return cycleDayEnd;
    }

    /**
     * Stores the end value as given. cycleDayEndLabel is not updated with it.
     */
    public void setCycleDayEnd(String cycleDayEnd) {
        this.cycleDayEnd = cycleDayEnd;
    }

    public String getCycleDayEndLabel() {
        return cycleDayEndLabel;
    }

    public void setCycleDayEndLabel(String cycleDayEndLabel) {
        this.cycleDayEndLabel = cycleDayEndLabel;
    }

    public String getMenstrualDaysStart() {
        return menstrualDaysStart;
    }

    public void setMenstrualDaysStart(String menstrualDaysStart) {
        this.menstrualDaysStart = menstrualDaysStart;
    }

    public String getMenstrualDaysStartLabel() {
        return menstrualDaysStartLabel;
    }

    public void setMenstrualDaysStartLabel(String menstrualDaysStartLabel) {
        this.menstrualDaysStartLabel = menstrualDaysStartLabel;
    }

    public String getMenstrualDaysEnd() {
        return menstrualDaysEnd;
    }

    public void setMenstrualDaysEnd(String menstrualDaysEnd) {
        this.menstrualDaysEnd = menstrualDaysEnd;
    }

    public String getMenstrualDaysEndLabel() {
        return menstrualDaysEndLabel;
    }

    /**
     * Stores the label unchanged; like every label here, it is never derived from its value field.
     */
    public void setMenstrualDaysEndLabel(String menstrualDaysEndLabel) {
        this.menstrualDaysEndLabel = menstrualDaysEndLabel;
    }

}
