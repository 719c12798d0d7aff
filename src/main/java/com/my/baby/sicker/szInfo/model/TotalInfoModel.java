/*
 * Gathers one medical record: its id, its ownerId and one object per section, such as the check
 * report, family history and previous history. Each section setter takes a raw string, builds a
 * fresh section object and passes the string to that object's setDatas. The matching getter
 * returns the built object, so a section stays null until its setter runs. The sex-hormone section
 * is the exception, kept as a plain String and returned unchanged. toString joins the ids and the
 * ten typed section objects into one line.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 所有信息
 *
 */
public class TotalInfoModel extends JsonModel {
    
    
    /**
     * Unlike the typed sections below, this value is stored as the String given, and no object is
     * built from it.
     */
    private String sexHormoneSixExamination;
    public String getSexHormoneSixExamination() {
        return sexHormoneSixExamination;
    }



    public void setSexHormoneSixExamination(String sexHormoneSixExamination) {
        this.sexHormoneSixExamination = sexHormoneSixExamination;
    }



    private String id; //病历id
    private String ownerId; //所有者id
    /**
     * Section fields hold objects but their setters take Strings, so a getter's result cannot be
     * passed back to the matching setter.
     */
    private CheckReport checkReport;//检查报告
    private FamilyHistory familyHistory;//家族史
    private GynecologicalExamination gynecologicalExamination;//妇科检查
    private ManCheck manCheck;//男方复查
    private MaritalFertileHistory maritalFertileHistory;//生育史
    private MenstrualHistory menstrualHistory;//月经生长发育史
    private PreviousHistory previousHistory;//既往史
    private TubalAssessment tubalAssessment;//输卵管评估
    private UserBaseInfor userBaseInfor ;//基本信息
    private WomenCheckOvulation womenCheckOvulation;//女方检查排卵情况
    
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
    public CheckReport getCheckReport() {
        return checkReport;
    }
    /**
     * Each call discards any previous CheckReport and builds a new one, so two calls with
     * different strings keep only the second. A null argument still yields a non-null CheckReport
     * whose setDatas received null.
     */
    public void setCheckReport(String datas) {
        checkReport = new CheckReport();
        checkReport.setDatas(datas);
    }
    public FamilyHistory getFamilyHistory() {
        return familyHistory;
    }
    /**
     * The new object is assigned before setDatas runs, so the field is already replaced even if
     * setDatas throws.
     */
    public void setFamilyHistory(String datas) {
        familyHistory = new FamilyHistory();
        familyHistory.setDatas(datas);
    }
    public GynecologicalExamination getGynecologicalExamination() {
        return gynecologicalExamination;
    }
    public void setGynecologicalExamination(String datas) {
        gynecologicalExamination = new GynecologicalExamination();
        gynecologicalExamination.setDatas(datas);
    }
    public ManCheck getManCheck() {
        return manCheck;
    }
    public void setManCheck(String datas) {
        manCheck = new ManCheck();
        manCheck.setDatas(datas);
    }
    public MaritalFertileHistory getMaritalFertileHistory() {
        return maritalFertileHistory;
    }
    public void setMaritalFertileHistory(String datas) {
        maritalFertileHistory = new MaritalFertileHistory();
        maritalFertileHistory.setDatas(datas);
    }
    public MenstrualHistory getMenstrualHistory() {
        return menstrualHistory;
    }
    public void setMenstrualHistory(String datas) {
        menstrualHistory = new MenstrualHistory();
        menstrualHistory.setDatas(datas);
    }
    public PreviousHistory getPreviousHistory() {
        return previousHistory;
    }
    /**
     * Builds the PreviousHistory whose String properties are declared in that class; what setDatas
     * does with the string belongs to JsonModel.
     */
    public void setPreviousHistory(String datas) {
        previousHistory = new PreviousHistory();
        previousHistory.setDatas(datas);
    }
    public TubalAssessment getTubalAssessment() {
        return tubalAssessment;
    }
    public void setTubalAssessment(String datas) {
        tubalAssessment = new TubalAssessment();
        tubalAssessment.setDatas(datas);
    }
    public UserBaseInfor getUserBaseInfor() {
        return userBaseInfor;
    }
    public void setUserBaseInfor(String datas) {
        userBaseInfor = new UserBaseInfor();
        userBaseInfor.setDatas(datas);
    }
    public WomenCheckOvulation getWomenCheckOvulation() {
        return womenCheckOvulation;
    }
    /**
     * Follows the same pattern as the other section setters, so getWomenCheckOvulation stays null
     * until this runs at least once.
     */
    public void setWomenCheckOvulation(String datas) {
        womenCheckOvulation = new WomenCheckOvulation();
        womenCheckOvulation.setDatas(datas);
    }
    
    
    @Override
    public String toString() {
        // String concatenation prints "null" for any section never set, so a fresh instance shows
        // every section as null. Sections that are set print through their own toString.
        return "TotalInfoModel [id=" + id + ", ownerId=" + ownerId + ", checkReport=" + checkReport
                + ", familyHistory=" + familyHistory + ", gynecologicalExamination=" + gynecologicalExamination
                + ", manCheck=" + manCheck + ", maritalFertileHistory=" + maritalFertileHistory + ", menstrualHistory="
                + menstrualHistory + ", previousHistory=" + previousHistory + ", tubalAssessment=" + tubalAssessment
                + ", userBaseInfor=" + userBaseInfor + ", womenCheckOvulation=" + womenCheckOvulation + "]";
    }
    
    
    
}
