/*
 * Holds one ovulation-check record as plain text fields: hormone readings, most paired with a
 * separate unit string, cycle and basal-temperature monitoring details, a check date, a menses-day
 * value and a flag. The class extends JsonModel and has only getters and setters. Every value is
 * stored and returned exactly as set, with no parsing, validation or defaults, and any field never
 * set stays null. Callers that need numbers or dates must convert the strings themselves.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class WomenCheckOvulation extends JsonModel{

	private String stimulateOvulationCycleMonitoringDetail;
	private String stimulateOvulationCycleMonitoringTemperatureDetail;
	/**
	 * The day count is a String, so "3" and "03" count as different values here, and no range is
	 * checked.
	 */
	private String inMensesDay;
	/**
	 * This field is read and written only through its own getter and setter. Nothing in this class
	 * links it to the natural-cycle detail fields.
	 */
	private String automatedMaterialsHandling;
	/**
	 * This field sits beside basalBodyTemperatureDetail. Both are free text, and this class
	 * imposes no structure on either.
	 */
	private String basalBodyDirectionDetail;
	private String basalBodyTemperatureDetail;
	/**
	 * No date format is enforced, so the string is stored exactly as given.
	 */
	private String checkDate;
	/**
	 * The reading is kept as text, and its unit is held apart in estradiolUnit. Any numeric
	 * comparison needs parsing by the caller, and that parsing fails on non-numeric text.
	 */
	private String estradiol;
	private String estradiolUnit;
	/**
	 * The class gives this field no fixed meaning and accepts any string, including null.
	 */
	private String flag;
	/**
	 * Estradiol, prolactin, testosterone and pregnendione each have a unit field. This field and
	 * luteinizingHormone have none, so their units are not carried by this model.
	 */
	private String follicleStimulatingHormone;
	private String luteinizingHormone;
	private String naturalCycleMonitoringDetail;
	private String naturalCycleTemperatureMonitoringDetail;
	private String pregnendione;
	private String pregnendioneUnit;
	private String prolactin;
	private String prolactinUnit;
	private String testosterone;
	private String testosteroneUnit;
	
	/**
	 * 促排卵周期监测点用于手术参数
	 */
	public String getStimulateOvulationCycleMonitoringDetail() {
		return stimulateOvulationCycleMonitoringDetail;
	}
	/**
	 * Setters overwrite the value with no null or blank check, so passing null clears the field.
	 */
	public void setStimulateOvulationCycleMonitoringDetail(
			String stimulateOvulationCycleMonitoringDetail) {
		this.stimulateOvulationCycleMonitoringDetail = stimulateOvulationCycleMonitoringDetail;
	}
	/**
	 * 促排卵周期监测点用于月经
	 */
	public String getStimulateOvulationCycleMonitoringTemperatureDetail() {
		return stimulateOvulationCycleMonitoringTemperatureDetail;
	}
	public void setStimulateOvulationCycleMonitoringTemperatureDetail(
			String stimulateOvulationCycleMonitoringTemperatureDetail) {
		this.stimulateOvulationCycleMonitoringTemperatureDetail = stimulateOvulationCycleMonitoringTemperatureDetail;
	}
	/**
	 * 月经来潮第几天
	 */
	public String getInMensesDay() {
		return inMensesDay;
	}
	public void setInMensesDay(String inMensesDay) {
		this.inMensesDay = inMensesDay;
	}
	/**
	 * 自然周期监测点用于手术时间
	 */
	public String getAutomatedMaterialsHandling() {
		return automatedMaterialsHandling;
	}
	public void setAutomatedMaterialsHandling(String automatedMaterialsHandling) {
		this.automatedMaterialsHandling = automatedMaterialsHandling;
	}
	public String getBasalBodyDirectionDetail() {
		return basalBodyDirectionDetail;
	}
	public void setBasalBodyDirectionDetail(String basalBodyDirectionDetail) {
		this.basalBodyDirectionDetail = basalBodyDirectionDetail;
	}
	/**
	 * 基础体温监测点信息
	 */
	public String getBasalBodyTemperatureDetail() {
		return basalBodyTemperatureDetail;
	}
	public void setBasalBodyTemperatureDetail(String basalBodyTemperatureDetail) {
		this.basalBodyTemperatureDetail = basalBodyTemperatureDetail;
	}
	public String getCheckDate() {
		return checkDate;
	}
	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}
	public String getEstradiol() {
		return estradiol;
	}
	public void setEstradiol(String estradiol) {
		this.estradiol = estradiol;
	}
	public String getEstradiolUnit() {
		return estradiolUnit;
	}
	public void setEstradiolUnit(String estradiolUnit) {
		this.estradiolUnit = estradiolUnit;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getFollicleStimulatingHormone() {
		return follicleStimulatingHormone;
	}
	public void setFollicleStimulatingHormone(String follicleStimulatingHormone) {
		this.follicleStimulatingHormone = follicleStimulatingHormone;
	}
	public String getLuteinizingHormone() {
		return luteinizingHormone;
	}
	public void setLuteinizingHormone(String luteinizingHormone) {
		this.luteinizingHormone = luteinizingHormone;
	}
	public String getNaturalCycleMonitoringDetail() {
		return naturalCycleMonitoringDetail;
	}
	public void setNaturalCycleMonitoringDetail(String naturalCycleMonitoringDetail) {
		this.naturalCycleMonitoringDetail = naturalCycleMonitoringDetail;
	}
	public String getNaturalCycleTemperatureMonitoringDetail() {
		return naturalCycleTemperatureMonitoringDetail;
	}
	public void setNaturalCycleTemperatureMonitoringDetail(
			String naturalCycleTemperatureMonitoringDetail) {
		this.naturalCycleTemperatureMonitoringDetail = naturalCycleTemperatureMonitoringDetail;
	}
	public String getPregnendione() {
		return pregnendione;
	}
	public void setPregnendione(String pregnendione) {
		this.pregnendione = pregnendione;
	}
	public String getPregnendioneUnit() {
		return pregnendioneUnit;
	}
	public void setPregnendioneUnit(String pregnendioneUnit) {
		this.pregnendioneUnit = pregnendioneUnit;
	}
	public String getProlactin() {
		return prolactin;
	}
	public void setProlactin(String prolactin) {
		this.prolactin = prolactin;
	}
	public String getProlactinUnit() {
		return prolactinUnit;
	}
	public void setProlactinUnit(String prolactinUnit) {
		this.prolactinUnit = prolactinUnit;
	}
	public String getTestosterone() {
		return testosterone;
	}
	public void setTestosterone(String testosterone) {
		this.testosterone = testosterone;
	}
	public String getTestosteroneUnit() {
		return testosteroneUnit;
	}
	public void setTestosteroneUnit(String testosteroneUnit) {
		this.testosteroneUnit = testosteroneUnit;
	}
}
