/*
 * Carries a set of examination report entries as a mutable bean built on JsonModel, with one
 * String per report kind and a matching String ending in Path for each. The fields fall into a
 * first group of five and a second group of seven, followed by other and biochemistry, and every
 * field starts as null. Each getter returns its field as stored, and each setter overwrites it
 * without checks, so null or empty strings pass straight through. No method ties a report to its
 * Path twin, so callers must set both sides of a pair themselves.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * describe：男（女）方配偶检查报告
 */
public class CheckReport extends JsonModel {
    /**
     * Report values for the first group; each of these five has a twin with the same stem in the
     * Path block below.
     */
    private String semenRoutineInspectionReport;//精液常规检查报告
    private String spermDNAFragmentationReport;//精子DNA碎片化检测报告
    private String spermMorphologyInspectionReport;//精子形态学检查报告
    private String husbandBridegroomOtherReport;//男方及新郎其他检查报告
    private String operationReport;//治疗史，手术报告


    /**
     * Path twins of the five fields above, kept as separate strings; a report can be set while its
     * path stays null, or the reverse.
     */
    private String semenRoutineInspectionReportPath;//精液常规检查报告
    private String spermDNAFragmentationReportPath;//精子DNA碎片化检测报告
    private String spermMorphologyInspectionReportPath;//精子形态学检查报告
    private String husbandBridegroomOtherReportPath;//男方及新郎其他检查报告
    private String operationReportPath;//治疗史，手术报告




    /**
     * Report values for the second group; the seven fields here pair by name with the seven Path
     * fields that come after other.
     */
    private String gynecologicalExaminationReport;//妇科三合诊检查
    private String ovulationDetectionReport;//排卵检测
    private String uteroscopeReport;//宫腔镜
    private String ultrasoundExaminationReport;//B超
    private String iodizedOilImagingReport;//油影像
    private String endocrineBasisReport;//内分泌基础检查
    private String aberrationRateReport;//染色体异常率

    /**
     * Sits between the two blocks but pairs with otherPath, not with the Path fields that follow
     * it.
     */
    private String other;//其他

    private String gynecologicalExaminationReportPath;//妇科三合诊检查
    private String ovulationDetectionReportPath;//排卵检测
    private String uteroscopeReportPath;//宫腔镜
    private String ultrasoundExaminationReportPath;//B超
    private String iodizedOilImagingReportPath;//油影像
    private String endocrineBasisReportPath;//内分泌基础检查
    private String aberrationRateReportPath;//染色体异常率

    private String otherPath;//其他

    /**
     * Only pair declared side by side, with its Path field on the next line; biochemistryPath
     * follows the same naming rule as the rest.
     */
    private String biochemistry;//生化全项
    private String biochemistryPath;

    /**
     * Accessors come in getter and setter pairs but not in field order, so search by name when
     * adding a field, and add both methods so the pair stays complete.
     */
    public String getHusbandBridegroomOtherReport() {
        return husbandBridegroomOtherReport;
    }

    public void setHusbandBridegroomOtherReport(String husbandBridegroomOtherReport) {
        this.husbandBridegroomOtherReport = husbandBridegroomOtherReport;
    }

    public String getHusbandBridegroomOtherReportPath() {
        return husbandBridegroomOtherReportPath;
    }

    public void setHusbandBridegroomOtherReportPath(String husbandBridegroomOtherReportPath) {
        this.husbandBridegroomOtherReportPath = husbandBridegroomOtherReportPath;
    }

    public String getOperationReport() {
        return operationReport;
    }

    public void setOperationReport(String operationReport) {
        this.operationReport = operationReport;
    }

    public String getOperationReportPath() {
        return operationReportPath;
    }

    public void setOperationReportPath(String operationReportPath) {
        this.operationReportPath = operationReportPath;
    }

    /**
     * Each setter stores the reference it receives, and a later set replaces it; nothing here
     * clears the matching Path when a value is set to null.
     */
    public String getSpermDNAFragmentationReport() {
        return spermDNAFragmentationReport;
    }

    public void setSpermDNAFragmentationReport(String spermDNAFragmentationReport) {
        this.spermDNAFragmentationReport = spermDNAFragmentationReport;
    }

    public String getSpermDNAFragmentationReportPath() {
        return spermDNAFragmentationReportPath;
    }

    public void setSpermDNAFragmentationReportPath(String spermDNAFragmentationReportPath) {
        this.spermDNAFragmentationReportPath = spermDNAFragmentationReportPath;
    }

    /**
     * The DNA fragmentation and morphology accessors alternate value then path, the same order
     * used for husbandBridegroomOther and operation above.
     */
    public String getSpermMorphologyInspectionReport() {
        return spermMorphologyInspectionReport;
    }

    public void setSpermMorphologyInspectionReport(String spermMorphologyInspectionReport) {
        this.spermMorphologyInspectionReport = spermMorphologyInspectionReport;
    }

    public String getSpermMorphologyInspectionReportPath() {
        return spermMorphologyInspectionReportPath;
    }

    public void setSpermMorphologyInspectionReportPath(String spermMorphologyInspectionReportPath) {
        this.spermMorphologyInspectionReportPath = spermMorphologyInspectionReportPath;
    }

    /**
     * After getOtherPath and through the uteroscope setter, only Path accessors appear, in
     * alphabetical order by stem. They include the semen routine path, whose value accessors sit
     * further down.
     */
    public String getOtherPath() {
        return otherPath;
    }

    public void setOtherPath(String otherPath) {
        this.otherPath = otherPath;
    }

    public String getAberrationRateReportPath() {
        return aberrationRateReportPath;
    }

    public void setAberrationRateReportPath(String aberrationRateReportPath) {
        this.aberrationRateReportPath = aberrationRateReportPath;
    }

    /**
     * Returns null until setBiochemistryPath is called, since the field has no initializer; the
     * same holds for every getter in this class.
     */
    public String getBiochemistryPath() {
        return biochemistryPath;
    }

    public void setBiochemistryPath(String biochemistryPath) {
        this.biochemistryPath = biochemistryPath;
    }

    public String getEndocrineBasisReportPath() {
        return endocrineBasisReportPath;
    }

    public void setEndocrineBasisReportPath(String endocrineBasisReportPath) {
        this.endocrineBasisReportPath = endocrineBasisReportPath;
    }

    public String getGynecologicalExaminationReportPath() {
        return gynecologicalExaminationReportPath;
    }

    public void setGynecologicalExaminationReportPath(String gynecologicalExaminationReportPath) {
        this.gynecologicalExaminationReportPath = gynecologicalExaminationReportPath;
    }

    public String getIodizedOilImagingReportPath() {
        return iodizedOilImagingReportPath;
    }

    public void setIodizedOilImagingReportPath(String iodizedOilImagingReportPath) {
        this.iodizedOilImagingReportPath = iodizedOilImagingReportPath;
    }

    public String getOvulationDetectionReportPath() {
        return ovulationDetectionReportPath;
    }

    public void setOvulationDetectionReportPath(String ovulationDetectionReportPath) {
        this.ovulationDetectionReportPath = ovulationDetectionReportPath;
    }

    public String getSemenRoutineInspectionReportPath() {
        return semenRoutineInspectionReportPath;
    }

    public void setSemenRoutineInspectionReportPath(String semenRoutineInspectionReportPath) {
        this.semenRoutineInspectionReportPath = semenRoutineInspectionReportPath;
    }

    public String getUltrasoundExaminationReportPath() {
        return ultrasoundExaminationReportPath;
    }

    public void setUltrasoundExaminationReportPath(String ultrasoundExaminationReportPath) {
        this.ultrasoundExaminationReportPath = ultrasoundExaminationReportPath;
    }

    public String getUteroscopeReportPath() {
        return uteroscopeReportPath;
    }

    public void setUteroscopeReportPath(String uteroscopeReportPath) {
        this.uteroscopeReportPath = uteroscopeReportPath;
    }

    /**
     * Value accessors for the remaining report fields follow, starting with the semen routine
     * report, which belongs to the first group even though its neighbours at the top of the class
     * do not include it.
     */
    public String getSemenRoutineInspectionReport() {
        return semenRoutineInspectionReport;
    }

    public void setSemenRoutineInspectionReport(String semenRoutineInspectionReport) {
        this.semenRoutineInspectionReport = semenRoutineInspectionReport;
    }

    public String getAberrationRateReport() {
        return aberrationRateReport;
    }

    public void setAberrationRateReport(String aberrationRateReport) {
        this.aberrationRateReport = aberrationRateReport;
    }

    public String getOvulationDetectionReport() {
        return ovulationDetectionReport;
    }

    public void setOvulationDetectionReport(String ovulationDetectionReport) {
        this.ovulationDetectionReport = ovulationDetectionReport;
    }

    public String getUltrasoundExaminationReport() {
        return ultrasoundExaminationReport;
    }

    public void setUltrasoundExaminationReport(String ultrasoundExaminationReport) {
        this.ultrasoundExaminationReport = ultrasoundExaminationReport;
    }

    public String getEndocrineBasisReport() {
        return endocrineBasisReport;
    }

    public void setEndocrineBasisReport(String endocrineBasisReport) {
        this.endocrineBasisReport = endocrineBasisReport;
    }

    public String getGynecologicalExaminationReport() {
        return gynecologicalExaminationReport;
    }

    public void setGynecologicalExaminationReport(String gynecologicalExaminationReport) {
        this.gynecologicalExaminationReport = gynecologicalExaminationReport;
    }

    public String getIodizedOilImagingReport() {
        return iodizedOilImagingReport;
    }

    public void setIodizedOilImagingReport(String iodizedOilImagingReport) {
        this.iodizedOilImagingReport = iodizedOilImagingReport;
    }

    public String getUteroscopeReport() {
        return uteroscopeReport;
    }

    public void setUteroscopeReport(String uteroscopeReport) {
        this.uteroscopeReport = uteroscopeReport;
    }

    /**
     * biochemistry and other are the last two values; other pairs with otherPath through
     * getOtherPath at the start of the Path accessors.
     */
    public String getBiochemistry() {
        return biochemistry;
    }

    public void setBiochemistry(String biochemistry) {
        this.biochemistry = biochemistry;
    }

    public String getOther() {
        return other;
    }

    /**
     * Setting other leaves otherPath as it was, so clearing an entry means calling both setters.
     */
    public void setOther(String other) {
        this.other = other;
    }
}
