/*
 * Holds a medical history record with each section kept as a String, plus id and owner. With no
 * accessors declared, the private fields are reachable from outside only by reflection.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class UserMedicalHistoryJson extends JsonModel {

	private static final long serialVersionUID = 3763907514712943790L;

	private String id;
	private String owner;
	private String checkReport;
	private String familyHistory;
	private String gynecologicalExamination;
	private String manCheck;
	private String maritalFertileHistory;
	private String menstrualHistory;
	private String previousHistory;
	private String tubalAssessment;
	private String userBaseInfor;
	private String womenCheckOvulation;
}
