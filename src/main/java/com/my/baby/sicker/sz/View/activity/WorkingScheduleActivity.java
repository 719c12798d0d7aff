/*
 * Screen showing a doctor's working schedule, with a row of date tabs above a list. onCreate binds
 * the views and sets the title and the back button. renderDates fills the tab row from a list of
 * date strings, selects the first tab and asks the presenter to load that date's schedule; tapping
 * any tab does the same for its date. List rows come from createViewHolder as
 * OutpatientScheduleHolder instances built with the presenter's hospital model.
 */
package com.my.baby.sicker.sz.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.utils.ViewConfigs;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.Model.model.OutpatientModel;
import com.my.baby.sicker.sz.View.holder.OutpatientScheduleHolder;
import com.my.baby.sicker.sz.presenter.WorkingSchedulePresenter;

import java.util.List;

/**
 * @Description 分诊排班表
 */
@RequiresPresenter(WorkingSchedulePresenter.class)
public class WorkingScheduleActivity extends RefreshActivity<WorkingSchedulePresenter, OutpatientModel> {



    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.working_schedule_date)
    LinearLayout workingScheduleDate;
    @Bind(R.id.recycler)
    EasyRecyclerView recycler;

    /**
     * Shared size for every date tab: width wraps the text and height fills the row. It is set in
     * onCreate, so renderDates must not run before onCreate.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    @Bind(R.id.collectText)
    TextView collectText;

    @Override
    public int getLayoutId() {
        return R.layout.sz_activity_workingschedule;
    }

    @Override
    public com.jude.beam.expansion.list.ListConfig getLoadingHelper() {
        return ViewConfigs.listConfig();
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {

        HospitalConsultationModel hospitalModel = getPresenter().getHospitalModel();
        return new OutpatientScheduleHolder(parent, this,hospitalModel);
    }

    public static void start(Context context, HospitalConsultationModel model) {

        // The model goes into the intent under the key "hospitalModel" through a putExtra
        // overload, so its type must be Serializable or Parcelable.
        Intent intent = new Intent(context, WorkingScheduleActivity.class);
        intent.putExtra("hospitalModel", model);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after super.onCreate and before the title and visibility are set,
        // because those fields stay null until bind runs.
        ButterKnife.bind(this);
        tvTopTitle.setText("专家排班表");
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        btnLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({ R.id.btnLeft})
    public void onViewClicked(View view) {


        // Only the back button is routed here, and any other id passes through with no effect.
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;

        }
    }

    public void renderDates(List<String> dates, String doctorId) {
        // Old tabs are removed first, so a repeated call replaces the row instead of adding to it.
        workingScheduleDate.removeAllViews();
        // With an empty list the row is hidden, nothing is requested from the presenter, and the
        // method returns.
        if (dates.size() ==0){
            workingScheduleDate.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < dates.size(); i++) {
            // Each tab is inflated without a parent, so its own root layout params are dropped and
            // itemLayoutParams gives its size when it is added.
            View view = LayoutInflater.from(this).inflate(R.layout.sz_activity_workingschedule_data, null);
            TextView textView = (TextView) view.findViewById(R.id.date_tab);
            textView.setText(getPresenter().formatWeekdayDate(dates.get(i)));
            textView.setGravity(Gravity.CENTER);

            final View dateTabV = view.findViewById(R.id.date_tab_v);
            final TextView dateTab = textView;
            dateTab.setFocusable(true);

            // The loop index is copied to a final local so the listener reads the date of this
            // tab.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is cleared on all tabs before this one is marked, so only one tab
                    // shows as selected.
                    resetSelection();
                    dateTab.setSelected(true);
                    dateTabV.setSelected(true);
                    // Prefixing "" turns a null date into the string "null" instead of passing
                    // null to the presenter.
                    getPresenter().loadDoctorSchedule(""+dates.get(index), doctorId);
                }
            });
            // The first tab is selected and its schedule loaded right away. The tab is not in the
            // row yet, so resetSelection finds no children and the selection set here is kept. For
            // example, three dates give three tabs, with tab 0 selected and one load for
            // dates.get(0).
            if (i == 0) {
                resetSelection();
                dateTab.setSelected(true);
                dateTabV.setSelected(true);
                getPresenter().loadDoctorSchedule(""+dates.get(i), doctorId);
            }
            // Adding at index i keeps the tabs in the same order as dates.
            workingScheduleDate.addView(view, i,itemLayoutParams);
        }
    }

    /**
     * Clears the selection on every tab: the text, the tab root and the date_tab_v marker, and
     * sets the date_tab_ll background back to white. Each tab must contain all three ids, or the
     * cast or the call fails.
     */
    private void resetSelection() {
        for (int i = 0; i < workingScheduleDate.getChildCount(); i++) {
            View view = workingScheduleDate.getChildAt(i);
            ((TextView) view.findViewById(R.id.date_tab)).setSelected(false);
            view.setSelected(false);
            view.findViewById(R.id.date_tab_v).setSelected(false);
            ((LinearLayout) view.findViewById(R.id.date_tab_ll)).setBackgroundResource(R.color.white);
        }
    }


}
