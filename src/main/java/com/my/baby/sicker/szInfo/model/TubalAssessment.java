/*
 * Stores tubal assessment results for four examination methods, each as a Detail, a Left and a
 * Right String. The fields are plain properties with no checks, so a side value can be set without
 * the detail and the other way round. TotalInfoModel.setTubalAssessment builds one of these and
 * passes it a raw string through setDatas.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class TubalAssessment extends JsonModel {
	

	/**
	 * The twelve fields form four triples, hysteroscopyLaparoscopic, salpingography,
	 * ultrasoundContrast and uteroscope, each with Detail, Left and Right.
	 */
	private String hysteroscopyLaparoscopicDetail; 
	
	/**
	 * Left and Right are stored apart, so setting one side never changes the other, and a caller
	 * reading both must handle either being null.
	 */
	private String hysteroscopyLaparoscopicLeft;
	
	private String hysteroscopyLaparoscopicRight;
	
	private String salpingographyDetail;
	private String salpingographyLeft;
	private String salpingographyRight;
	private String ultrasoundContrastDetail;
	private String ultrasoundContrastLeft;
	private String ultrasoundContrastRight;
	private String uteroscopeDetail;
	private String uteroscopeLeft;
	private String uteroscopeRight;
	
	public String getHysteroscopyLaparoscopicDetail() {
		return hysteroscopyLaparoscopicDetail;
	}
	/**
	 * Stores the value unchanged, null included.
	 */
	public void setHysteroscopyLaparoscopicDetail(
			String hysteroscopyLaparoscopicDetail) {
		this.hysteroscopyLaparoscopicDetail = hysteroscopyLaparoscopicDetail;
	}
	public String getHysteroscopyLaparoscopicLeft() {
		return hysteroscopyLaparoscopicLeft;
	}
	public void setHysteroscopyLaparoscopicLeft(String hysteroscopyLaparoscopicLeft) {
		this.hysteroscopyLaparoscopicLeft = hysteroscopyLaparoscopicLeft;
	}
	public String getHysteroscopyLaparoscopicRight() {
		return hysteroscopyLaparoscopicRight;
	}
	public void setHysteroscopyLaparoscopicRight(
			String hysteroscopyLaparoscopicRight) {
		this.hysteroscopyLaparoscopicRight = hysteroscopyLaparoscopicRight;
	}
	/**
	 * Like the rest, the salpingography accessors each read or write one field, with no link
	 * between the three parts of a triple.
	 */
	public String getSalpingographyDetail() {
		return salpingographyDetail;
	}
	public void setSalpingographyDetail(String salpingographyDetail) {
		this.salpingographyDetail = salpingographyDetail;
	}
	public String getSalpingographyLeft() {
		return salpingographyLeft;
	}
	public void setSalpingographyLeft(String salpingographyLeft) {
		this.salpingographyLeft = salpingographyLeft;
	}
	public String getSalpingographyRight() {
		return salpingographyRight;
	}
	public void setSalpingographyRight(String salpingographyRight) {
		this.salpingographyRight = salpingographyRight;
	}
	public String getUltrasoundContrastDetail() {
		return ultrasoundContrastDetail;
	}
	public void setUltrasoundContrastDetail(String ultrasoundContrastDetail) {
		this.ultrasoundContrastDetail = ultrasoundContrastDetail;
	}
	public String getUltrasoundContrastLeft() {
		return ultrasoundContrastLeft;
	}
	public void setUltrasoundContrastLeft(String ultrasoundContrastLeft) {
		this.ultrasoundContrastLeft = ultrasoundContrastLeft;
	}
	public String getUltrasoundContrastRight() {
		return ultrasoundContrastRight;
	}
	public void setUltrasoundContrastRight(String ultrasoundContrastRight) {
		this.ultrasoundContrastRight = ultrasoundContrastRight;
	}
	public String getUteroscopeDetail() {
		return uteroscopeDetail;
	}
	public void setUteroscopeDetail(String uteroscopeDetail) {
		this.uteroscopeDetail = uteroscopeDetail;
	}
	public String getUteroscopeLeft() {
		return uteroscopeLeft;
	}
	public void setUteroscopeLeft(String uteroscopeLeft) {
		this.uteroscopeLeft = uteroscopeLeft;
	}
	public String getUteroscopeRight() {
		return uteroscopeRight;
	}
	/**
	 * All twelve fields start as null, so every getter returns null on a new object until its
	 * setter runs.
	 */
	public void setUteroscopeRight(String uteroscopeRight) {
		this.uteroscopeRight = uteroscopeRight;
	}

}
