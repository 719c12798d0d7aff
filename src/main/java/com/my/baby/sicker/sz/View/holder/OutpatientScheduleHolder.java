/*
 * Renders one outpatient entry in a schedule list: its name plus a morning and an afternoon
 * section, each listing time slots with the doctor for that slot. setData casts the list item to
 * OutpatientModel and hands it to bindModel. bindModel resets both sections, hides any section
 * with no slots, and then builds one inflated row per slot. Tapping a doctor either selects that
 * slot or, when the slot is marked full, shows a hint dialog whose confirm button uses the shared
 * DismissClickListener.
 */
package com.my.baby.sicker.sz.View.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoTix.view.MessageDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.Model.model.OutpatientModel;
import com.my.baby.sicker.sz.Model.model.WorkingScheduleModel;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 名称：门诊排班的Holder。
 */

public class OutpatientScheduleHolder extends BaseViewHolder {

    private TextView nameView;
    private LinearLayout amDateLayout;
    private LinearLayout amDataLayout;
    private LinearLayout amLayout;
    private LinearLayout pmDateLayout;
    private LinearLayout pmDataLayout;
    private LinearLayout pmLayout;
    /**
     * The activity serves as the context both for inflating slot rows and for the full-slot
     * dialog.
     */
    private Activity activity;
    private LayoutInflater inflater;

    @Override
    public void setData(Object data) {
        // Any item that is not an OutpatientModel throws ClassCastException here.
        this.bindModel((OutpatientModel) data);
    }

    /**
     * The view lookups below depend on the super constructor first inflating
     * sz_holder_workingschedule into this holder.
     */
    public OutpatientScheduleHolder(ViewGroup parent, Activity activity, HospitalConsultationModel dotHospital) {
        super(parent, R.layout.sz_holder_workingschedule);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        nameView = (TextView) $(R.id.working_schedule_name);
        amDateLayout = (LinearLayout) $(R.id.working_schedule_am_date_ll);
        amDataLayout = (LinearLayout) $(R.id.working_schedule_am_data_ll);
        amLayout = (LinearLayout) $(R.id.working_schedule_am_ll);
        pmDateLayout = (LinearLayout) $(R.id.working_schedule_pm_date_ll);
        pmDataLayout = (LinearLayout) $(R.id.working_schedule_pm_data_ll);
        pmLayout = (LinearLayout) $(R.id.working_schedule_pm_ll);
    }

    public void bindModel(final OutpatientModel model) {
        nameView.setText(model.getName());
        // Holders are reused for different items, so old slot rows must be cleared first or they
        // would pile up beneath the new ones.
        amDataLayout.removeAllViews();
        pmDataLayout.removeAllViews();
        // A section with zero slots is hidden entirely. The size() calls need both lists to be
        // non-null.
        if (model.getAmSchedule().size() == 0) {
            amLayout.setVisibility(View.GONE);
        } else {
            amLayout.setVisibility(View.VISIBLE);
        }
        if (model.getPmSchedule().size() == 0) {
            pmLayout.setVisibility(View.GONE);
        } else {
            pmLayout.setVisibility(View.VISIBLE);
        }
        // The date columns are stretched to the full section height and centered, so the label
        // sits in the middle however many slot rows the section grows to.
        LinearLayout.LayoutParams amLayoutParams = (LinearLayout.LayoutParams) amDateLayout.getLayoutParams();
        amLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        amLayoutParams.gravity = Gravity.CENTER;
        amDateLayout.setLayoutParams(amLayoutParams);

        LinearLayout.LayoutParams pmLayoutParams = (LinearLayout.LayoutParams) pmDateLayout.getLayoutParams();
        pmLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        pmLayoutParams.gravity = Gravity.CENTER;
        pmDateLayout.setLayoutParams(pmLayoutParams);
        addScheduleViews(model.getAmSchedule(), model.getPmSchedule());
    }

    private void addScheduleViews(final List<WorkingScheduleModel> amSchedule, final List<WorkingScheduleModel> pmSchedule) {
        // The morning and afternoon loops differ only in their source list and target container.
        // Rows are added in list order.
        for (int i = 0; i < amSchedule.size(); i++) {
            View view = inflater.from(activity).inflate(R.layout.sz_holder_workingschedule_data, null);
            TextView dateView = (TextView) view.findViewById(R.id.working_schedule_data_date_tv);
            TextView doctorView = (TextView) view.findViewById(R.id.working_schedule_data_doctor_name);
            // schedule is final so that each listener captures its own slot rather than the loop
            // index.
            final WorkingScheduleModel schedule = amSchedule.get(i);
            // The slot label joins start and end with a hyphen, so a start of 8:00 and an end of
            // 9:30 shows as 8:00-9:30.
            dateView.setText(schedule.getTimeQuantumStart() + "-" + schedule.getTimeQuantumEnd());
            doctorView.setText(schedule.getDoctorName());
            doctorView.setTextColor(Color.BLACK);
            doctorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an isFull value of exactly "0" counts as open. StringUtils.equals is
                    // null-safe, so a null or any other value falls through to the full dialog.
                    if (StringUtils.equals(schedule.getIsFull(), "0")) {
                        selectSchedule(schedule);
                    } else {
                        showFullDialog();
                    }
                }
            });
            amDataLayout.addView(view);
        }
        for (int i = 0; i < pmSchedule.size(); i++) {
            View view = inflater.from(activity).inflate(R.layout.sz_holder_workingschedule_data, null);
            TextView dateView = (TextView) view.findViewById(R.id.working_schedule_data_date_tv);
            TextView doctorView = (TextView) view.findViewById(R.id.working_schedule_data_doctor_name);
            final WorkingScheduleModel schedule = pmSchedule.get(i);
            dateView.setText(schedule.getTimeQuantumStart() + "-" + schedule.getTimeQuantumEnd());
            doctorView.setText(schedule.getDoctorName());
            doctorView.setTextColor(Color.BLACK);
            doctorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.equals(schedule.getIsFull(), "0")) {
                        selectSchedule(schedule);
                    } else {
                        showFullDialog();
                    }
                }
            });
            pmDataLayout.addView(view);
        }
    }

    private void showFullDialog() {
        // A new dialog is built on every tap of a full slot.
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle("温馨提示").setMessage("预约人数已满，请预约其他专家").setPositiveButton("确认", DismissClickListener.getInstance()).show();
    }

    private void selectSchedule(WorkingScheduleModel workingScheduleModel) {

    }
    static void dismissHint(View view) {

    }

}
