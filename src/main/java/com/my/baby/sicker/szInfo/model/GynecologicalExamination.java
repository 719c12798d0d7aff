/*
 * Holds four 0/1 answer flags for the gynecological examination as Strings: one base pair and a
 * pair with the New suffix. The pairs are stored independently, and setting one does not change
 * the other. Callers therefore choose which pair they read and write.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class GynecologicalExamination extends JsonModel{

//  0 否 1是

    private String womenCheck;

//  0 否 1是

    private String womenCheckOther;


//  0 否 1是

    private String womenCheckNew;
    
//  0 否 1是

    private String womenCheckOtherNew;
    
    /**
     * Read on its own, with no fallback to womenCheck when this field is null.
     */
    public String getWomenCheckNew() {
        return womenCheckNew;
    }

    public void setWomenCheckNew(String womenCheckNew) {
        this.womenCheckNew = womenCheckNew;
    }


    public String getWomenCheckOtherNew() {
        return womenCheckOtherNew;
    }


    /**
     * Stores the value as given. womenCheckOther keeps whatever it held before.
     */
    public void setWomenCheckOtherNew(String womenCheckOtherNew) {
        this.womenCheckOtherNew = womenCheckOtherNew;
    }

    /**
     * Returns the stored text unchanged. Values other than "0" and "1" are not rejected anywhere
     * in this class.
     */
    public String getWomenCheck() {
        return womenCheck;
    }

    public void setWomenCheck(String womenCheck) {
        this.womenCheck = womenCheck;
    }

    public String getWomenCheckOther() {
        return womenCheckOther;
    }

    public void setWomenCheckOther(String womenCheckOther) {
        this.womenCheckOther = womenCheckOther;
    }


}
