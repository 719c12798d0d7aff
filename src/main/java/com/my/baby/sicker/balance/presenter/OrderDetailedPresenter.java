/*
 * Presenter for the wallet record list: it reads the BalanceType from the launching intent once in
 * onCreate and passes it with every WalletRepository query. A refresh starts again at 0, and
 * loadMore continues from getCurrentPage().
 */
package com.my.baby.sicker.balance.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.balance.Model.model.WalletIncomeModel;
import com.my.baby.sicker.balance.Model.wallet.WalletRepository;
import com.my.baby.sicker.balance.View.activity.OrderDetailedActivity;
import com.my.baby.sicker.balance.identity.BalanceType;

public class OrderDetailedPresenter extends RefreshActivityPresenter<OrderDetailedActivity, WalletIncomeModel> {
    /**
     * Null when there is no intent or no adaptListTypeer extra, and then passed to every query as
     * null.
     */
    private BalanceType listType;

    @Override
    protected void onCreate(final OrderDetailedActivity activity, Bundle savedState) {
        super.onCreate(activity, savedState);

        if (activity.getIntent() != null) {
            listType = ((BalanceType) activity.getIntent().getSerializableExtra("adaptListTypeer"));
        }
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        refresh();
    }

    @Override
    public void refresh() {
        WalletRepository.getInstance()
                .queryWalletRecords((Activity) getView(), 0, 10, listType).subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        WalletRepository.getInstance()
                .queryWalletRecords((Activity) getView(), getCurrentPage(), 10, listType).subscribe(getMoreSubscriber());
    }

    /**
     * Read by OrderDetailedActivity to choose its title and to build its row holders.
     */
    public BalanceType getListType() {
        return listType;
    }
}
