/*
 * Holds two yes/no family-history flags and a free-text supplementary note, all as plain Strings
 * on a JsonModel subclass, with simple accessors.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class FamilyModel extends JsonModel{

    /**
     * 家族不育史
     */
//  1 有 0 无

    private String familyInfertility;
    /**
     * 补充说明
     */

    private String complementary;
    /**
     * 家族遗传病或先天疾病生病史
     */
//  1 有 0 无

    private String familyPatientHistorical;

    public String getComplementary() {
        return complementary;
    }

    /**
     * The note is not tied to either flag; it can be set even when both flags say no.
     */
    public void setComplementary(String complementary) {
        this.complementary = complementary;
    }

    public String getFamilyInfertility() {
        return familyInfertility;
    }

    /**
     * Nothing restricts the value to "1" or "0": any String, including null, is stored.
     */
    public void setFamilyInfertility(String familyInfertility) {
        this.familyInfertility = familyInfertility;
    }

    public String getFamilyPatientHistorical() {
        return familyPatientHistorical;
    }

    /**
     * Same rule as familyInfertility: the value is stored unchecked, so callers must treat
     * anything other than "1" or "0" themselves.
     */
    public void setFamilyPatientHistorical(String familyPatientHistorical) {
        this.familyPatientHistorical = familyPatientHistorical;
    }


}
