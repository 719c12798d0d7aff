/*
 * Holds one temperature reading: an id, a float value, its date string, an int short date and a
 * period status. Its setters take strings and parse them. Unlike GestationModel, a failed parse
 * resets the field to 0 rather than keeping the old value.
 */
package com.my.baby.sicker.gestationManage.model;

import com.dorrevia.frame.models.JsonModel;

public class ThermemoterModel extends JsonModel {

	private String id;

	private float value;

	private String temperatureDate;

	private int shortDate;

	private int periodStatus = 0;

	public ThermemoterModel() {

	}

	public ThermemoterModel(String id, float value, String temperatureDate, int shortDate, int periodStatus) {
		this.id = id;
		this.value = value;
		this.temperatureDate = temperatureDate;
		this.shortDate = shortDate;
		this.periodStatus = periodStatus;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float getValue() {
		return value;
	}

	/**
	 * For example, setValue("36.5") stores 36.5f, while setValue(null) or setValue("abc") stores
	 * 0.
	 */
	public void setValue(String value) {
		try {
			this.value = Float.parseFloat(value);
		} catch (Exception e) {
			this.value = 0;
		}
	}

	public String getTemperatureDate() {
		return temperatureDate;
	}

	public void setTemperatureDate(String temperatureDate) {
		this.temperatureDate = temperatureDate;
	}

	public int getShortDate() {
		return shortDate;
	}

	public void setShortDate(String shortDate) {
		try {
			this.shortDate = Integer.parseInt(shortDate);
		} catch (Exception e) {
			this.shortDate = 0;
		}
	}

	public int getPeriodStatus() {
		return periodStatus;
	}

	public void setPeriodStatus(String periodStatus) {
		try {
			this.periodStatus = Integer.parseInt(periodStatus);
		} catch (Exception e) {
			this.periodStatus = 0;
		}
	}

	@Override
	public String toString() {
		return "ThermemoterModel [id=" + id + ", value=" + value + ", temperatureDate=" + temperatureDate
				+ ", shortDate=" + shortDate + ", periodStatus=" + periodStatus + "]";
	}

}
