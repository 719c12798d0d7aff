/*
 * Records a male partner's check: whether it was done, the reason given, and the semen total
 * forward motility rate as typed. All three are kept as unvalidated Strings.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

//男性检查Dto
public class ManCheck extends JsonModel{

//  1 检查 2 不检查(忽略前提）	

    private String  checkState;
//  检查或者不检查的原因

    private String other;
//  “精液总前向活率”输入框内容

    private String seminalTotalForwarMoveRate;

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * Returns the raw entered text rather than a number, so callers must parse it and handle blank
     * or null input.
     */
    public String getSeminalTotalForwarMoveRate() {
        return seminalTotalForwarMoveRate;
    }

    public void setSeminalTotalForwarMoveRate(String seminalTotalForwarMoveRate) {
        this.seminalTotalForwarMoveRate = seminalTotalForwarMoveRate;
    }

    public String getCheckState() {
        return checkState;
    }

    /**
     * Accepts any String. Values other than "1" and "2" are stored as given, and the other fields
     * are not cleared when the state changes.
     */
    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }


}
