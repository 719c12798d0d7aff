/*
 * Home tab: a refreshable list of news rows whose header holds a looping banner, five shortcut
 * icons and a row of recommended doctors. onCreateView lets RefreshFragment build the list layout
 * first. initView then sets up the title bar, inflates and binds the header, adds the header to
 * the presenter's adapter, and installs the banner's image and click handling. showBanner and
 * showDoctors fill the header with data. Each doctor row calls back through DoctorClickListener
 * into onDoctorClicked, which hands the chosen UserModel to HomePresenter.
 */
package com.my.baby.sicker.home.View.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.NewsModel;

import com.dorrevia.frame.base.RefreshFragment;
import com.dorrevia.frame.transform.CircleCropTransformation;
import com.dorrevia.frame.transform.RoundedCornerTransformation;
import com.dorrevia.frame.utils.DeviceUtil;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.melnoTix.view.MessageDialog;
import com.melnoTix.view.dotLoopViewpager.DotLoopViewpager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.NewsDetailActivity;
import com.my.baby.sicker.core.adapter.FixedViewHolder;
import com.my.baby.sicker.home.View.holders.NewsViewHolder;
import com.my.baby.sicker.home.presenter.HomePresenter;
import com.my.baby.sicker.myDoctor.View.activity.DoctorDetailActivity;
import com.my.baby.sicker.myDoctor.View.activity.NewDoctorListActivity;
import com.my.baby.sicker.prepareCenter.ListType;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.MinuteAnswerActivity;
import com.my.baby.sicker.sz.View.activity.OptionHospitalActivity;
import com.my.baby.sicker.zxing.CaptureActivity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

@RequiresPresenter(HomePresenter.class)
public class HomeFragment extends RefreshFragment<HomePresenter, Object> {
    TextView titleText;
    ImageButton scanButton;

    @Bind(R.id.dlvp) DotLoopViewpager dlvp;
    @Bind(R.id.doctor_lin)
    LinearLayout doctorLin;

    @Override
    public int getLayoutId() {
        return R.layout.easy_recycler_listview;
    }

    /**
     * viewType is ignored, so every list row is a NewsViewHolder.
     */
    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(parent, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super must run first, because initView looks up the title bar views inside the view it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView(view);
        return view;
    }

    /**
     * The header comes from its own layout. Binding it is what sets dlvp and doctorLin, so this
     * must run before setupBanner touches dlvp.
     */
    private void bindViews() {
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        getPresenter().getAdapter().addHeader(new FixedViewHolder(view));
    }

    private void initView(View view) {
        titleText = (TextView) view.findViewById(R.id.tvTopTitle);
        titleText.setText("安心妈咪");

        scanButton = (ImageButton) view.findViewById(R.id.btnRight);
        // The scan button stays hidden, but its icon and click handler are still set, so it opens
        // the scanner if it is ever made visible.
        scanButton.setVisibility(View.GONE);
        scanButton.setImageResource(R.drawable.shouye_saoyisao);
        scanButton.setOnClickListener(v -> onScanClick(v));

        bindViews();
        setupBanner();
    }

    private void onScanClick(View view) {
        openScanner();
    }

    @OnClick({R.id.specialist_icon, R.id.ask_icon, R.id.geneDetection_icon, R.id.maintenance_center_icon, R.id.benzhouzhuanjia_image})
    public void onViewClicked(View view) {
        // Only the five ids in the annotation are bound to this method, so the default branch is
        // never reached through the binder.
        switch (view.getId()) {
            case R.id.specialist_icon:
                openHospitalOptions();
                break;
            case R.id.ask_icon:
                openMinuteAnswer();
                break;
            case R.id.geneDetection_icon:
                showDataIncomplete();
                break;
            case R.id.maintenance_center_icon:
                PCListActivity.start(getActivity(), ListType.HOME_LIST);
                break;
            case R.id.benzhouzhuanjia_image:
                openDoctorList();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the doctor row from scratch on every call and does nothing while doctorLin is
     * unbound. The loop stops as soon as the fragment loses its activity, so a detach midway
     * leaves only the rows already added.
     */
    public void showDoctors(List<UserModel> list) {
        if (doctorLin != null) {
            if (doctorLin.getChildCount() > 0) {
                doctorLin.removeAllViews();
            }
            for (int i = 0; i < list.size()
                    && getActivity() != null
                    ; i++) {

                View view = View.inflate(getActivity(),
                        R.layout.home_fragment_doctor_vp, null);
                ImageView imgPortrait = (ImageView) view
                        .findViewById(R.id.week_recommend_doctor_picture);
                TextView doctorName = (TextView) view
                        .findViewById(R.id.week_recommend_doctor_name);
                TextView doctorPosition = (TextView) view
                        .findViewById(R.id.week_recommend_doctor_position);
                TextView doctorGood = (TextView) view
                        .findViewById(R.id.week_recommend_doctor_good);

                TextView doctor_position= (TextView) view.findViewById(R.id.doctor_position);
                final UserModel item = list.get(i);
                Glide.with(this)
                        .load(item.getImgUrlPath())
                        .placeholder(R.drawable.default_avatar)
                        .bitmapTransform(new Transformation[]{new CircleCropTransformation(getActivity())})
                        .into(imgPortrait);

                doctorName.setText(item.getRealName());
                // The hospital and department names are joined with no separator, so "A" and "B"
                // display as "AB".
                doctorPosition.setText(item.getDoctorInfor().getInhospital()
                        +
                        item.getDoctorInfor().getTechnicalOfficeName());

                // A blank or null expertise becomes "" before the presenter adds the label.
                doctorGood.setText(getPresenter().formatNameLabel("专长", StringUtils.defaultIfBlank(item.getDoctorInfor().getExpertise(), "")));
                // When the position name is empty, the layout's default text stays in place.
                if (!ImageUrlUtil.isEmpty(item.getDoctorInfor().getPositionName())) {
                    doctor_position.setText(item.getDoctorInfor().getPositionName());
                }

                // The listener keeps the list and the index rather than the item, and
                // onDoctorClicked resolves the item when the row is tapped.
                view.setOnClickListener(DoctorClickListener.create(this, list, i));
                doctorLin.addView(view);
            }
        }

    }

    /**
     * The presenter is asked to show the doctor only when the network is available; otherwise a
     * toast is shown. position comes from the showDoctors loop, so it is in range for the list
     * that was bound.
     */
    final void onDoctorClicked(List list, int position, View view) {
        if (DeviceUtil.isNetworkAvailable((Context) getActivity())) {
            UserModel userModel = (UserModel) list.get(position);
            getPresenter().showUser(userModel);
        }else{
            showToast("请检查你的网络");
        }

    }

    private void openDoctorList() {
        NewDoctorListActivity.start(getActivity());
    }

    public void openDoctorDetail(UserModel item) {
        // The id is turned into a String by concatenation before the detail screen is started.
        DoctorDetailActivity.start(getActivity(), "" + item.getId());
    }

    public void openMinuteAnswer() {
        MinuteAnswerActivity.start(getActivity());

    }

    public void openHospitalOptions() {
        OptionHospitalActivity.start(getActivity());
    }

    public void showDataIncomplete() {
        //基因检测
        new MessageDialog(getActivity()).setMessage("数据正在完善中").setTitle("提示").show();
    }

    public void openScanner() {
        CaptureActivity.start(getActivity());
    }

    /**
     * A banner item with a big image path loads that image with corner radius 20. When that path
     * is null or empty, the item falls back to the small image with the default rounded
     * transformation. Tapping an item opens its news detail without the collected state.
     */
    private void setupBanner() {
        dlvp.setonBindImageAndClickListener(new DotLoopViewpager.OnBindImageAndClickListener<NewsModel>() {
            @Override
            public void onClick(NewsModel newsModel) {
                NewsDetailActivity.startWithCollect(getActivity(), newsModel, false);
            }

            @Override
            public void onBindImage(NewsModel newsModel, ImageView imageView) {
                if (newsModel.getBigImageSrcPath() == null || newsModel.getBigImageSrcPath().equals("")
                        || newsModel.getBigImageSrcPath().length() == 0) {
                    Glide.with(HomeFragment.this)
                            .load(newsModel.getImageSrcPath())
                            .placeholder(R.drawable.default_pic)
                            .bitmapTransform(new Transformation[]{new RoundedCornerTransformation(getActivity())})
                            .into(imageView);
                } else {
                    Glide.with(HomeFragment.this)
                            .load(newsModel.getBigImageSrcPath())
                            .placeholder(R.drawable.default_pic)
                            .bitmapTransform(new Transformation[]{new RoundedCornerTransformation(getActivity(), 20)})
                            .into(imageView);
                }
            }
        });
    }

    public void showBanner(List<NewsModel> list) {
        // Replaces the banner's items with the given list.
        dlvp.setData(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is torn down, which is what disables showDoctors
        // later.
        ButterKnife.unbind(this);
    }
}
