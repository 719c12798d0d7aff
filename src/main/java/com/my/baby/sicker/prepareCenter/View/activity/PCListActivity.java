/*
 * Shows one of two lists, chosen by the presenter's getListType: HOME_LIST offerings or the
 * ME_LIST of the user's orders. That same choice decides the title, which view holder renders
 * rows, and which detail screen an item tap opens. The three branches must therefore stay in step
 * whenever a list type is added or changed. start puts the requested type into the Intent under
 * "pclEnum". The presenter also owns the adapter whose items are opened here.
 */
package com.my.baby.sicker.prepareCenter.View.activity;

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
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.prepareCenter.ListType;
import com.my.baby.sicker.prepareCenter.Model.model.MealItemModel;
import com.my.baby.sicker.prepareCenter.Model.model.MyMaintainIndentModel;
import com.my.baby.sicker.prepareCenter.View.adapter.ConserveItemViewHolder;
import com.my.baby.sicker.prepareCenter.View.adapter.MyMaintainIndentViewHolder;
import com.my.baby.sicker.prepareCenter.presenter.PCListPresenter;

@RequiresPresenter(PCListPresenter.class)
public class PCListActivity  extends RefreshActivity<PCListPresenter,Object> implements RecyclerArrayAdapter.OnItemClickListener{
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;


    @Override
    public ListConfig getLoadingHelper() {
        // Uses the shared list configuration from ViewConfigs for loading behaviour.
        return ViewConfigs.listConfig();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Rows use ConserveItemViewHolder for HOME_LIST and MyMaintainIndentViewHolder for
        // ME_LIST. Any other list type returns null here.
        if (getPresenter().getListType() == ListType.HOME_LIST) {
            return new ConserveItemViewHolder(parent,this);
        } else if (getPresenter().getListType() == ListType.ME_LIST) {
            return new MyMaintainIndentViewHolder(parent,this);
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.easy_recycler_listview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // updateTitle writes to the bound fields, so it must come after ButterKnife.bind.
        updateTitle();
    }

    private void updateTitle() {
        btnLeft.setVisibility(View.VISIBLE);
        // A list type other than the two checked leaves the title as the layout sets it, while the
        // back button is still shown.
        if (getPresenter().getListType() == ListType.HOME_LIST) {
            tvTopTitle.setText("备孕中心");
        } else if (getPresenter().getListType() == ListType.ME_LIST) {
            tvTopTitle.setText("我的备孕中心");
        }
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    /**
     * The item at the tapped position comes from the presenter's adapter. It is cast to
     * MealItemModel or MyMaintainIndentModel by list type, so the loaded items must match that
     * type.
     */
    @Override
    public void onItemClick(int position) {
        if (getPresenter().getListType() == ListType.HOME_LIST) {
            HomePCDActivity.start(this,(MealItemModel)getPresenter().getAdapter().getItem(position));
        } else if (getPresenter().getListType() == ListType.ME_LIST) {
            MePCDActivity.start(this, (MyMaintainIndentModel)getPresenter().getAdapter().getItem(position));
        }
    }

    /**
     * Delegates to the presenter, which reloads the current list.
     */
    public void refreshData(){
        getPresenter().refresh();
    }

    public static void start(Context context, ListType listType) {
        Intent intent = new Intent(context, PCListActivity.class);
        // The ListType is stored as an extra under "pclEnum".
        intent.putExtra("pclEnum", listType);
        context.startActivity(intent);
    }
}
