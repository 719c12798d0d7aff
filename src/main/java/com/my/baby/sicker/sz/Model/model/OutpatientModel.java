/*
 * Collects the morning and afternoon slots of one outpatient schedule from a JSON array string.
 * analysisOutpatient builds a WorkingScheduleModel for each array element through setDatas and
 * then reads its dayType: "1" goes to the morning list, "2" to the afternoon list, and any other
 * value is dropped. Both lists start empty and only grow across calls.
 */
package com.my.baby.sicker.sz.Model.model;

import com.dorrevia.frame.models.JsonModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class OutpatientModel extends JsonModel {

    /**
     * Starts as "" and both lists start empty, so the getters return non-null values until a
     * setter stores null.
     */
    private String name = "";
    private List<WorkingScheduleModel> amSchedule = new ArrayList<WorkingScheduleModel>();
    private List<WorkingScheduleModel> pmSchedule = new ArrayList<WorkingScheduleModel>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WorkingScheduleModel> getAmSchedule() {
        return amSchedule;
    }

    public void setAmSchedule(List<WorkingScheduleModel> amSchedule) {
        this.amSchedule = amSchedule;
    }

    public List<WorkingScheduleModel> getPmSchedule() {
        return pmSchedule;
    }

    public void setPmSchedule(List<WorkingScheduleModel> pmSchedule) {
        this.pmSchedule = pmSchedule;
    }

    /**
     * 解析上午或下午排班信息
     *
     * @param test
     */
    public void analysisOutpatient(String test) {
        // Null, empty or whitespace-only input leaves both lists unchanged.
        if (!StringUtils.isBlank(test)) {
            JSONArray json = null;
            try {
                json = new JSONArray(test);
                // Results are appended to the existing lists, so parsing the same text twice holds
                // every slot twice.
                for (int i = 0; i < json.length(); i++) {
                    WorkingScheduleModel model = new WorkingScheduleModel();
                    model.setDatas(json.getJSONObject(i));
                    // Compared as strings: a slot whose dayType is "1" joins amSchedule, and one
                    // with null or "3" joins neither list.
                    if (StringUtils.equals(model.getDayType(), "1"))
                        amSchedule.add(model);
                    else if (StringUtils.equals(model.getDayType(), "2"))
                        pmSchedule.add(model);
                }

            } catch (JSONException e) {
                // A parse failure partway through keeps the slots already added from earlier
                // elements.
                e.printStackTrace();
            }

        }

    }
}
