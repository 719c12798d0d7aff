package com.my.baby.sicker.balance.presenter;

import android.app.Activity;

import com.dorrevia.frame.base.RefreshActivity;
import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.jude.easyrecyclerview.a.d_2;
import com.my.baby.sicker.balance.Model.wallet.WalletRepository;
import com.my.baby.sicker.balance.View.activity.OptionBankCardActivity;

/**
 * 银行卡选择页面presenter
 **/
public class OptionBankCardPresenter extends RefreshActivityPresenter {

    /**
     * All three attach hooks route to bindActivity. Attaching to any page other than
     * OptionBankCardActivity fails on the cast.
     */
    @Override
    protected void attachActivity(RefreshActivity activity) {
        bindActivity((OptionBankCardActivity) activity);
    }

    @Override
    protected void a(com.jude.beam.b.b.a_2 baseActivity) {
        bindActivity((OptionBankCardActivity) baseActivity);
    }

    @Override
    protected void b(Object obj) {
        bindActivity((OptionBankCardActivity) obj);
    }


    protected void bindActivity(OptionBankCardActivity activity) {
        super.attachActivity(activity);
        // the page itself handles item clicks
        j().a((d_2.b_2) f());
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        loadFirstPage();
    }

    @Override
    public void loadFirstPage() {
        // The first page starts at 0 and asks for 10 cards.
        WalletRepository.getInstance().queryBankCards((Activity) f(), 0, 10).subscribe(h());
    }

    @Override
    public void loadNextPage() {
        // Uses the same page size of 10 as loadFirstPage; keep the two in step.
        WalletRepository.getInstance().queryBankCards((Activity) f(),
                b(), 10).subscribe(i());
    }
}
