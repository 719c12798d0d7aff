package com.my.baby.sicker.myDoctor.Model.model;

import com.dorrevia.frame.models.JsonModel;

/**
 * One entry of a code list (technical office or post): its id filters the doctor list, its name is
 * shown in the drop-down.
 */
public class SearchModel extends JsonModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
