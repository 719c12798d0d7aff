/*
 * Shows a doctor list that the user narrows through filters: a famous-doctor button, two buttons
 * whose choices come from drop-downs, and a keyword search run on another screen. Each tap goes
 * through onViewClicked, which resets the button highlights and then either applies a filter on
 * the presenter at once or asks it to load choices. Choices come back through showPopup, which
 * keeps one lazily built drop-down per filter type, anchored under the line view. Picking a row,
 * or a keyword returned from the search screen, ends in applyFilter with a type code and a value.
 */
package com.my.baby.sicker.myDoctor.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.adapter.BaseListAdapter;
import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.utils.ViewConfigs;
import com.melnoTix.view.DoctorPopupWindow;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.DoctorQueryActivity;
import com.my.baby.sicker.myDoctor.Model.model.SearchModel;
import com.my.baby.sicker.myDoctor.View.holder.NewDoctorHolder;
import com.my.baby.sicker.myDoctor.presenter.DoctorSearchPresenter;

import java.util.List;

/**
 * 名医&医生查询
 */
@RequiresPresenter(DoctorSearchPresenter.class)
public class NewDoctorListActivity extends RefreshActivity<DoctorSearchPresenter, UserModel> implements RecyclerArrayAdapter.OnItemClickListener {
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.shousuo)
    EditText shousuo;
    @Bind(R.id.new_doctor_btn_famous_doctors)
    Button newDoctorBtnFamousDoctors;
    @Bind(R.id.new_doctor_btn_desk)
    Button newDoctorBtnDesk;
    @Bind(R.id.new_doctor_btn_duty)
    Button newDoctorBtnDuty;
    @Bind(R.id.new_doctor_tab)
    LinearLayout newDoctorTab;
    @Bind(R.id.line)
    View line;

    /**
     * Created on first use in showPopup and then reused; null means that drop-down has never been
     * shown.
     */
    private DoctorPopupWindow popup2003;
    private DoctorPopupWindow popup2002;

    @Override
    public com.jude.beam.expansion.list.ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_doctor_list;
    }

    @Override
    protected com.jude.easyrecyclerview.adapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new NewDoctorHolder(parent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter();
        // Binding must come before the next lines, which dereference bound fields.
        ButterKnife.bind(this);
        tvTopTitle.setText("寻找医生");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Lets other code trigger the famous-doctor filter exactly as a tap would, including the
     * highlight and popup dismissal.
     */
    public void clickFamousDoctors() {
        onViewClicked(newDoctorBtnFamousDoctors);
    }

    @OnClick({R.id.new_doctor_btn_famous_doctors, R.id.new_doctor_btn_desk, R.id.new_doctor_btn_duty,R.id.btnLeft,R.id.shousuo})
    public void onViewClicked(View view) {
        // Runs for every id, so back and search also leave no filter button highlighted.
        clearButtonSelection();
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.shousuo:
                dismissPopups();
                // Request code 9090 is the one onActivityResult waits for.
                DoctorQueryActivity.start(NewDoctorListActivity.this,9090,"1");
                break;
            case R.id.new_doctor_btn_famous_doctors:
                newDoctorBtnFamousDoctors.setSelected(true);
                dismissPopups();
                // Type 2001 takes no value, unlike the drop-down types, which pass an item id.
                getPresenter().applyFilter(2001, null);
                break;
            case R.id.new_doctor_btn_desk:
                newDoctorBtnDesk.setSelected(true);
                // Popups are not dismissed here; a drop-down hides the other only when showPopup
                // is called for it.
                getPresenter().loadTechnicalOffices();
                break;
            case R.id.new_doctor_btn_duty:
                newDoctorBtnDuty.setSelected(true);
                getPresenter().loadPositions();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        UserModel model = getPresenter().getAdapter().getItem(position);
        openDoctorDetail(model);
    }

    /**
     * 清空选中状态
     */
    public void clearButtonSelection() {
        newDoctorBtnFamousDoctors.setSelected(false);
        newDoctorBtnDesk.setSelected(false);
        newDoctorBtnDuty.setSelected(false);
    }

    private void dismissPopups() {
        if (popup2003 != null && popup2003.isShowing()) {
            popup2003.dismiss();
        }
        if (popup2002 != null && popup2002.isShowing()) {
            popup2002.dismiss();
        }
    }

    // Types 2002 and 2003 each have their own drop-down; showing one hides the other.
    public void showPopup(List<SearchModel> list, int position) {
        // The list is used only when the window is first built; later calls reuse the existing
        // adapter. For example, showPopup(listA, 2002) then, after dismissal, showPopup(listB,
        // 2002) shows listA's rows again. Any code other than 2002 or 2003 does nothing.
        if (position == 2002) {
            if (popup2003 != null && popup2003.isShowing()) {
                popup2003.dismiss();
            }
            if (popup2002 == null) {
                popup2002 = new DoctorPopupWindow(this);
                setupPopup(popup2002, list, position);
            } else if (!popup2002.isShowing()) {
                popup2002.showAsDropDown(line);
            }
        } else if (position == 2003) {
            if (popup2002 != null && popup2002.isShowing()) {
                popup2002.dismiss();
            }
            if (popup2003 == null) {
                popup2003 = new DoctorPopupWindow(this);
                setupPopup(popup2003, list, position);
            } else if (!popup2003.isShowing()) {
                popup2003.showAsDropDown(line);
            }
        }
    }

    /**
     * Builds the content, attaches the row adapter and a click listener carrying the filter code,
     * then shows the window below line; showAsDropDown needs line bound, so this runs only after
     * onCreate.
     */
    public void setupPopup(DoctorPopupWindow popup, List<SearchModel> list, int position) {
        popup.setBackgroundDrawable(null);
        View view = getLayoutInflater().inflate(R.layout.window_private_doctor_nearby, null);
        ListView listView = (ListView) view.findViewById(R.id.window_new_doctor_listview);
        View windowView = view.findViewById(R.id.window_view);
        // Alpha 100 out of 255 leaves the backdrop area partly see-through.
        windowView.getBackground().setAlpha(100);
        listView.setAdapter(new BaseListAdapter(list) {
            @Override
            public View getItemView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is not reused.
                View v = View.inflate(NewDoctorListActivity.this, R.layout.window_private_item, null);
                TextView textView = (TextView) v.findViewById(R.id.window_private_doctor_name);
                SearchModel model = (SearchModel) getItem(position);
                textView.setText(model.getName());
                return v;
            }
        });
        // Here position is the filter code (2002 or 2003), not a row index.
        listView.setOnItemClickListener(new DoctorPopupItemClickListener(position, popup));
        popup.setContentView(view);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside the window dismisses it.
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(line);
    }

    /**
     * Remembers which filter type and which window a row belongs to, so one class serves both
     * drop-downs.
     */
    private class DoctorPopupItemClickListener implements AdapterView.OnItemClickListener {
        private int position;
        private PopupWindow popupWindow;

        public DoctorPopupItemClickListener(int position, PopupWindow popupWindow) {
            this.position = position;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position parameter shadows the field; it is the tapped row, while this.position
            // below is the filter code.
            SearchModel model = (SearchModel) parent.getAdapter().getItem(position);
            getPresenter().applyFilter(this.position, model.getId());
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyword search returned from DoctorQueryActivity
        if(requestCode==resultCode){
            if(requestCode==9090) {
                // Type 2004 carries the keyword text instead of an id.
                getPresenter().applyFilter(2004, data.getStringExtra("keyWord"));
            }
        }
    }
    public void openDoctorDetail(UserModel model) {
        // The id is passed as a string, built by concatenation with an empty string.
        DoctorDetailActivity.start(NewDoctorListActivity.this, "" + model.getId());
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewDoctorListActivity.class));
    }
}
