/*
 * Sends a person's medical history form to the server, one section per method: basic personal
 * data, menstrual history, marital and fertility history, past medical history and family history.
 * Each method gets an HttpParams for its section path from ExamFormatter.buildRequest. It then
 * adds one named parameter per answer, converting some values through ExamFormatter helpers or
 * OptionDictionary arrays, and passes the finished params to ExamFormatter.sendAndToast. The
 * methods are static and share no state beyond the path fields, so they can be called
 * independently and in any order.
 */
package com.my.baby.sicker.szInfo.cache;

import android.app.Activity;

import com.dorrevia.frame.http.HttpParams;
import com.my.baby.sicker.szInfo.model.FamilyModel;
import com.my.baby.sicker.szInfo.model.OperationTherapeuticModel;

import java.util.List;

public class FormSubmitter {
	
	/**
	 * Relative request paths, one per section. Each carries the same entranceType=APP query and
	 * goes only to ExamFormatter.buildRequest, so changing one redirects only that section's
	 * submission.
	 */
	private static String userInfoPath = "/userBaseInfor/createOrUpdate.action?entranceType=APP";
	private static String menstrualPath = "/menstrualHistory/createOrUpdate.action?entranceType=APP";
	private static String maritalPath = "/maritalFertileHistory/createOrUpdate.action?entranceType=APP";
	private static String previousPath = "/previousHistory/createOrUpdate.action?entranceType=APP";
	private static String familyPath = "/familyHistory/createOrUpdate.action?entranceType=APP";
	
	/**
	 * Sends the person's and the partner's basic data. Every value is concatenated with "", so a
	 * null argument is sent as the text "null" rather than left out. Only the two birth dates pass
	 * through ExamFormatter.normalizeDate first.
	 */
	public static void submitUserInfo(Activity activity,
			String userId, String name, String birth, String height, String weight, String selfReported,
			String menName, String menBirth, String manHeight, String manWeight) {

		HttpParams p = ExamFormatter.buildRequest(userInfoPath);
		p.addParam("ownerId", ""+userId);
		p.addParam("name", ""+name);
		p.addParam("birth", ""+ExamFormatter.normalizeDate(birth));
		p.addParam("height", ""+height);
		p.addParam("weight", ""+weight);
		p.addParam("selfReported", ""+selfReported);
		
		p.addParam("menName", ""+menName);
		p.addParam("menBirth", ""+ExamFormatter.normalizeDate(menBirth));
		p.addParam("manHeight", ""+manHeight);
		p.addParam("manWeight", ""+manWeight);
		
		ExamFormatter.sendAndToast(activity, p);
	}

	public static void submitMenstrualHistory(Activity activity,
			String userId,
			String menarche,
			String[] menstrualCycle,
			String[] menstrualDays,
			String menstrualBleeding, String dysmenorrhea,
			String dyspareunia,
			String onTheLastPeriod,
			String menstruationDiagnosis) {

		HttpParams p = ExamFormatter.buildRequest(menstrualPath);
		p.addParam("ownerId", ""+userId);
		p.addParam("menarche", ""+ExamFormatter.stripMeasureUnit(menarche));
		// Each range array is read at indexes 0 and 1, so a non-null menstrualCycle or
		// menstrualDays must hold at least two elements or an ArrayIndexOutOfBoundsException is
		// thrown. A null array sends empty start and end values instead.
		p.addParam("cycleDayStart", ""+(menstrualCycle==null?"":menstrualCycle[0]));
		p.addParam("cycleDayEnd", ""+(menstrualCycle==null?"":menstrualCycle[1]));
		p.addParam("menstrualDaysStart", ""+(menstrualDays==null?"":menstrualDays[0]));
		p.addParam("menstrualDaysEnd", ""+(menstrualDays==null?"":menstrualDays[1]));
		// The bleeding and dysmenorrhea answers are looked up in OptionDictionary arrays whose
		// first slot is blank. The listed words therefore sit one place later than in the parallel
		// arrays without the blank: "正常" is at 1 in menstrualVolumeOptions but at 0 in
		// menstrualVolumeLevels.
		p.addParam("menstrualBloodVolume", ""+ExamFormatter.indexOfOption(OptionDictionary.menstrualVolumeOptions, menstrualBleeding));
		p.addParam("dysmenorrhea", ""+ExamFormatter.indexOfOption(OptionDictionary.severityLevels, dysmenorrhea));
		p.addParam("dyspareunia", ""+ExamFormatter.pregnancyToCode(dyspareunia));
		p.addParam("onTheLastPeriod", ""+onTheLastPeriod);
		p.addParam("menstruationDiagnosis", ""+menstruationDiagnosis);
		ExamFormatter.sendAndToast(activity, p);
	}
	public static void submitMaritalHistory(Activity activity,
			String userId,
			String maritalHistory, // 婚史
			String notPregnantyears, // 婚后多久未孕
			String maritalHistoryYear,  // 初婚时间
			String gestation, // 孕次
			String menMaritalHistory, // 男婚史
			String parentingHistory, // 产次
			String lastBirthdate, // 末次分娩
			String fullTermBirth, // 足月产次
			String prematureBirth, // 早产次数
			String inducedAbortion, // 人流次数
			String abortionSpontaneous, // 自流次数
			String biochemical, // 生化次数
			String embryoStop, // 稽留次数
			String abortionAdjuvant, // 未提交
			String odinopoeia,
			String ectopicPregnancy,
			String extant, // 活产次
			String marriageDetail, // 婚育史的简要补充
			String obstetricsSave // 未提交
			) {

		// Each count answer below is sent as two parameters: a plain one built by
		// extractLeadingChar and an Ex one built by extractExCharacter, both given the unit "次".
		// The extant pair is the only one that uses "个" instead. The caller's lastBirthdate is
		// sent under the name gestationDate.
		HttpParams p = ExamFormatter.buildRequest(maritalPath);
		p.addParam("ownerId", ""+userId);
		p.addParam("maritalHistory", ""+ExamFormatter.marriageToCode(maritalHistory));
		p.addParam("notPregnantyearsStr", ""+notPregnantyears);
		p.addParam("gestation", ""+ExamFormatter.pregnancyToCode(gestation));
		p.addParam("maritalHistoryYear", ""+ExamFormatter.normalizeDate(maritalHistoryYear));
		p.addParam("menMaritalHistory", ""+ExamFormatter.marriageToCode(menMaritalHistory));
		p.addParam("parentingHistory", ""+ExamFormatter.pregnancyToCode(parentingHistory));
		p.addParam("gestationDate", ""+lastBirthdate);
		p.addParam("fullTermBirth", ""+ExamFormatter.extractLeadingChar(fullTermBirth, "次"));
		p.addParam("fullTermBirthEx", ""+ExamFormatter.extractExCharacter(fullTermBirth, "次"));
		
		p.addParam("prematureBirth", ""+ExamFormatter.extractLeadingChar(prematureBirth, "次"));
		p.addParam("prematureBirthEx", ""+ExamFormatter.extractExCharacter(prematureBirth, "次"));
		
		p.addParam("inducedAbortion", ""+ExamFormatter.extractLeadingChar(inducedAbortion, "次"));
		p.addParam("inducedAbortionEx", ""+ExamFormatter.extractExCharacter(inducedAbortion, "次"));
		
		p.addParam("abortionSpontaneous", ""+ExamFormatter.extractLeadingChar(abortionSpontaneous, "次"));
		p.addParam("abortionSpontaneousEx", ""+ExamFormatter.extractExCharacter(abortionSpontaneous, "次"));
		
		p.addParam("odinopoeia", ""+ExamFormatter.extractLeadingChar(odinopoeia, "次"));
		p.addParam("odinopoeiaEx", ""+ExamFormatter.extractExCharacter(odinopoeia, "次"));
		
		p.addParam("ectopicPregnancy", ""+ExamFormatter.extractLeadingChar(ectopicPregnancy, "次"));
		p.addParam("ectopicPregnancyEx", ""+ExamFormatter.extractExCharacter(ectopicPregnancy, "次"));
		
		p.addParam("extant", ""+ExamFormatter.extractLeadingChar(extant, "个"));
		p.addParam("extantEx", ""+ExamFormatter.extractExCharacter(extant, "个"));
		
		p.addParam("biochemical", ""+ExamFormatter.extractLeadingChar(biochemical, "次"));
		p.addParam("biochemicalEx", ""+ExamFormatter.extractExCharacter(biochemical, "次"));
		
		p.addParam("embryoStop", ""+ExamFormatter.extractLeadingChar(embryoStop, "次"));
		p.addParam("embryoStopEx", ""+ExamFormatter.extractExCharacter(embryoStop, "次"));
		p.addParam("marriageDetail", ""+marriageDetail); //婚育史的简要补充

		ExamFormatter.sendAndToast(activity, p);

	}

	public static void submitPreviousHistory(Activity activity,
			String userId,
			
			// 过往史
			String hepatitis,
			String tuberculosis,
			String theKidneyDisease,
			String angiocardiopathy,
			String urinarySystemInfection,
			String sexuallyTransmittedDisease,
			String appendicitis,
			String pelvicInfection,
			
			String drugAllergyHistory,// 药物过敏史	
			String historDetail, //既往史的简要补充
			List<OperationTherapeuticModel> operationHistory, // 手术史
			List<OperationTherapeuticModel> treatHistory) {// 治疗史

		// All eight disease answers go through pregnancyToCode, the same converter used for
		// gestation and dyspareunia, so they share its coding.
		HttpParams p = ExamFormatter.buildRequest(previousPath);
		p.addParam("ownerId", ""+userId);
		p.addParam("hepatitis", ""+ExamFormatter.pregnancyToCode(hepatitis));
		p.addParam("tuberculosis", ""+ExamFormatter.pregnancyToCode(tuberculosis));
		p.addParam("theKidneyDisease", ""+ExamFormatter.pregnancyToCode(theKidneyDisease));
		p.addParam("angiocardiopathy", ""+ExamFormatter.pregnancyToCode(angiocardiopathy));
		p.addParam("urinarySystemInfection", ""+ExamFormatter.pregnancyToCode(urinarySystemInfection));
		p.addParam("sexuallyTransmittedDisease", ""+ExamFormatter.pregnancyToCode(sexuallyTransmittedDisease));
		p.addParam("appendicitis", ""+ExamFormatter.pregnancyToCode(appendicitis));
		p.addParam("pelvicInfection", ""+ExamFormatter.pregnancyToCode(pelvicInfection));
		p.addParam("historDetail", ""+historDetail);
		// The allergy answer is split around the marker "补充:". The text before it is sent as
		// drugAllergyHistory and the text after it as drugAllergyHistoryOther; both calls use the
		// same marker string.
		p.addParam("drugAllergyHistory", ""+ExamFormatter.textBeforeMarker(drugAllergyHistory, "补充:"));
		p.addParam("drugAllergyHistoryOther", ""+ExamFormatter.extractAfterMarker(drugAllergyHistory, "补充:"));
		
		// Unlike the other parameters, these are not concatenated with "", so whatever
		// toJsonOperations returns for an empty or null list is passed on unchanged.
		p.addParam("operationHistoryNew", ExamFormatter.toJsonOperations(operationHistory));// 手术史，以Json提交
		p.addParam("treatHistoryNew", ExamFormatter.toJsonOperations(treatHistory));// 治疗史
		ExamFormatter.sendAndToast(activity, p);
	}
	
	
	/**
	 * Sends all family members in one request: toJsonFamily turns the whole list into a single
	 * JSON string, which is sent as familyModelJson next to ownerId.
	 */
	public static void submitFamilyHistory(Activity activity, String ownerId, List<FamilyModel> familyList) {
		HttpParams p = ExamFormatter.buildRequest(familyPath);
		p.addParam("ownerId", ""+ownerId);
		p.addParam("familyModelJson", ExamFormatter.toJsonFamily(familyList));
		ExamFormatter.sendAndToast(activity, p);
	}
}
