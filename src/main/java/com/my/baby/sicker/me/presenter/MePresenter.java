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
     * Does nothing while f().getView() returns null. With no stored user it opens login instead of
     * loading.
     */
    @Override
    protected void d() {
        super.d();
        if (f().getView() != null) {
            if (BabyApplication.hasUser()) {
                loadTotalInfo();
            } else {
                f().openLogin();
            }
        }
    }
    private void loadTotalInfo() {
        UserApi.getInstance().queryUserInfo(f().getActivity()).subscribe(getSubscriber());
    }

    public void loadUserData() {
        UserModel2.getInstance().getMedicalHistory(f().getActivity()).subscribe(MeTotalInfoAction.create(this));
    }

    void showTotalInfo(TotalInfoModel model) {
        f().openReproductionInfo(model);
    }

    public void requestBalance() {
        UserModel2.getInstance().getBankAccount(f().getActivity()).subscribe(MeLoadAction.create(this));
    }

    /**
     * The bank account result is ignored. Only its arrival matters.
     */
    final void openBalance(Object ignore) {
        f().openBalance();
    }
}
