/*
 * Holds one sex-hormone test result: hormone values and their units, the check date and the
 * menstrual day, all as Strings, along with an id, an ownerId and an int flag. Values are stored
 * exactly as passed, with no parsing, unit conversion or range checks.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class SexHormoneSixExamination extends JsonModel {
	

    /**
     * Fixed serialization version; getSerialVersionUID returns this constant.
     */
    private static final long serialVersionUID = 1L;
    
    private String prolactin;
    /**
     * Four values have a unit field beside them: prolactin, estradiol, pregnendione and
     * testosterone. luteinizingHormone and follicleStimulatingHormone have none, so no unit is
     * kept for those two.
     */
    private String prolactinUnit;
    private String automatedMaterialsHandling;
    private String estradiol;
    private String estradiolUnit;
    /**
     * The only primitive field, so it defaults to 0 rather than null.
     */
    private int flag;
    private String inMensesDay;
    private String luteinizingHormone;
    private String pregnendione;
    private String pregnendioneUnit;
    /**
     * Kept as text; no date format is checked when it is set.
     */
    private String checkDate;
    private String follicleStimulatingHormone ;
    private String testosterone ;
    private String testosteroneUnit ;
    private String id ;
    private String ownerId ;

	public String getAutomatedMaterialsHandling() {
		return automatedMaterialsHandling;
	}
	
	public void setAutomatedMaterialsHandling(String automatedMaterialsHandling) {
		this.automatedMaterialsHandling = automatedMaterialsHandling;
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
	
	/**
	 * Returns 0 on a new object until setFlag is called, and can never return null.
	 */
	public int getFlag() {
		return flag;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public String getFollicleStimulatingHormone() {
		return follicleStimulatingHormone;
	}
	
	public void setFollicleStimulatingHormone(String follicleStimulatingHormone) {
		this.follicleStimulatingHormone = follicleStimulatingHormone;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getInMensesDay() {
		return inMensesDay;
	}
	
	public void setInMensesDay(String inMensesDay) {
		this.inMensesDay = inMensesDay;
	}
	
	public String getLuteinizingHormone() {
		return luteinizingHormone;
	}
	
	public void setLuteinizingHormone(String luteinizingHormone) {
		this.luteinizingHormone = luteinizingHormone;
	}
	
	public String getOwnerId() {
		return ownerId;
	}
	
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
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
	
	/**
	 * Static, so it is called on the class rather than an instance, and it always returns 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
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
