/*
 * Shows the signed-in user's personal center page and routes taps from it. onCreateView inflates
 * the layout, binds the view fields and sets up the top bar. Later, each value arriving through
 * onNext refills the avatar, name, age, gender and balance from the user stored in ObjectPrefs.
 * onViewClicked either opens a screen directly or asks MePresenter to fetch data first, and the
 * presenter then calls back openBalance, openLogin or openReproductionInfo.
 */
package com.my.baby.sicker.me.View.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.ResultSubscriber;
import com.dorrevia.frame.transform.CircleCropTransformation;
import com.dorrevia.frame.utils.ObjectPrefs;
import com.melnoTix.util.UiUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.balance.View.activity.BalanceActivity;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.gestationManage.GestationManageActivity;
import com.my.baby.sicker.me.View.activity.myInfo.MyDetailActivity;
import com.my.baby.sicker.me.View.activity.setUp.SetupActivity;
import com.my.baby.sicker.me.presenter.MePresenter;
import com.my.baby.sicker.prepareCenter.ListType;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.MyFenDaActivity;
import com.my.baby.sicker.sz.View.activity.MyBespeakActivity;
import com.my.baby.sicker.szInfo.ReproductionInFoActivity;
import com.my.baby.sicker.szInfo.model.TotalInfoModel;

import org.apache.commons.lang.StringUtils;

@RequiresPresenter(MePresenter.class)
public class MeFragment extends ResultSubscriber<MePresenter, UserModel> {


    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnRight)
    ImageButton btnRight;
    @Bind(R.id.me_im_header)
    ImageView meImHeader;
    @Bind(R.id.me_name)
    TextView meName;
    @Bind(R.id.me_sex)
    TextView meSex;
    @Bind(R.id.me_age)
    TextView meAge;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    public MeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.me_fragment, container, false);

        // Binding must come before initTopBar, which writes to tvTopTitle and btnRight; those
        // fields stay null until bind fills them.
        ButterKnife.bind(this, view);

        initTopBar();
        return view;
    }

    private void initTopBar() {
        tvTopTitle.setText("个人中心");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.me_home_steup_white);
    }

    @Override
    public void onNext(UserModel userModel) {
        // the stored user is shown, not the emitted one
        UserModel user = ObjectPrefs.loadObject(getActivity(), "UserModel", UserModel.class);

        // The avatar loads from the stored URL with a round placeholder and a circle crop, and
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).load(user.getImgUrlPath()).placeholder(R.drawable.default_circle)
                .bitmapTransform(new Transformation[]{new CircleCropTransformation(getActivity())}).into(meImHeader);
        // A blank or null real name falls back to the mobile number; for example, a realName of ""
        // shows the mobile instead.
        meName.setText(StringUtils.defaultIfBlank(user.getRealName(), user.getMobile()));
        // Age gets the unit suffix, so "28" becomes "28岁"; a blank age shows three spaces rather
        // than a bare suffix.
        meAge.setText(StringUtils.isNotBlank(user.getOld()) ? user.getOld() + "岁" : "   ");
        // Each gender code is compared with the constant first, so a null gender reaches the else
        // branch and clears the label; only "1" and "2" get a label.
        if ("1".equals(user.getGender())) {
            meSex.setText("男");
        } else if ("2".equals(user.getGender())) {
            meSex.setText("女");
        } else {
            meSex.setText("");
        }

        // The balance appears in its string form between the currency sign and the unit label.
        tvMoney.setText("¥" + user.getAccountMoney() + "元");

    }

    @OnClick({R.id.btnRight, R.id.me_layout, R.id.bespeak, R.id.me_yichuan, R.id.me_yanhu, R.id.me_case,
            R.id.me_case_yc, R.id.me_thermometer_manager, R.id.me_doctor, R.id.ll_balance})
    public void onViewClicked(View view) {
        // Each of the ten ids listed in @OnClick has its own case below.
        switch (view.getId()) {
            case R.id.me_layout:
                MyDetailActivity.start(getActivity());
                break;
            case R.id.bespeak:
                MyBespeakActivity.start(getActivity());
                break;
            case R.id.me_yichuan:
                // This entry and me_case_yc only show a message and open nothing.
                UiUtil.showMessage(getActivity(),"数据正在完善中");

                break;
            case R.id.me_yanhu:
                PCListActivity.start(getActivity(), ListType.ME_LIST);
                break;
            case R.id.me_case:

                // Nothing opens here at once: the presenter fetches the medical history and opens
                // the reproduction info screen through openReproductionInfo only when that request
                // emits.
                getPresenter().loadUserData();
                break;
            case R.id.me_case_yc:
                UiUtil.showMessage(getActivity(),"数据正在完善中");
                break;

            case R.id.me_thermometer_manager:
                GestationManageActivity.start(getActivity());
                break;
            case R.id.me_doctor:
                MyFenDaActivity.start(getActivity());
                break;
            case R.id.btnRight:
                SetupActivity.start(getActivity());
                break;
            case R.id.ll_balance:
                // In the same way, the balance screen opens only after the bank account request
                // emits, through MeLoadAction and openBalance.
                getPresenter().requestBalance();
                break;
        }
    }

    public void openBalance() {
        BalanceActivity.launch(getActivity());
    }

    public void openLogin() {
        LoginActivity.start(getActivity());
    }

    public void openReproductionInfo(TotalInfoModel model) {
        // The user id comes from BabyApplication's user, not from the ObjectPrefs copy that onNext
        // displays.
        ReproductionInFoActivity.start(getActivity(), model, BabyApplication.getUserModel().getId().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, so the fragment no longer holds references to the
        // destroyed views.
        ButterKnife.unbind(this);
    }
}
