/*
 * Presenter for the bank card list: it attaches the page as the adapter's item click listener. It
 * fetches cards from WalletRepository on first load, on every restart and on refresh, and fetches
 * further pages on loadMore.
 */
package com.my.baby.sicker.balance.presenter;

import android.app.Activity;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.balance.Model.wallet.WalletRepository;
import com.my.baby.sicker.balance.View.activity.OptionBankCardActivity;

/**
 * 银行卡选择页面presenter
 **/
public class OptionBankCardPresenter extends RefreshActivityPresenter {

    @Override
    protected void onCreateView(RefreshActivity activity) {
        // The cast throws ClassCastException if this presenter is ever paired with a different
        // RefreshActivity.
        bindActivity((OptionBankCardActivity) activity);
    }




    protected void bindActivity(OptionBankCardActivity activity) {
        super.onCreateView(activity);
        // the page itself handles item clicks
        getAdapter().setOnItemClickListener((RecyclerArrayAdapter.OnItemClickListener) getView());
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the add page, the list shows the card just added.
        refresh();
    }

    @Override
    public void refresh() {
        // refresh and loadMore pass the same 10; only the second argument differs, 0 here and
        // getCurrentPage() in loadMore.
        WalletRepository.getInstance().queryBankCards((Activity) getView(), 0, 10).subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        WalletRepository.getInstance().queryBankCards((Activity) getView(),
                getCurrentPage(), 10).subscribe(getMoreSubscriber());
    }
}
