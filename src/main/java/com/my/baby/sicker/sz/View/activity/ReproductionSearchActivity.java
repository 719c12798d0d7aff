/*
 * Searches consultation hospitals by keyword and lists the results. start passes a
 * ConsultationType under "SearchType", and the activity compares the presenter's getSearchType
 * against CONSULTATION_HOSPITAL to choose the input hint, the row holder and what a tapped row
 * opens. Pressing search gives the trimmed text to the presenter and runs its search. Tapping a
 * result opens that hospital's home screen and then closes this one.
 */
package com.my.baby.sicker.sz.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.utils.ViewConfigs;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.View.holder.HospitalHolder;
import com.my.baby.sicker.sz.search.ConsultationType;
import com.my.baby.sicker.sz.presenter.ReproductionSearchPresenter;

/**
 * Outline: 云门诊搜索
 **/
@RequiresPresenter(ReproductionSearchPresenter.class)
public class ReproductionSearchActivity extends RefreshActivity<ReproductionSearchPresenter, Object> implements RecyclerArrayAdapter.OnItemClickListener {


    /**
     * Static, so the value written in initViews is shared by all instances and outlives this
     * screen; it is set only for the hospital search type.
     */
    public static String hintText;

    /**
     * Holds the item of the most recently tapped row; its actual type depends on the search type.
     */
    private Object clickItemData;

    @Bind(R.id.phone_search)
    EditText phoneSearch;

    @Override
    public ListConfig getLoadingHelper() {
        // Uses listConfig, where the other list screens here use pageConfig.
        return ViewConfigs.listConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sz_activity_reproductionsearch;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (getPresenter().getSearchType() == ConsultationType.CONSULTATION_HOSPITAL) {
            return new HospitalHolder(parent, this);
        } else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come before initViews, which writes the hint and input type into phoneSearch.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {

        // For hospital search the field becomes plain text input, and hint text is set both on the
        // field and in the static hintText.
        if (getPresenter().getSearchType() == ConsultationType.CONSULTATION_HOSPITAL) {
            phoneSearch.setHint("按医院名字查找");
            phoneSearch.setInputType(InputType.TYPE_CLASS_TEXT);
            hintText="请输入你要搜索的医院名称";
        }
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        // The keyword is trimmed before it reaches the presenter, so "  abc " is searched as
        // "abc", and then search runs with that keyword.
        getPresenter().setKeyword(phoneSearch.getText().toString().trim());
        getPresenter().search();
    }

    @Override
    public void onItemClick(int position) {


        clickItemData = getPresenter().getAdapter().getItem(position);

        if (getPresenter().getSearchType() == ConsultationType.CONSULTATION_HOSPITAL) {
            openHospitalHome((HospitalConsultationModel) clickItemData);
        }
        // finish runs on every tap, after the home screen has started, so going back skips these
        // search results.
        finish();

    }

    public void openHospitalHome(HospitalConsultationModel model) {
        HospitalHomeActivity.start(this,model);
    }

    public static void start(Context context,ConsultationType searchType) {
        Intent intent = new Intent(context,ReproductionSearchActivity.class);
        // Key "SearchType"; OptionHospitalActivity passes CONSULTATION_HOSPITAL here.
        intent.putExtra("SearchType",searchType);
        context.startActivity(intent);
    }
}
