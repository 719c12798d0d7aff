/*
 * Wallet record list page that shows either income or withdrawal entries: start puts the chosen
 * BalanceType in the intent, and OrderDetailedPresenter reads it back and loads pages of
 * WalletIncomeModel. Both the title and each WalletIncomeHolder row take their mode from the
 * presenter's getListType.
 */
package com.my.baby.sicker.balance.View.activity;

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
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.Model.model.WalletIncomeModel;
import com.my.baby.sicker.balance.View.adapter.WalletIncomeHolder;
import com.my.baby.sicker.balance.identity.BalanceType;
import com.my.baby.sicker.balance.presenter.OrderDetailedPresenter;

@RequiresPresenter(OrderDetailedPresenter.class)
public class OrderDetailedActivity extends RefreshActivity<OrderDetailedPresenter, WalletIncomeModel> {
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;

    @Override
    public com.jude.beam.expansion.list.ListConfig getLoadingHelper() {
        return ViewConfigs.pageConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.easy_recycler_listview;
    }

    @Override
    public BaseViewHolder<WalletIncomeModel> createViewHolder(ViewGroup parent, int viewType) {
        // Each row holder gets the presenter's list type, the same value that picks the page
        // title.
        return new WalletIncomeHolder(parent, getPresenter().getListType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because it writes to the bound title and button.
        updateTitle();
    }

    public void updateTitle() {
        btnLeft.setVisibility(View.VISIBLE);

        // Any type other than INCOME, including a null type when the intent carried none, gets the
        // withdrawal title.
        if (getPresenter().getListType() == BalanceType.INCOME) {
            tvTopTitle.setText("收入明细");
        } else {
            tvTopTitle.setText("提现明细");
        }
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }


    public static void start(final Context context, BalanceType adapterType) {
        Intent intent = new Intent(context, OrderDetailedActivity.class);
        // The key must match the one OrderDetailedPresenter.onCreate reads exactly, or the list
        // type stays null.
        intent.putExtra("adaptListTypeer", adapterType);
        context.startActivity(intent);
    }
}
