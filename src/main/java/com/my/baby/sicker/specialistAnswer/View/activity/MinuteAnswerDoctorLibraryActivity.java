/*
 * Lists doctors to ask a question, filtered through DoctorLibraryPresenter and drawn by
 * DoctorLibraryHolder. Three filter buttons act as tabs: one applies filter code 2001 at once, and
 * the other two ask the presenter for their choices, which showPopup shows in drop-downs under the
 * divider. Picking an entry sends its filter code and id back to the presenter. The shousuo view
 * opens DoctorQueryActivity with request code 9090, and its keyword comes back through
 * onActivityResult as filter code 2004. Tapping a doctor opens QuestionsActivity for that doctor's
 * user.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.adapter.BaseListAdapter;
import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.utils.ViewConfigs;
import com.melnoTix.view.DropDownPopupWindow;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.core.activity.DoctorQueryActivity;
import com.my.baby.sicker.myDoctor.Model.model.SearchModel;
import com.my.baby.sicker.specialistAnswer.View.adapter.DoctorLibraryHolder;
import com.my.baby.sicker.specialistAnswer.payment.DoctorLibraryPresenter;

import java.util.List;

/**
 * 分分钟问答
 */

@RequiresPresenter(DoctorLibraryPresenter.class)
public class MinuteAnswerDoctorLibraryActivity extends RefreshActivity<DoctorLibraryPresenter, DoctorInforModel> implements RecyclerArrayAdapter.OnItemClickListener {
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.synthesize)
    Button newDoctorBtnFamousDoctors;
    @Bind(R.id.desk)
    Button newDoctorBtnDesk;
    @Bind(R.id.duty)
    Button newDoctorBtnDuty;
    @Bind(R.id.line)
    View line;
    /**
     * Each popup is created lazily by the first showPopup call of its type and then reused for the
     * life of the activity.
     */
    private DropDownPopupWindow deskPopup;
    private DropDownPopupWindow dutyPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_minute_answer_doctor_library;
    }

    @Override
    public com.jude.beam.expansion.list.ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig();
    }

    @Override
    protected com.jude.easyrecyclerview.adapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new DoctorLibraryHolder(parent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTopTitle.setText("找专家提问");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Lets other code select the synthesize tab as if the button had been tapped, which clears the
     * other tabs and applies filter code 2001.
     */
    public void selectFamousDoctors() {
        onViewClicked(newDoctorBtnFamousDoctors);
    }

    @OnClick({R.id.btnLeft, R.id.synthesize, R.id.desk, R.id.duty, R.id.shousuo})
    public void onViewClicked(View view) {
        // Every click clears all three tab highlights first, so exactly one tab ends up selected
        // after a filter click; the back button and shousuo leave none selected.
        clearTabSelection();
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.synthesize:
                newDoctorBtnFamousDoctors.setSelected(true);
                dismissPopups();
                // Filter code 2001 carries no value; popups are closed because this tab needs no
                // drop-down.
                getPresenter().applyFilter(2001, null);
                break;
            case R.id.desk:
                newDoctorBtnDesk.setSelected(true);
                // Only the highlight and the presenter request happen here; the drop-down itself
                // appears through showPopup.
                getPresenter().pickTechnicalOffice();
                break;
            case R.id.duty:
                newDoctorBtnDuty.setSelected(true);
                getPresenter().pickPost();
                break;
            case R.id.shousuo:
                dismissPopups();
                // The result for request code 9090 is handled in onActivityResult.
                DoctorQueryActivity.start(this, 9090, "2");
                break;
        }
    }


    /**
     * Public so that code outside this activity can reset the tabs too.
     */
    public void clearTabSelection() {
        newDoctorBtnFamousDoctors.setSelected(false);
        newDoctorBtnDesk.setSelected(false);
        newDoctorBtnDuty.setSelected(false);
    }

    /**
     * Null checks are needed because either popup may never have been built yet.
     */
    private void dismissPopups() {
        if (deskPopup != null && deskPopup.isShowing()) {
            deskPopup.dismiss();
        }
        if (dutyPopup != null && dutyPopup.isShowing()) {
            dutyPopup.dismiss();
        }
    }

    // each filter type keeps its own drop-down, built once and shown again later
    public void showPopup(List<SearchModel> list, int type) {
        if (type == 2002) {
            if (deskPopup != null && deskPopup.isShowing()) {
                deskPopup.dismiss();
            }
            if (dutyPopup == null) {
                dutyPopup = new DropDownPopupWindow(this);
                buildPopup(dutyPopup, list, type);
            } else {
                if (!dutyPopup.isShowing()) {
                    dutyPopup.showAsDropDown(line);
                }
            }

        } else if (type == 2003) {
            if (dutyPopup != null && dutyPopup.isShowing()) {
                dutyPopup.dismiss();
            }
            if (deskPopup == null) {
                deskPopup = new DropDownPopupWindow(this);
                buildPopup(deskPopup, list, type);
            } else {
                if (!deskPopup.isShowing()) {
                    deskPopup.showAsDropDown(line);
                }
            }
        }
    }


    /**
     * Builds the popup content from list, sets its size to full width and wrap-content height,
     * makes outside touches close it, and shows it under line at once. Because of this, the first
     * showPopup call both builds and shows the popup.
     */
    public void buildPopup(DropDownPopupWindow popup, final List<SearchModel> list, int type) {
        ListView listView;
        popup.setBackgroundDrawable(null);
        View contentView = getLayoutInflater().inflate(R.layout.window_private_doctor_nearby, null);
        View bgView;
        //设置popup中list
        listView = (ListView) contentView.findViewById(R.id.window_new_doctor_listview);
        bgView = contentView.findViewById(R.id.window_view);
        // setAlpha takes 0 to 255, so 100 makes the background about 39 percent opaque (100/255).
        bgView.getBackground().setAlpha(100);
        listView.setAdapter(new BaseListAdapter(list) {

            @Override
            public View getItemView(final int position, View convertView, ViewGroup parent) {

                View v = View.inflate(MinuteAnswerDoctorLibraryActivity.this, R.layout.window_private_item, null);
                TextView doctorName = (TextView) v.findViewById(R.id.window_private_doctor_name);
                // Each row shows only the name of its SearchModel.
                doctorName.setText(((SearchModel) getItem(position)).getName());
                return v;
            }
        });
        // The filter type is handed to the listener, which later sends it to the presenter with
        // the chosen entry's id.
        listView.setOnItemClickListener(new DoctorPopupItemListener(type, popup));
        popup.setContentView(contentView);
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popup.setOutsideTouchable(true);

        popup.showAsDropDown(line);
    }

    //点击item监听 list
    private class DoctorPopupItemListener implements AdapterView.OnItemClickListener {
        /**
         * Despite its name, this holds the filter type (2002 or 2003), not a row index.
         */
        private int position;
        private PopupWindow popup;

        public DoctorPopupItemListener(int position, PopupWindow popup) {
            this.position = position;
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The tapped row's SearchModel gives the id sent with the filter type; the popup is
            // then dismissed but kept for reuse.
            SearchModel model = (SearchModel) adapterView.getAdapter().getItem(i);
            getPresenter().applyFilter(position, model.getId());
            popup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is acted on only when its result code equals the request code, so 9090 must
        // come back as both.
        if (requestCode == resultCode) {
            switch (requestCode) {
                // search keyword returned by DoctorQueryActivity
                case 9090:
                    // The keyWord extra is passed unchanged as the value for filter code 2004.
                    String keyWord = data.getStringExtra("keyWord");
                    getPresenter().applyFilter(2004, keyWord);
                    break;
            }
        }
    }


    @Override
    public void onItemClick(int position) {
        DoctorInforModel model = getPresenter().getAdapter().getItem(position);
        // The doctor's user id is turned into a string, so an id of 42 is passed as "42".
        QuestionsActivity.start(this, model.getUser().getId() + "");
    }


    /**
     * Starts the library with no extras, so it opens with no tab selected.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MinuteAnswerDoctorLibraryActivity.class);
        context.startActivity(starter);
    }
}
