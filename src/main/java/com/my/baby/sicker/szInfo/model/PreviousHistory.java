/*
 * Holds past medical history as a flat set of String properties. Each property has a plain getter
 * and setter with no checks, so any value, including null or an empty string, is kept exactly as
 * given. Patient fields sit beside spouse-prefixed twins for the same conditions, and several
 * items have an extra Other field next to them. TotalInfoModel.setPreviousHistory creates one of
 * these objects and passes it a raw string through the inherited setDatas.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * Extends JsonModel, which supplies the setDatas method that TotalInfoModel calls right after
 * constructing an instance.
 */
public class PreviousHistory extends JsonModel {
    

    /**
     * The spouse accessors come before the spouse fields they use, which Java allows because a
     * method body may refer to any field of its class regardless of declaration order.
     */
    public String getSpouseAngiocardiopathy() {
        return spouseAngiocardiopathy;
    }

    /**
     * Each spouse setter writes only its spouse field; the patient field with the same condition
     * name, such as angiocardiopathy, stays untouched.
     */
    public void setSpouseAngiocardiopathy(String spouseAngiocardiopathy) {
        this.spouseAngiocardiopathy = spouseAngiocardiopathy;
    }

    public String getSpouseAppendicitis() {
        return spouseAppendicitis;
    }

    public void setSpouseAppendicitis(String spouseAppendicitis) {
        this.spouseAppendicitis = spouseAppendicitis;
    }

    public String getSpousePelvicInfection() {
        return spousePelvicInfection;
    }

    public void setSpousePelvicInfection(String spousePelvicInfection) {
        this.spousePelvicInfection = spousePelvicInfection;
    }

    public String getSpouseSexuallyTransmittedDisease() {
        return spouseSexuallyTransmittedDisease;
    }

    public void setSpouseSexuallyTransmittedDisease(String spouseSexuallyTransmittedDisease) {
        this.spouseSexuallyTransmittedDisease = spouseSexuallyTransmittedDisease;
    }

    public String getSpouseTheKidneyDisease() {
        return spouseTheKidneyDisease;
    }

    public void setSpouseTheKidneyDisease(String spouseTheKidneyDisease) {
        this.spouseTheKidneyDisease = spouseTheKidneyDisease;
    }

    public String getSpouseTuberculosis() {
        return spouseTuberculosis;
    }

    public void setSpouseTuberculosis(String spouseTuberculosis) {
        this.spouseTuberculosis = spouseTuberculosis;
    }

    public String getSpouseUrinarySystemInfection() {
        return spouseUrinarySystemInfection;
    }

    public void setSpouseUrinarySystemInfection(String spouseUrinarySystemInfection) {
        this.spouseUrinarySystemInfection = spouseUrinarySystemInfection;
    }

    public String getSpouseHepatitis() {
        return spouseHepatitis;
    }

    public void setSpouseHepatitis(String spouseHepatitis) {
        this.spouseHepatitis = spouseHepatitis;
    }

    /**
     * operationHistoryNew is separate from operationHistory, and setting either leaves the other
     * as it was, so callers must decide which one they fill and read.
     */
    private String operationHistoryNew;
    public String getOperationHistoryNew() {
        return operationHistoryNew;
    }

    public void setOperationHistoryNew(String operationHistoryNew) {
        this.operationHistoryNew = operationHistoryNew;
    }

    /**
     * Returns the field declared after this method; it stays null until setTreatHistoryNew runs
     * and has no link to treatHistory.
     */
    public String getTreatHistoryNew() {
        return treatHistoryNew;
    }

    public void setTreatHistoryNew(String treatHistoryNew) {
        this.treatHistoryNew = treatHistoryNew;
    }

    private String treatHistoryNew;
    
	/**
	 * No field is initialised, so every one starts as null and any getter called before its setter
	 * returns null.
	 */
	private String angiocardiopathy;
	private String appendicitis;
	private String drugAllergyHistory;
	/**
	 * Each Other field is stored apart from its base field, for example drugAllergyHistory and
	 * drugAllergyHistoryOther; nothing here keeps the two in step or clears one when the other
	 * changes.
	 */
	private String drugAllergyHistoryOther;
	private String hepatitis;
	/**
	 * The name historDetail is matched by getHistorDetail and setHistorDetail, so a rename has to
	 * cover all three.
	 */
	private String historDetail;
	private String historyOther ;
	private String hysteroscopyHistory;
	private String hysteroscopyHistoryOther ;
	/**
	 * ifElseOperationHistory, operationHistory and operationHistoryNew are set and read
	 * independently of one another.
	 */
	private String ifElseOperationHistory ;
	private String iui ;
	private String ivfIcs;
	private String laparoscopicHistory ;
	private String laparoscopicHistoryOther ;
	private String operationHistory;
	private String pelvicInfection;
	private String pgdPgs ;
	private String sexuallyTransmittedDisease ;
	private String stimulateOvulation ;
	private String theKidneyDisease ;
	private String treatHistory ;
	private String tuberculosis ;
	private String urinarySystemInfection ;
	/**
	 * The spouse fields mirror eight patient fields one for one: angiocardiopathy, appendicitis,
	 * pelvicInfection, sexuallyTransmittedDisease, theKidneyDisease, tuberculosis,
	 * urinarySystemInfection and hepatitis.
	 */
	private String spouseAngiocardiopathy;
	private String spouseAppendicitis;
	private String spousePelvicInfection;
	private String spouseSexuallyTransmittedDisease;
	private String spouseTheKidneyDisease;
	private String spouseTuberculosis;
	private String spouseUrinarySystemInfection ;
	private String spouseHepatitis ;

	/**
	 * Patient accessors from here on follow one pattern: the getter returns the stored reference
	 * and the setter overwrites it. So setAngiocardiopathy("x") followed by getAngiocardiopathy()
	 * yields "x".
	 */
	public String getAngiocardiopathy() {
		return angiocardiopathy;
	}
	
	
	public void setAngiocardiopathy(String angiocardiopathy) {
		this.angiocardiopathy = angiocardiopathy;
	}
	
	
	public String getAppendicitis() {
		return appendicitis;
	}
	
	
	public void setAppendicitis(String appendicitis) {
		this.appendicitis = appendicitis;
	}
	
	
	public String getDrugAllergyHistory() {
		return drugAllergyHistory;
	}
	
	
	/**
	 * Replaces the whole value rather than appending, so calling it with "b" after "a" leaves only
	 * "b".
	 */
	public void setDrugAllergyHistory(String drugAllergyHistory) {
		this.drugAllergyHistory = drugAllergyHistory;
	}
	
	
	public String getDrugAllergyHistoryOther() {
		return drugAllergyHistoryOther;
	}
	
	
	public void setDrugAllergyHistoryOther(String drugAllergyHistoryOther) {
		this.drugAllergyHistoryOther = drugAllergyHistoryOther;
	}
	
	
	public String getHepatitis() {
		return hepatitis;
	}
	
	
	public void setHepatitis(String hepatitis) {
		this.hepatitis = hepatitis;
	}
	
	
	public String getHistorDetail() {
		return historDetail;
	}
	
	
	public void setHistorDetail(String historDetail) {
		this.historDetail = historDetail;
	}
	
	
	public String getHistoryOther() {
		return historyOther;
	}
	
	
	public void setHistoryOther(String historyOther) {
		this.historyOther = historyOther;
	}
	
	
	public String getHysteroscopyHistory() {
		return hysteroscopyHistory;
	}
	
	
	public void setHysteroscopyHistory(String hysteroscopyHistory) {
		this.hysteroscopyHistory = hysteroscopyHistory;
	}
	
	
	public String getHysteroscopyHistoryOther() {
		return hysteroscopyHistoryOther;
	}
	
	
	public void setHysteroscopyHistoryOther(String hysteroscopyHistoryOther) {
		this.hysteroscopyHistoryOther = hysteroscopyHistoryOther;
	}
	
	
	public String getIfElseOperationHistory() {
		return ifElseOperationHistory;
	}
	
	
	public void setIfElseOperationHistory(String ifElseOperationHistory) {
		this.ifElseOperationHistory = ifElseOperationHistory;
	}
	
	
	public String getIui() {
		return iui;
	}
	
	
	public void setIui(String iui) {
		this.iui = iui;
	}
	
	
	public String getIvfIcs() {
		return ivfIcs;
	}
	
	
	public void setIvfIcs(String ivfIcs) {
		this.ivfIcs = ivfIcs;
	}
	
	
	public String getLaparoscopicHistory() {
		return laparoscopicHistory;
	}
	
	
	public void setLaparoscopicHistory(String laparoscopicHistory) {
		this.laparoscopicHistory = laparoscopicHistory;
	}
	
	
	public String getLaparoscopicHistoryOther() {
		return laparoscopicHistoryOther;
	}
	
	
	public void setLaparoscopicHistoryOther(String laparoscopicHistoryOther) {
		this.laparoscopicHistoryOther = laparoscopicHistoryOther;
	}
	
	
	/**
	 * Reads operationHistory only; a value passed to setOperationHistoryNew does not show up here.
	 */
	public String getOperationHistory() {
		return operationHistory;
	}
	
	
	public void setOperationHistory(String operationHistory) {
		this.operationHistory = operationHistory;
	}
	
	
	public String getPelvicInfection() {
		return pelvicInfection;
	}
	
	
	public void setPelvicInfection(String pelvicInfection) {
		this.pelvicInfection = pelvicInfection;
	}
	
	
	public String getPgdPgs() {
		return pgdPgs;
	}
	
	
	public void setPgdPgs(String pgdPgs) {
		this.pgdPgs = pgdPgs;
	}
	
	
	public String getSexuallyTransmittedDisease() {
		return sexuallyTransmittedDisease;
	}
	
	
	public void setSexuallyTransmittedDisease(String sexuallyTransmittedDisease) {
		this.sexuallyTransmittedDisease = sexuallyTransmittedDisease;
	}
	
	
	public String getStimulateOvulation() {
		return stimulateOvulation;
	}
	
	
	public void setStimulateOvulation(String stimulateOvulation) {
		this.stimulateOvulation = stimulateOvulation;
	}
	
	
	public String getTheKidneyDisease() {
		return theKidneyDisease;
	}
	
	
	public void setTheKidneyDisease(String theKidneyDisease) {
		this.theKidneyDisease = theKidneyDisease;
	}
	
	
	/**
	 * Reads treatHistory only, never treatHistoryNew.
	 */
	public String getTreatHistory() {
		return treatHistory;
	}
	
	
	public void setTreatHistory(String treatHistory) {
		this.treatHistory = treatHistory;
	}
	
	
	public String getTuberculosis() {
		return tuberculosis;
	}
	
	
	public void setTuberculosis(String tuberculosis) {
		this.tuberculosis = tuberculosis;
	}
	
	
	public String getUrinarySystemInfection() {
		return urinarySystemInfection;
	}
	
	
	/**
	 * Like every setter here it accepts null, after which getUrinarySystemInfection returns null
	 * again.
	 */
	public void setUrinarySystemInfection(String urinarySystemInfection) {
		this.urinarySystemInfection = urinarySystemInfection;
	}

}
