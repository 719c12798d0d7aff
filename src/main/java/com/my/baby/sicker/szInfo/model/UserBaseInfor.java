/*
 * Holds basic details: name, birth, height, weight, BMI and self-reported text with matching label
 * fields, plus a separate group of man- and men-prefixed fields. Most setters store the value as
 * given. setHeight and setWeight filter their input instead, keeping the string only when it
 * parses as a non-zero number and storing null otherwise. TotalInfoModel.setUserBaseInfor builds
 * one of these and passes it a raw string through setDatas.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * 基本信息
 *
 */
public class UserBaseInfor extends JsonModel {
	
	/**
	 * The only field with a start value: getManBmi returns "" on a new object, while every other
	 * getter returns null.
	 */
	private String manBmi = "";
	
	
	public String getManBmi() {
		return manBmi;
	}


	public void setManBmi(String manBmi) {
		this.manBmi = manBmi;
	}


	public String getManHeight() {
		return manHeight;
	}


	/**
	 * Unlike setHeight, setManHeight and setManWeight store any string, including "0" or
	 * non-numeric text.
	 */
	public void setManHeight(String manHeight) {
		this.manHeight = manHeight;
	}


	public String getManHeightLabel() {
		return manHeightLabel;
	}


	public void setManHeightLabel(String manHeightLabel) {
		this.manHeightLabel = manHeightLabel;
	}


	public String getManWeight() {
		return manWeight;
	}


	public void setManWeight(String manWeight) {
		this.manWeight = manWeight;
	}


	public String getManWeightLabel() {
		return manWeightLabel;
	}


	public void setManWeightLabel(String manWeightLabel) {
		this.manWeightLabel = manWeightLabel;
	}


	private String manHeight ;
	
	private String manHeightLabel ;
	
	private String manWeight ;
	
	private String manWeightLabel ;
	
	private String menName;
	private String menBirth;
	
	public String getMenName() {
        return menName;
    }


    public void setMenName(String menName) {
        this.menName = menName;
    }


    public String getMenBirth() {
        return menBirth;
    }


    public void setMenBirth(String menBirth) {
        this.menBirth = menBirth;
    }


    private String name;
	
	private String nameLabel;
	
	private String birth;
	
	private String birthLabel;
	
	private String height;
	
	private String heightLabel;
	
	private String weight;
	
	private String weightLabel;
	
	private String selfReported;
	
	private String selfReportedLabel;
	
	private String bmi;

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

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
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

	/**
	 * Double.parseDouble checks the value. A zero such as "0", "0.0" or "-0" stores null, and so
	 * does unparseable text like "abc". A null argument also stores null, because its
	 * NullPointerException is caught. Any other number is kept as the original string without
	 * reformatting, so "165.50" stays "165.50".
	 */
	public void setHeight(String height) {
            try {
                // parseDouble ignores leading and trailing whitespace, so " 170 " passes and is
                // stored with its spaces.
                Double heightD=Double.parseDouble(height);
                if(heightD.doubleValue()==0.0){
                    this.height = null;
                }else{
                    this.height = height;
                }
            } catch (Exception e) {
                this.height = null;
            }
	}

	public String getHeightLabel() {
		return heightLabel;
	}

	public void setHeightLabel(String heightLabel) {
		this.heightLabel = heightLabel;
	}

	public String getWeight() {
		return weight;
	}

	/**
	 * Applies the same rule as setHeight: "0" or "abc" leaves weight null, while "62.5" is stored
	 * as "62.5". The Double is unboxed for the == 0.0 comparison.
	 */
	public void setWeight(String weight) {
            try {
                Double weightD=Double.parseDouble(weight);
                if(weightD==0.0){
                    this.weight = null;
                }else{
                    this.weight = weight;
                }
            } catch (Exception e) {
                this.weight = null;
            }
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
	 * BMI is stored as given rather than computed from height and weight, so it can disagree with
	 * them.
	 */
	public void setBmi(String bmi) {
		this.bmi = bmi;
	}
	
	
}
