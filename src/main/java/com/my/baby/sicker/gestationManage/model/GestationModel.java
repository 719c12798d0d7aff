/*
 * Holds a record with a temperature date and value, period status, mood, remark, period days and a
 * native id, and can be serialized and handled as a JsonModel with its own key. String fields are
 * set as given. The int fields periodStatus, mood, isSameBranch and isPeriodStart are set from
 * strings, and a failed parse keeps the earlier value.
 */
package com.my.baby.sicker.gestationManage.model;

import com.dorrevia.frame.models.JsonModel;

import java.io.Serializable;

public class GestationModel extends JsonModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String temperatureDate;

	private String value;

	private int periodStatus;

	private int mood;

	private int isSameBranch;

	private int isPeriodStart;

	private String remark;

	private String periodDays;

	private String nativeId;
	
	private String key;
	

	public GestationModel() {

	}

	/**
	 * Takes the int fields as ints directly and leaves nativeId and key null.
	 */
	public GestationModel(String id, String temperatureDate, String value, int periodStatus, int mood,
			int isSameBranch, int isPeriodStart, String remark, String periodDays) {
		super();
		this.id = id;
		this.temperatureDate = temperatureDate;
		this.value = value;
		this.periodStatus = periodStatus;
		this.mood = mood;
		this.isSameBranch = isSameBranch;
		this.isPeriodStart = isPeriodStart;
		this.remark = remark;
		this.periodDays = periodDays;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTemperatureDate() {
		return temperatureDate;
	}

	public void setTemperatureDate(String temperatureDate) {
		this.temperatureDate = temperatureDate;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getPeriodStatus() {
		return periodStatus;
	}

	/**
	 * A value that does not parse, such as null or "2a", is ignored and the previous status stays;
	 * a new object starts at 0.
	 */
	public void setPeriodStatus(String periodStatus) {
		try {
			this.periodStatus = Integer.parseInt(periodStatus);
		} catch (Exception e) {

		}
	}

	public int getMood() {
		return mood;
	}

	public void setMood(String mood) {
		try {
			this.mood = Integer.parseInt(mood);
		} catch (Exception e) {

		}
	}

	public int getIsSameBranch() {
		return isSameBranch;
	}

	public void setIsSameBranch(String isSameBranch) {
		try {
			this.isSameBranch = Integer.parseInt(isSameBranch);
		} catch (Exception e) {

		}
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		return "GestationModel [id=" + id + ", temperatureDate=" + temperatureDate + ", value=" + value
				+ ", periodStatus=" + periodStatus + ", mood=" + mood + ", isSameBranch=" + isSameBranch + ", remark="
				+ remark + "]";
	}

	public String getNativeId() {
		return nativeId;
	}

	public void setNativeId(String nativeId) {
		this.nativeId = nativeId;
	}

	public int getIsPeriodStart() {
		return isPeriodStart;
	}

	/**
	 * Overrides JsonModel's key accessors so the key is kept in this object's own field.
	 */
	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	public void setIsPeriodStart(String isPeriodStart) {
		try {
			this.isPeriodStart = Integer.parseInt(isPeriodStart);
		} catch (Exception e) {

		}
	}

	public String getPeriodDays() {
		return periodDays;
	}

	public void setPeriodDays(String periodDays) {
		this.periodDays = periodDays;
	}

}
