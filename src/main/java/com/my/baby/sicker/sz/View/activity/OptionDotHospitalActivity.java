/*
 * Shows the clinic points loaded by HospitalConsultationPresenter in a paged list, drawing each
 * row with ConsultingRoomHolder, under a title bar whose back button closes the screen. start puts
 * the chosen HospitalConsultationModel into the intent under "hospitalModel"; nothing in this
 * class reads that extra back. ButterKnife fills the view fields after super.onCreate, and
 * initViews then sets the title and shows the back button.
 */
package com.my.baby.sicker.sz.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.utils.ViewConfigs;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.View.holder.ConsultingRoomHolder;
import com.my.baby.sicker.sz.presenter.HospitalConsultationPresenter;

/**
 * Outline: 云门诊点
 **/
@RequiresPresenter(HospitalConsultationPresenter.class)
public class OptionDotHospitalActivity extends RefreshActivity<HospitalConsultationPresenter, Object> {

    /**
     * Package-visible so the generated OptionDotHospitalActivity$$ViewBinder can write the bound
     * views into these fields.
     */
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;

    @Override
    public ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig();
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ConsultingRoomHolder(parent, this);
    }




    @Override
    public int getLayoutId() {
        return R.layout.easy_recycler_listview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind has to come before initViews, which dereferences tvTopTitle and btnLeft.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTopTitle.setText("云门诊点");
        btnLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btnLeft})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler; any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
        }
    }

    public static void start(Context context, HospitalConsultationModel hospitalModel){
        Intent intent = new Intent(context,OptionDotHospitalActivity.class);
        // The model must be Serializable or Parcelable for putExtra to accept it; the key is
        // "hospitalModel", unlike the "model" key used by other screens.
        intent.putExtra("hospitalModel",hospitalModel);
        context.startActivity(intent);
    }
}
