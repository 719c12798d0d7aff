/*
 * Drives MeFragment. On resume it loads the user or sends the user to login, and on request it
 * fetches medical history or bank account data. Each request calls back into the fragment once it
 * emits, through a small action class.
 */
package com.my.baby.sicker.me.presenter;

import com.dorrevia.frame.base.BasePresenter;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.me.Model.user.UserModel2;
import com.my.baby.sicker.me.View.fragment.MeFragment;
import com.my.baby.sicker.szInfo.model.TotalInfoModel;

public class MePresenter extends BasePresenter<MeFragment, UserModel> {

    /**
     * Does nothing while getView().getView() returns null. With no stored user it opens login instead of
     * loading.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getView().getView() != null) {
            if (BabyApplication.hasUser()) {
                loadTotalInfo();
            } else {
                getView().openLogin();
            }
        }
    }
    private void loadTotalInfo() {
        // The query result goes to the subscriber from the base presenter rather than to an action
        // class here.
        UserApi.getInstance().queryUserInfo(getView().getActivity()).subscribe(getSubscriber());
    }

    public void loadUserData() {
        // Each emitted medical history is cast to TotalInfoModel by MeTotalInfoAction and comes
        // back through showTotalInfo.
        UserModel2.getInstance().getMedicalHistory(getView().getActivity()).subscribe(MeTotalInfoAction.create(this));
    }

    void showTotalInfo(TotalInfoModel model) {
        getView().openReproductionInfo(model);
    }

    public void requestBalance() {
        UserModel2.getInstance().getBankAccount(getView().getActivity()).subscribe(MeLoadAction.create(this));
    }

    final void openBalance(Object ignore) {
        getView().openBalance();
    }
}
