/*
 * Holds one selectable entry as a mutable bean: a text count that starts as "3", a content string
 * and a selected flag that starts false. Nothing checks or links the three values.
 */
package com.my.baby.sicker.szInfo.model;

import com.dorrevia.frame.models.JsonModel;

public class BuYunModel extends JsonModel {
    private String count = "3";
    private String checkContent;
    private boolean isSelect;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
