/*
 * Holds one person's consultation medical history as a flat record extending JsonModel. It covers
 * personal details, menstrual and pregnancy history, past illnesses, surgery and allergy history,
 * and genetic and eugenic conditions. Every field except id and bmi is paired with a Label field,
 * and the two halves of each pair are stored independently: setting one never updates the other,
 * so callers must fill both. No method here validates, converts or derives anything; each getter
 * returns its field and each setter overwrites it. Most values are Strings, three are Dates and
 * weight is a primitive float, and toString prints every instance field in declaration order.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

import java.util.Date;

/**
 * No constructor is declared, so a new instance starts with every reference field null and weight
 * at 0.0f until the setters run.
 */
public class ConsulitionMedicalHistory extends JsonModel {

	/**
	 * If instances go through Java serialization, this number is compared when stored objects are
	 * read back, so changing it makes previously serialized records fail to load even when the
	 * fields are unchanged.
	 */
	private static final long serialVersionUID = 112413669936999851L;
	
	/**
	 * Identifier with no Label partner; nothing in this class generates or checks it, so it stays
	 * null until setId is called.
	 */
	private String id;
    /**
     * Value half of the first value and Label pair; setName alone leaves nameLabel untouched, so
     * getNameLabel still returns null or its older text afterwards.
     */
    private String name;          //姓名
    private String nameLabel;     //姓名中文
    private String gender;        //性别
    private String genderLabel;   //性别中文
    /**
     * Mutable Date; birthLabel beside it is plain text and is never computed from birth here, so
     * the two can disagree if only one of them is set.
     */
    private Date birth;           //出生日期
    private String birthLabel;	  //出生日期中文
    /**
     * Height is kept as text while weight is a float, so height accepts any string, including
     * empty text or text with units, and is never parsed in this class.
     */
    private String height;        //身高
    private String heightLabel;   //身高中文
    /**
     * Primitive float, unlike every other value field: it can't be null, so an unset weight reads
     * back as 0.0f and can't be told apart from a weight actually recorded as zero.
     */
    private float weight;        //体重
    private String weightLabel;   //体重中文
    private String selfReported;   //自报病
    private String selfReportedLabel;   //自报病中文
    /**
     * Stored, not computed: nothing here derives bmi from height and weight, so changing either of
     * those leaves bmi as it was until setBmi is called. It is also one of the two fields with no
     * Label partner.
     */
    private String bmi;        //体质指数
    /**
     * For several menstrual pairs the existing description sits on the Label line, but it covers
     * both members of the pair.
     */
    private String menarche;
    private String menarcheLabel;//初潮
    private String menstrualCycle;
    private String menstrualCycleLabel;//月经周期
    private String menstrualDays; //行经天数
    private String menstrualDaysLabel;//行经天数中文
    private String menstrualBloodVolume;
    private String menstrualBloodVolumeLabel;//月经量
    private String dysmenorrhea;
    private String dysmenorrheaLabel;//痛经
    private String dyspareunia;//性交痛
    private String dyspareuniaLabel;//性交痛中文
    /**
     * Second of the three Date fields; its label is a separate String and is not produced from
     * this Date anywhere in this class.
     */
    private Date onTheLastPeriod;
    private String onTheLastPeriodLabel;//末次月经日期
    /**
     * From here through extant the pregnancy and child counts are Strings, so "2", "" or
     * non-numeric text are all accepted as given, and any arithmetic on them has to parse the text
     * first.
     */
    private String gestation;   //孕次
    private String gestationLabel; //孕次中文
    /**
     * Date kept apart from the gestation count above; setting one does not touch the other, and
     * neither is checked against onTheLastPeriod.
     */
    private Date gestationDate;  //孕
    private String gestationDateLabel;//孕（中文）
    private String fullTermBirth; //足月产次
    private String fullTermBirthLabel; //足月产次中文
    private String prematureBirth;   //早产次
    private String prematureBirthLabel;//早产次中文
    private String inducedAbortion;//引产次
    private String inducedAbortionLabel;//引产次中文
    private String abortionSpontaneous;//自然流产次
    private String abortionSpontaneousLabel;//自然流产次中文
    private String drugAbortion;//药物流产次
    private String drugAbortionLabel;//药物流产次中文
    private String odinopoeia;//人工流产次
    private String odinopoeiaLabel;//人工流产次中文
    private String ectopicPregnancy;//异位妊娠次
    private String ectopicPregnancyLabel;//异位妊娠次中文
    private String extant;//现存子女数
    private String extantLabel;//现存子女数中文
    private String marriageDetail;//已婚未孕
    private String marriageDetailLabel;//已婚未孕中文
    /**
     * From here through pelvicInfection each illness is a free String with a Label partner; no
     * fixed set of allowed values is enforced, so whatever coding callers use is stored unchanged.
     */
    private String hepatitis;//乙肝
    private String hepatitisLabel;//乙肝中文
    private String tuberculosis;//结核
    private String tuberculosisLabel;//结核中文
    private String theKidneyDisease;//肾脏疾病
    private String theKidneyDiseaseLabel;//肾脏疾病中文
    private String angiocardiopathy;//心血管疾病
    private String angiocardiopathyLabel;//心血管疾病中文
    private String urinarySystemInfection;//尿系统感染
    private String urinarySystemInfectionLabel;//尿系统感染中文
    private String sexuallyTransmittedDisease;//性传播疾病
    private String sexuallyTransmittedDiseaseLabel;//性传播疾病中文
    private String appendicitis;//阑尾炎病
    private String appendicitisLabel;//阑尾炎病中文
    private String pelvicInfection;//盆腔感染病
    private String pelvicInfectionLabel;//盆腔感染病中文
    /**
     * operationHistory and surgeryHistory further down are two separate fields that nothing here
     * links, so a caller must pick which one to read and keep them in step if both are used.
     */
    private String operationHistory;//手术外伤史病
    private String operationHistoryLabel;//手术外伤史病中文
    /**
     * The field is spelled historDetail, and its getter, setter and the toString key all follow
     * that spelling; renaming it means changing all of them together.
     */
    private String historDetail;  //其他病史描述
    private String historDetailLabel; //其他细节
    private String historyOther; //其他
    private String historyOtherLabel; //其他
    private String surgeryHistory;  //手术外伤史
    private String surgeryHistoryLabel;//手术外伤史中文
    private String drugAllergyHistory;//药物过敏史
    private String drugAllergyHistoryLabel;//药物过敏史中文
    private String geneticDisease;//遗传病
    private String geneticDiseaseLabel;//遗传病中文
    /**
     * geneticDiseaseDetail and its label are independent of geneticDisease; clearing
     * geneticDisease does not clear the detail text.
     */
    private String geneticDiseaseDetail;//遗传病描述
    private String geneticDiseaseDetailLabel;//遗传病描述中文
    private String infertilityDisease;//优生优育疾病
    private String infertilityDiseaseLabel;//优生优育疾病中文
    private String infertilityDiseaseDetail;//优生优育疾病描述
    private String infertilityDiseaseDetailLabel;//优生优育疾病描述中文
    
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNameLabel() {
		return nameLabel;
	}
	public void setNameLabel(String nameLabel) {
		this.nameLabel = nameLabel;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getGenderLabel() {
		return genderLabel;
	}
	public void setGenderLabel(String genderLabel) {
		this.genderLabel = genderLabel;
	}
	/**
	 * Returns the stored Date object itself, not a copy, so a caller that calls setTime on the
	 * result also changes this record's birth date.
	 */
	public Date getBirth() {
		return birth;
	}
	/**
	 * Keeps the caller's Date reference, so later changes the caller makes to that Date show
	 * through getBirth; passing null clears the date and leaves birthLabel as it was.
	 */
	public void setBirth(Date birth) {
		this.birth = birth;
	}
	public String getBirthLabel() {
		return birthLabel;
	}
	public void setBirthLabel(String birthLabel) {
		this.birthLabel = birthLabel;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getHeightLabel() {
		return heightLabel;
	}
	public void setHeightLabel(String heightLabel) {
		this.heightLabel = heightLabel;
	}
	/**
	 * Returns the float by value, so callers can't alter the record through it, unlike the Date
	 * getters.
	 */
	public float getWeight() {
		return weight;
	}
	/**
	 * Accepts any float, including negative values and NaN; nothing here checks the range or
	 * updates weightLabel or bmi.
	 */
	public void setWeight(float weight) {
		this.weight = weight;
	}
	public String getWeightLabel() {
		return weightLabel;
	}
	public void setWeightLabel(String weightLabel) {
		this.weightLabel = weightLabel;
	}
	public String getSelfReported() {
		return selfReported;
	}
	public void setSelfReported(String selfReported) {
		this.selfReported = selfReported;
	}
	public String getSelfReportedLabel() {
		return selfReportedLabel;
	}
	public void setSelfReportedLabel(String selfReportedLabel) {
		this.selfReportedLabel = selfReportedLabel;
	}
	public String getBmi() {
		return bmi;
	}
	/**
	 * Overwrites bmi with whatever text is given; it is not compared with the current height and
	 * weight, and null is accepted.
	 */
	public void setBmi(String bmi) {
		this.bmi = bmi;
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
	public String getMenstrualCycle() {
		return menstrualCycle;
	}
	public void setMenstrualCycle(String menstrualCycle) {
		this.menstrualCycle = menstrualCycle;
	}
	public String getMenstrualCycleLabel() {
		return menstrualCycleLabel;
	}
	public void setMenstrualCycleLabel(String menstrualCycleLabel) {
		this.menstrualCycleLabel = menstrualCycleLabel;
	}
	public String getMenstrualDays() {
		return menstrualDays;
	}
	public void setMenstrualDays(String menstrualDays) {
		this.menstrualDays = menstrualDays;
	}
	public String getMenstrualDaysLabel() {
		return menstrualDaysLabel;
	}
	public void setMenstrualDaysLabel(String menstrualDaysLabel) {
		this.menstrualDaysLabel = menstrualDaysLabel;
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
	/**
	 * Like getBirth, returns the stored Date reference, so mutating the result changes this
	 * record.
	 */
	public Date getOnTheLastPeriod() {
		return onTheLastPeriod;
	}
	/**
	 * Stores the reference as given and leaves onTheLastPeriodLabel unchanged; for example,
	 * setting a new date after the label was filled leaves the old label text in place.
	 */
	public void setOnTheLastPeriod(Date onTheLastPeriod) {
		this.onTheLastPeriod = onTheLastPeriod;
	}
	public String getOnTheLastPeriodLabel() {
		return onTheLastPeriodLabel;
	}
	public void setOnTheLastPeriodLabel(String onTheLastPeriodLabel) {
		this.onTheLastPeriodLabel = onTheLastPeriodLabel;
	}
	public String getGestation() {
		return gestation;
	}
	/**
	 * Stores the count as text unchanged; calling setGestation("3") and then getGestationLabel
	 * still returns the earlier label or null.
	 */
	public void setGestation(String gestation) {
		this.gestation = gestation;
	}
	public String getGestationLabel() {
		return gestationLabel;
	}
	public void setGestationLabel(String gestationLabel) {
		this.gestationLabel = gestationLabel;
	}
	public Date getGestationDate() {
		return gestationDate;
	}
	/**
	 * Keeps the caller's Date reference, so later changes to that Date show through
	 * getGestationDate; gestationDateLabel is not touched.
	 */
	public void setGestationDate(Date gestationDate) {
		this.gestationDate = gestationDate;
	}
	public String getGestationDateLabel() {
		return gestationDateLabel;
	}
	public void setGestationDateLabel(String gestationDateLabel) {
		this.gestationDateLabel = gestationDateLabel;
	}
	public String getFullTermBirth() {
		return fullTermBirth;
	}
	public void setFullTermBirth(String fullTermBirth) {
		this.fullTermBirth = fullTermBirth;
	}
	public String getFullTermBirthLabel() {
		return fullTermBirthLabel;
	}
	public void setFullTermBirthLabel(String fullTermBirthLabel) {
		this.fullTermBirthLabel = fullTermBirthLabel;
	}
	public String getPrematureBirth() {
		return prematureBirth;
	}
	public void setPrematureBirth(String prematureBirth) {
		this.prematureBirth = prematureBirth;
	}
	public String getPrematureBirthLabel() {
		return prematureBirthLabel;
	}
	public void setPrematureBirthLabel(String prematureBirthLabel) {
		this.prematureBirthLabel = prematureBirthLabel;
	}
	public String getInducedAbortion() {
		return inducedAbortion;
	}
	public void setInducedAbortion(String inducedAbortion) {
		this.inducedAbortion = inducedAbortion;
	}
	public String getInducedAbortionLabel() {
		return inducedAbortionLabel;
	}
	public void setInducedAbortionLabel(String inducedAbortionLabel) {
		this.inducedAbortionLabel = inducedAbortionLabel;
	}
	/**
	 * abortionSpontaneous is one of several abortion counts held side by side; nothing here adds
	 * them up or checks them against gestation.
	 */
	public String getAbortionSpontaneous() {
		return abortionSpontaneous;
	}
	public void setAbortionSpontaneous(String abortionSpontaneous) {
		this.abortionSpontaneous = abortionSpontaneous;
	}
	public String getAbortionSpontaneousLabel() {
		return abortionSpontaneousLabel;
	}
	public void setAbortionSpontaneousLabel(String abortionSpontaneousLabel) {
		this.abortionSpontaneousLabel = abortionSpontaneousLabel;
	}
	public String getDrugAbortion() {
		return drugAbortion;
	}
	public void setDrugAbortion(String drugAbortion) {
		this.drugAbortion = drugAbortion;
	}
	public String getDrugAbortionLabel() {
		return drugAbortionLabel;
	}
	public void setDrugAbortionLabel(String drugAbortionLabel) {
		this.drugAbortionLabel = drugAbortionLabel;
	}
	public String getOdinopoeia() {
		return odinopoeia;
	}
	public void setOdinopoeia(String odinopoeia) {
		this.odinopoeia = odinopoeia;
	}
	public String getOdinopoeiaLabel() {
		return odinopoeiaLabel;
	}
	public void setOdinopoeiaLabel(String odinopoeiaLabel) {
		this.odinopoeiaLabel = odinopoeiaLabel;
	}
	public String getEctopicPregnancy() {
		return ectopicPregnancy;
	}
	public void setEctopicPregnancy(String ectopicPregnancy) {
		this.ectopicPregnancy = ectopicPregnancy;
	}
	public String getEctopicPregnancyLabel() {
		return ectopicPregnancyLabel;
	}
	public void setEctopicPregnancyLabel(String ectopicPregnancyLabel) {
		this.ectopicPregnancyLabel = ectopicPregnancyLabel;
	}
	/**
	 * extant is the last of the count Strings and, like the others, is not checked against the
	 * birth counts above.
	 */
	public String getExtant() {
		return extant;
	}
	public void setExtant(String extant) {
		this.extant = extant;
	}
	public String getExtantLabel() {
		return extantLabel;
	}
	public void setExtantLabel(String extantLabel) {
		this.extantLabel = extantLabel;
	}
	public String getMarriageDetail() {
		return marriageDetail;
	}
	public void setMarriageDetail(String marriageDetail) {
		this.marriageDetail = marriageDetail;
	}
	public String getMarriageDetailLabel() {
		return marriageDetailLabel;
	}
	public void setMarriageDetailLabel(String marriageDetailLabel) {
		this.marriageDetailLabel = marriageDetailLabel;
	}
	public String getHepatitis() {
		return hepatitis;
	}
	public void setHepatitis(String hepatitis) {
		this.hepatitis = hepatitis;
	}
	public String getHepatitisLabel() {
		return hepatitisLabel;
	}
	public void setHepatitisLabel(String hepatitisLabel) {
		this.hepatitisLabel = hepatitisLabel;
	}
	public String getTuberculosis() {
		return tuberculosis;
	}
	public void setTuberculosis(String tuberculosis) {
		this.tuberculosis = tuberculosis;
	}
	public String getTuberculosisLabel() {
		return tuberculosisLabel;
	}
	public void setTuberculosisLabel(String tuberculosisLabel) {
		this.tuberculosisLabel = tuberculosisLabel;
	}
	public String getTheKidneyDisease() {
		return theKidneyDisease;
	}
	public void setTheKidneyDisease(String theKidneyDisease) {
		this.theKidneyDisease = theKidneyDisease;
	}
	public String getTheKidneyDiseaseLabel() {
		return theKidneyDiseaseLabel;
	}
	public void setTheKidneyDiseaseLabel(String theKidneyDiseaseLabel) {
		this.theKidneyDiseaseLabel = theKidneyDiseaseLabel;
	}
	public String getAngiocardiopathy() {
		return angiocardiopathy;
	}
	public void setAngiocardiopathy(String angiocardiopathy) {
		this.angiocardiopathy = angiocardiopathy;
	}
	public String getAngiocardiopathyLabel() {
		return angiocardiopathyLabel;
	}
	public void setAngiocardiopathyLabel(String angiocardiopathyLabel) {
		this.angiocardiopathyLabel = angiocardiopathyLabel;
	}
	public String getUrinarySystemInfection() {
		return urinarySystemInfection;
	}
	public void setUrinarySystemInfection(String urinarySystemInfection) {
		this.urinarySystemInfection = urinarySystemInfection;
	}
	public String getUrinarySystemInfectionLabel() {
		return urinarySystemInfectionLabel;
	}
	public void setUrinarySystemInfectionLabel(String urinarySystemInfectionLabel) {
		this.urinarySystemInfectionLabel = urinarySystemInfectionLabel;
	}
	/**
	 * sexuallyTransmittedDisease and its label follow the same free-text rule as the other illness
	 * fields.
	 */
	public String getSexuallyTransmittedDisease() {
		return sexuallyTransmittedDisease;
	}
	public void setSexuallyTransmittedDisease(String sexuallyTransmittedDisease) {
		this.sexuallyTransmittedDisease = sexuallyTransmittedDisease;
	}
	public String getSexuallyTransmittedDiseaseLabel() {
		return sexuallyTransmittedDiseaseLabel;
	}
	public void setSexuallyTransmittedDiseaseLabel(
			String sexuallyTransmittedDiseaseLabel) {
		this.sexuallyTransmittedDiseaseLabel = sexuallyTransmittedDiseaseLabel;
	}
	public String getAppendicitis() {
		return appendicitis;
	}
	public void setAppendicitis(String appendicitis) {
		this.appendicitis = appendicitis;
	}
	public String getAppendicitisLabel() {
		return appendicitisLabel;
	}
	public void setAppendicitisLabel(String appendicitisLabel) {
		this.appendicitisLabel = appendicitisLabel;
	}
	public String getPelvicInfection() {
		return pelvicInfection;
	}
	public void setPelvicInfection(String pelvicInfection) {
		this.pelvicInfection = pelvicInfection;
	}
	public String getPelvicInfectionLabel() {
		return pelvicInfectionLabel;
	}
	public void setPelvicInfectionLabel(String pelvicInfectionLabel) {
		this.pelvicInfectionLabel = pelvicInfectionLabel;
	}
	public String getOperationHistory() {
		return operationHistory;
	}
	/**
	 * Writes only operationHistory; surgeryHistory keeps its own value, so the two can differ
	 * after this call.
	 */
	public void setOperationHistory(String operationHistory) {
		this.operationHistory = operationHistory;
	}
	public String getOperationHistoryLabel() {
		return operationHistoryLabel;
	}
	public void setOperationHistoryLabel(String operationHistoryLabel) {
		this.operationHistoryLabel = operationHistoryLabel;
	}
	public String getHistorDetail() {
		return historDetail;
	}
	/**
	 * Writes only historDetail; historDetailLabel, historyOther and historyOtherLabel each keep
	 * their own values.
	 */
	public void setHistorDetail(String historDetail) {
		this.historDetail = historDetail;
	}
	public String getHistorDetailLabel() {
		return historDetailLabel;
	}
	public void setHistorDetailLabel(String historDetailLabel) {
		this.historDetailLabel = historDetailLabel;
	}
	public String getHistoryOther() {
		return historyOther;
	}
	public void setHistoryOther(String historyOther) {
		this.historyOther = historyOther;
	}
	public String getHistoryOtherLabel() {
		return historyOtherLabel;
	}
	public void setHistoryOtherLabel(String historyOtherLabel) {
		this.historyOtherLabel = historyOtherLabel;
	}
	public String getSurgeryHistory() {
		return surgeryHistory;
	}
	/**
	 * Writes only surgeryHistory; operationHistory is separate and is not changed by this setter.
	 */
	public void setSurgeryHistory(String surgeryHistory) {
		this.surgeryHistory = surgeryHistory;
	}
	public String getSurgeryHistoryLabel() {
		return surgeryHistoryLabel;
	}
	public void setSurgeryHistoryLabel(String surgeryHistoryLabel) {
		this.surgeryHistoryLabel = surgeryHistoryLabel;
	}
	public String getDrugAllergyHistory() {
		return drugAllergyHistory;
	}
	/**
	 * Stores the allergy text as given, and drugAllergyHistoryLabel still has to be set by its own
	 * call.
	 */
	public void setDrugAllergyHistory(String drugAllergyHistory) {
		this.drugAllergyHistory = drugAllergyHistory;
	}
	public String getDrugAllergyHistoryLabel() {
		return drugAllergyHistoryLabel;
	}
	public void setDrugAllergyHistoryLabel(String drugAllergyHistoryLabel) {
		this.drugAllergyHistoryLabel = drugAllergyHistoryLabel;
	}
	public String getGeneticDisease() {
		return geneticDisease;
	}
	/**
	 * Sets only the disease value; geneticDiseaseDetail and both labels stay as they were.
	 */
	public void setGeneticDisease(String geneticDisease) {
		this.geneticDisease = geneticDisease;
	}
	public String getGeneticDiseaseLabel() {
		return geneticDiseaseLabel;
	}
	public void setGeneticDiseaseLabel(String geneticDiseaseLabel) {
		this.geneticDiseaseLabel = geneticDiseaseLabel;
	}
	public String getGeneticDiseaseDetail() {
		return geneticDiseaseDetail;
	}
	public void setGeneticDiseaseDetail(String geneticDiseaseDetail) {
		this.geneticDiseaseDetail = geneticDiseaseDetail;
	}
	public String getGeneticDiseaseDetailLabel() {
		return geneticDiseaseDetailLabel;
	}
	public void setGeneticDiseaseDetailLabel(String geneticDiseaseDetailLabel) {
		this.geneticDiseaseDetailLabel = geneticDiseaseDetailLabel;
	}
	public String getInfertilityDisease() {
		return infertilityDisease;
	}
	/**
	 * infertilityDisease is stored independently of infertilityDiseaseDetail, so clearing one
	 * leaves the other's text in place.
	 */
	public void setInfertilityDisease(String infertilityDisease) {
		this.infertilityDisease = infertilityDisease;
	}
	public String getInfertilityDiseaseLabel() {
		return infertilityDiseaseLabel;
	}
	public void setInfertilityDiseaseLabel(String infertilityDiseaseLabel) {
		this.infertilityDiseaseLabel = infertilityDiseaseLabel;
	}
	public String getInfertilityDiseaseDetail() {
		return infertilityDiseaseDetail;
	}
	public void setInfertilityDiseaseDetail(String infertilityDiseaseDetail) {
		this.infertilityDiseaseDetail = infertilityDiseaseDetail;
	}
	public String getInfertilityDiseaseDetailLabel() {
		return infertilityDiseaseDetailLabel;
	}
	/**
	 * Setter for the last Label field; it completes the value and Label pairs and, like the rest,
	 * is a plain assignment that also accepts null.
	 */
	public void setInfertilityDiseaseDetailLabel(
			String infertilityDiseaseDetailLabel) {
		this.infertilityDiseaseDetailLabel = infertilityDiseaseDetailLabel;
	}
	/**
	 * Builds one string by concatenating every instance field in declaration order, in the form
	 * ConsulitionMedicalHistory [id=..., name=..., ...]. Null fields print as the text null, an
	 * unset weight prints as 0.0, and each Date prints through Date.toString in the JVM's default
	 * time zone. Field names in the output are typed as literals, so renaming a field leaves its
	 * old key here until this text is edited too, and a newly added field is left out until it is
	 * appended.
	 */
	@Override
	public String toString() {
		return "ConsulitionMedicalHistory [id=" + id + ", name=" + name
				+ ", nameLabel=" + nameLabel + ", gender=" + gender
				+ ", genderLabel=" + genderLabel + ", birth=" + birth
				+ ", birthLabel=" + birthLabel + ", height=" + height
				+ ", heightLabel=" + heightLabel + ", weight=" + weight
				+ ", weightLabel=" + weightLabel + ", selfReported="
				+ selfReported + ", selfReportedLabel=" + selfReportedLabel
				+ ", bmi=" + bmi + ", menarche=" + menarche
				+ ", menarcheLabel=" + menarcheLabel + ", menstrualCycle="
				+ menstrualCycle + ", menstrualCycleLabel="
				+ menstrualCycleLabel + ", menstrualDays=" + menstrualDays
				+ ", menstrualDaysLabel=" + menstrualDaysLabel
				+ ", menstrualBloodVolume=" + menstrualBloodVolume
				+ ", menstrualBloodVolumeLabel=" + menstrualBloodVolumeLabel
				+ ", dysmenorrhea=" + dysmenorrhea + ", dysmenorrheaLabel="
				+ dysmenorrheaLabel + ", dyspareunia=" + dyspareunia
				+ ", dyspareuniaLabel=" + dyspareuniaLabel
				+ ", onTheLastPeriod=" + onTheLastPeriod
				+ ", onTheLastPeriodLabel=" + onTheLastPeriodLabel
				+ ", gestation=" + gestation + ", gestationLabel="
				+ gestationLabel + ", gestationDate=" + gestationDate
				+ ", gestationDateLabel=" + gestationDateLabel
				+ ", fullTermBirth=" + fullTermBirth + ", fullTermBirthLabel="
				+ fullTermBirthLabel + ", prematureBirth=" + prematureBirth
				+ ", prematureBirthLabel=" + prematureBirthLabel
				+ ", inducedAbortion=" + inducedAbortion
				+ ", inducedAbortionLabel=" + inducedAbortionLabel
				+ ", abortionSpontaneous=" + abortionSpontaneous
				+ ", abortionSpontaneousLabel=" + abortionSpontaneousLabel
				+ ", drugAbortion=" + drugAbortion
				+ ", drugAbortionLabel=" + drugAbortionLabel
				+ ", odinopoeia=" + odinopoeia + ", odinopoeiaLabel="
				+ odinopoeiaLabel + ", ectopicPregnancy=" + ectopicPregnancy
				+ ", ectopicPregnancyLabel=" + ectopicPregnancyLabel
				+ ", extant=" + extant + ", extantLabel=" + extantLabel
				+ ", marriageDetail=" + marriageDetail
				+ ", marriageDetailLabel=" + marriageDetailLabel
				+ ", hepatitis=" + hepatitis + ", hepatitisLabel="
				+ hepatitisLabel + ", tuberculosis=" + tuberculosis
				+ ", tuberculosisLabel=" + tuberculosisLabel
				+ ", theKidneyDisease=" + theKidneyDisease
				+ ", theKidneyDiseaseLabel=" + theKidneyDiseaseLabel
				+ ", angiocardiopathy=" + angiocardiopathy
				+ ", angiocardiopathyLabel=" + angiocardiopathyLabel
				+ ", urinarySystemInfection=" + urinarySystemInfection
				+ ", urinarySystemInfectionLabel="
				+ urinarySystemInfectionLabel + ", sexuallyTransmittedDisease="
				+ sexuallyTransmittedDisease
				+ ", sexuallyTransmittedDiseaseLabel="
				+ sexuallyTransmittedDiseaseLabel + ", appendicitis="
				+ appendicitis + ", appendicitisLabel=" + appendicitisLabel
				+ ", pelvicInfection=" + pelvicInfection
				+ ", pelvicInfectionLabel=" + pelvicInfectionLabel
				+ ", operationHistory=" + operationHistory
				+ ", operationHistoryLabel=" + operationHistoryLabel
				+ ", historDetail=" + historDetail + ", historDetailLabel="
				+ historDetailLabel + ", historyOther=" + historyOther
				+ ", historyOtherLabel=" + historyOtherLabel
				+ ", surgeryHistory=" + surgeryHistory
				+ ", surgeryHistoryLabel=" + surgeryHistoryLabel
				+ ", drugAllergyHistory=" + drugAllergyHistory
				+ ", drugAllergyHistoryLabel=" + drugAllergyHistoryLabel
				+ ", geneticDisease=" + geneticDisease
				+ ", geneticDiseaseLabel=" + geneticDiseaseLabel
				+ ", geneticDiseaseDetail=" + geneticDiseaseDetail
				+ ", geneticDiseaseDetailLabel=" + geneticDiseaseDetailLabel
				+ ", infertilityDisease=" + infertilityDisease
				+ ", infertilityDiseaseLabel=" + infertilityDiseaseLabel
				+ ", infertilityDiseaseDetail=" + infertilityDiseaseDetail
				+ ", infertilityDiseaseDetailLabel="
				+ infertilityDiseaseDetailLabel + "]";
	}


}
