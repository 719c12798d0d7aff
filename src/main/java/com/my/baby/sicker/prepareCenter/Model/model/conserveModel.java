package com.my.baby.sicker.prepareCenter.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * The prepare centre a meal package belongs to, filled from the meal's nested "conserve" object.
 */
public class conserveModel extends JsonModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
