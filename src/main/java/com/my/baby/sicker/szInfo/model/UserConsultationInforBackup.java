/*
 * Holds a consultation record as String fields, one per section plus id, appointmentOrderId and
 * owner. It declares no accessors, so code outside the class can reach these private fields only
 * by reflection.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class UserConsultationInforBackup extends JsonModel {

	private static final long serialVersionUID = 3763907514712943790L;

	private String id;
    private String appointmentOrderId;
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
