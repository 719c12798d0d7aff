/*
 * Carries marital and reproductive history as String fields on a JsonModel subclass, with a getter
 * and setter for each field. Most events come in pairs: a base field holding a 0/1 answer, and an
 * Ex field holding the detail, such as a count or, for ectopic pregnancy, the site. Nothing links
 * a pair, so an Ex value can be set while its base field is "0" or null. Callers must keep each
 * pair consistent, because no field here is parsed, defaulted or range-checked.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 婚育史
 *
 */
public class MaritalFertileHistory extends JsonModel{

    /**
     * Kept apart from maritalHistory; no code in this class copies or compares the two.
     */
    private String menMaritalHistory;
    
    /**
     * Free text with no length or format rule.
     */
    private String marriageDetail;
    
//生育史	小孩估计几岁	 

    private String notPregnantyears;
    
//生育史	小孩估计几岁	 

    private String notPregnantyearsStr;
    
//育龄	

    private String maritalHistoryYear;
    
//夫妻同居史	


    private String maritalHistory;

//流产史	1 0填入是0 或 1	

    private String abortionSpontaneous;

//流产史填入次数	

    private String abortionSpontaneousEx;

//生化妊娠	1 0填入是0 或 1	

    private String biochemical;

//	生化妊娠	1 0填入是0 或 1	

    private String biochemicalEx;

//	异位妊娠	1 0填入是0 或 1	

    private String ectopicPregnancy;

//	异位妊娠次数	币如1填写 (如果是1次 填写异位妊娠位置/如果是2次都是输卵管可以 输卵管二次如果是输卵管及其他，那么久填写输卵管及其他，如果是其他则填写其他)

    private String ectopicPregnancyEx;

//	胚胎停育	1 0填入是0 或 1	

    private String embryoStop;

//胚胎停育	1 0填入是0 或 1	

    private String embryoStopEx;

//存活分娩史	1 0填入是0 或 1	

    private String extant;

//存活分娩史	1 0填入是0 或 1	

    private String extantEx;

//	足月分娩史	1 0填入是0 或 1	

    private String fullTermBirth;

//	足月分娩史	1 0填入是0 或 1	

    private String fullTermBirthEx;

//	怀孕史	填入是0 或 1	

    private String gestation;

//	讨论验证是否存在	无	

    private String gestationDate;

//人工流产	填入是0 或 1	

    private String inducedAbortion;

//人工流产	填入是0 或 1	

    private String inducedAbortionEx;

//早产史	填入是0 或 1	

    private String odinopoeia;

//早产史	填入是0 或 1	

    private String odinopoeiaEx;

//	生育史	填入是0 或 1	

    private String parentingHistory;

//死产史	填入是0 或 1	

    private String  prematureBirth;

//死产史	填入是0 或 1	

    private String prematureBirthEx;


    /**
     * notPregnantyears and notPregnantyearsStr are separate fields. Setting one leaves the other
     * unchanged, so a caller that fills only one will read null from the other.
     */
    public String getNotPregnantyears() {
        return notPregnantyears;
    }

    public void setNotPregnantyears(String notPregnantyears) {
        this.notPregnantyears = notPregnantyears;
    }

    public String getAbortionSpontaneous() {
        return abortionSpontaneous;
    }

    /**
     * Stores the 0/1 answer without checking it. abortionSpontaneousEx is left untouched.
     */
    public void setAbortionSpontaneous(String abortionSpontaneous) {
        this.abortionSpontaneous = abortionSpontaneous;
    }

    /**
     * Holds the count as text. For example, "2" is stored as-is, and nothing checks that it is a
     * non-negative number or that abortionSpontaneous is "1".
     */
    public String getAbortionSpontaneousEx() {
        return abortionSpontaneousEx;
    }

    public void setAbortionSpontaneousEx(String abortionSpontaneousEx) {
        this.abortionSpontaneousEx = abortionSpontaneousEx;
    }

    public String getBiochemical() {
        return biochemical;
    }

    public void setBiochemical(String biochemical) {
        this.biochemical = biochemical;
    }

    public String getBiochemicalEx() {
        return biochemicalEx;
    }

    public void setBiochemicalEx(String biochemicalEx) {
        this.biochemicalEx = biochemicalEx;
    }

    public String getEctopicPregnancy() {
        return ectopicPregnancy;
    }

    public void setEctopicPregnancy(String ectopicPregnancy) {
        this.ectopicPregnancy = ectopicPregnancy;
    }

    /**
     * Returns the detail exactly as stored. Per the field note, it may hold a site description
     * rather than a count, so callers should not assume it parses as a number.
     */
    public String getEctopicPregnancyEx() {
        return ectopicPregnancyEx;
    }

    /**
     * Accepts free text such as a site name, with no check against ectopicPregnancy.
     */
    public void setEctopicPregnancyEx(String ectopicPregnancyEx) {
        this.ectopicPregnancyEx = ectopicPregnancyEx;
    }

    public String getEmbryoStop() {
        return embryoStop;
    }

    public void setEmbryoStop(String embryoStop) {
        this.embryoStop = embryoStop;
    }

    public String getEmbryoStopEx() {
        return embryoStopEx;
    }

    public void setEmbryoStopEx(String embryoStopEx) {
        this.embryoStopEx = embryoStopEx;
    }

    public String getExtant() {
        return extant;
    }

    public void setExtant(String extant) {
        this.extant = extant;
    }

    /**
     * Returns the detail for the live-birth pair, set independently of extant like every other Ex
     * field.
     */
    public String getExtantEx() {
        return extantEx;
    }

    public void setExtantEx(String extantEx) {
        this.extantEx = extantEx;
    }

    public String getFullTermBirth() {
        return fullTermBirth;
    }

    public void setFullTermBirth(String fullTermBirth) {
        this.fullTermBirth = fullTermBirth;
    }

    public String getFullTermBirthEx() {
        return fullTermBirthEx;
    }

    public void setFullTermBirthEx(String fullTermBirthEx) {
        this.fullTermBirthEx = fullTermBirthEx;
    }

    /**
     * The pregnancy answer. Unlike the paired event fields, its only companion is gestationDate
     * rather than an Ex field.
     */
    public String getGestation() {
        return gestation;
    }

    public void setGestation(String gestation) {
        this.gestation = gestation;
    }

    /**
     * Stored as free text; nothing here formats or validates it as a date.
     */
    public String getGestationDate() {
        return gestationDate;
    }

    public void setGestationDate(String gestationDate) {
        this.gestationDate = gestationDate;
    }

    public String getInducedAbortion() {
        return inducedAbortion;
    }

    public void setInducedAbortion(String inducedAbortion) {
        this.inducedAbortion = inducedAbortion;
    }

    public String getInducedAbortionEx() {
        return inducedAbortionEx;
    }

    public void setInducedAbortionEx(String inducedAbortionEx) {
        this.inducedAbortionEx = inducedAbortionEx;
    }

    public String getMaritalHistory() {
        return maritalHistory;
    }

    public void setMaritalHistory(String maritalHistory) {
        this.maritalHistory = maritalHistory;
    }

    /**
     * Kept as text, with no check that it is a number of years.
     */
    public String getMaritalHistoryYear() {
        return maritalHistoryYear;
    }

    public void setMaritalHistoryYear(String maritalHistoryYear) {
        this.maritalHistoryYear = maritalHistoryYear;
    }

    public String getOdinopoeia() {
        return odinopoeia;
    }

    public void setOdinopoeia(String odinopoeia) {
        this.odinopoeia = odinopoeia;
    }

    public String getOdinopoeiaEx() {
        return odinopoeiaEx;
    }

    public void setOdinopoeiaEx(String odinopoeiaEx) {
        this.odinopoeiaEx = odinopoeiaEx;
    }

    /**
     * A single 0/1 field with no Ex companion in this class.
     */
    public String getParentingHistory() {
        return parentingHistory;
    }

    public void setParentingHistory(String parentingHistory) {
        this.parentingHistory = parentingHistory;
    }

    /**
     * Paired with prematureBirthEx like the other event flags, and the two are set independently.
     */
    public String getPrematureBirth() {
        return prematureBirth;
    }

    public void setPrematureBirth(String prematureBirth) {
        this.prematureBirth = prematureBirth;
    }

    public String getPrematureBirthEx() {
        return prematureBirthEx;
    }

    public void setPrematureBirthEx(String prematureBirthEx) {
        this.prematureBirthEx = prematureBirthEx;
    }

    /**
     * Returns the stored value only; maritalHistory is never consulted as a fallback.
     */
    public String getMenMaritalHistory() {
        return menMaritalHistory;
    }

    public void setMenMaritalHistory(String menMaritalHistory) {
        this.menMaritalHistory = menMaritalHistory;
    }

    public String getMarriageDetail() {
        return marriageDetail;
    }

    public void setMarriageDetail(String marriageDetail) {
        this.marriageDetail = marriageDetail;
    }

    /**
     * Text kept alongside notPregnantyears; the class does not derive one from the other.
     */
    public String getNotPregnantyearsStr() {
        return notPregnantyearsStr;
    }

    public void setNotPregnantyearsStr(String notPregnantyearsStr) {
        this.notPregnantyearsStr = notPregnantyearsStr;
    }


}
