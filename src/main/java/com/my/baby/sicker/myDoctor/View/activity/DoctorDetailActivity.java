/*
 * Shows one doctor's profile and lets the user add or remove that doctor. setData receives a
 * DoctorInforModel, fills the text and avatar views, and sets the service button's state from the
 * stored users map. The button's tag is the shared state: null means not added and "1" means
 * added. A click either opens a confirmation dialog or asks the presenter to follow the doctor.
 * onServiceAdded then flips the button, either offering a chat or closing an open chat screen.
 */
package com.my.baby.sicker.myDoctor.View.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.manager.ActivityStack;
import com.dorrevia.frame.transform.CircleCropTransformation;
import com.melnoTix.view.MessageDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;
import com.my.baby.sicker.core.Model.model.DoctorServiceModel;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.myDoctor.presenter.DoctorDetailPresenter;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@RequiresPresenter(DoctorDetailPresenter.class)
public class DoctorDetailActivity extends BaseActivity<DoctorDetailPresenter, DoctorInforModel> {
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.doctor_detail_header)
    ImageView doctorDetailHeader;
    @Bind(R.id.doctor_detail_name)
    TextView doctorDetailName;
    @Bind(R.id.doctor_detail_actor)
    TextView doctorDetailActor;
    @Bind(R.id.ll)
    RelativeLayout ll;
    @Bind(R.id.doctor_detail_hospiter)
    TextView doctorDetailHospiter;
    @Bind(R.id.doctor_detail_desc)
    TextView doctorDetailDesc;
    @Bind(R.id.doctor_detail_skill)
    TextView doctorDetailSkill;
    @Bind(R.id.doctor_detail_start_service)
    Button doctorDetailStartService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydoctor_activity_doctor_detail);
        // Binding must come after setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);
        tvTopTitle.setText("医生详情");
        btnLeft.setVisibility(View.VISIBLE);
        doctorDetailStartService.setSelected(true);
    }

    /**
     * An exception while filling the views is caught and printed, and the views after it are left
     * unset.
     */
    @Override
    public void setData(DoctorInforModel model) {
        try {
            doctorDetailDesc.setText(model.getIntroduction());
            List<DoctorServiceModel> myService = model.getMyService();
            StringBuffer service= new StringBuffer();
            for (int i = 0; i < myService.size(); i++) {
                DoctorServiceModel serviceModel = myService.get(i);
                service.append(i + 1).append("、").append(serviceModel.getName()).append("\n").append(serviceModel.getServiceContent()).append("\n\n");
            }

            Glide.with(this).load(model.getUser().getImgUrlPath()).placeholder(R.drawable.default_avatar).bitmapTransform(new Transformation[]{new CircleCropTransformation(this)}).into(doctorDetailHeader);
            doctorDetailName.setText(model.getUser().getRealName());
            doctorDetailActor.setText(StringUtils.defaultIfBlank(model.getPositionName(),"未知"));
            // Keeps only the text before the first space, so "City Hospital East" shows "City";
            // text without a space is shown whole.
            doctorDetailHospiter.setText(StringUtils.substringBefore(model.getInhospital()," "));
            doctorDetailSkill.setText(model.getExpertise());
            Map<String, UserModel> users = BabyApplication.getInstance().getUsers();
            // With no logged-in user, the stored users map is emptied and saved back, so an old
            // list never marks this doctor as added.
            if (!BabyApplication.hasUser()&&null != users) {
                users.clear();
                BabyApplication.getInstance().saveUsers(users);
           }
            // Under six stored users, a login-name match switches the button to remove with tag
            // "1". With no match, the button keeps the add state set in onCreate.
            if (null != users && users.size() < 6) {
                for (String key : users.keySet()) {
                    UserModel userModel = users.get(key);
                    if (StringUtils.equals(model.getUser().getLoginName(), userModel.getLoginName())) {
                        doctorDetailStartService.setText(R.string.baby_remove_doctor);
                        doctorDetailStartService.setTag("1");
                        doctorDetailStartService.setSelected(true);
                        return;
                    }
                }
            } else if (null != users) {
                boolean has = false;
                for (String key : users.keySet()) {
                    UserModel userModel = users.get(key);
                    if (!StringUtils.equals(model.getUser().getLoginName(), userModel.getLoginName())) {
                        continue;
                    }
                    doctorDetailStartService.setText(R.string.baby_remove_doctor);
                    doctorDetailStartService.setTag("1");
                    doctorDetailStartService.setSelected(true);
                    has = true;
                    break;
                }
                if (!has) {
                    doctorDetailStartService.setEnabled(false);
                    doctorDetailStartService.setSelected(false);
                }
                return;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btnLeft, R.id.doctor_detail_start_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.doctor_detail_start_service:
                // A non-null tag means the doctor is already added, so removal goes through a
                // confirmation dialog. Otherwise followDoctor receives the null tag as the add
                // flag.
                if (null != doctorDetailStartService.getTag()) {
                    showRemoveDialog();
                } else {
                    getPresenter().followDoctor(doctorDetailStartService.getTag());
                }
                break;
        }
    }

    private void showRemoveDialog() {
        MessageDialog messageDialog = new MessageDialog(this).setTitle("温馨提示");
        messageDialog.setMessage(R.string.baby_add_remove_notice).setPositiveButton("删除医生", DoctorDetailClickListener.create(this));
        messageDialog.show();
    }

    /**
     * Forwards the current tag to followDoctor unchanged, in the same way as the add branch of
     * onViewClicked.
     */
    void onStartServiceClick(View view) {
        getPresenter().followDoctor(doctorDetailStartService.getTag());
    }

    /**
     * Reloads the doctor info, then flips the button based on the tag's old value. A null tag
     * means the doctor was just added: the button becomes remove with tag "1", and a dialog offers
     * an immediate chat. Otherwise the button returns to add, the tag is cleared and any open
     * ChatActivity is finished.
     */
    public void onServiceAdded() {
        getPresenter().reloadDoctorInfo();
        if (null == doctorDetailStartService.getTag()) {
            doctorDetailStartService.setText(R.string.baby_remove_doctor);
            doctorDetailStartService.setTag("1");
            doctorDetailStartService.setSelected(true);
            new MessageDialog(this).setTitle("添加成功").setMessage("您已添加" + getPresenter().getModel().getUser().getRealName() + "医生为我的医生，现在开始咨询吧!").setPositiveButton("立即咨询", DoctorDetailOtherClickListener.create(this)).show();
        } else {
            doctorDetailStartService.setText(R.string.baby_add_doctor);
            doctorDetailStartService.setTag(null);
            doctorDetailStartService.setSelected(true);
            ActivityStack.finishActivity(ChatActivity.class);
        }
    }

    /**
     * Opens the chat first, then finishes this screen so it is not left behind the chat.
     */
    void onChatNowClick(View view) {
        openChat();
        finish();
    }

    /**
     * The extras describe both sides of the chat. The display name falls back to the doctor's
     * login name when the real name is blank, and the user id is sent as a string.
     */
    private void openChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("hxLoginName", getPresenter().getModel().getUser().getHxLoginName());
        intent.putExtra("toImg", getPresenter().getModel().getUser().getImgUrlPath());
        intent.putExtra("fromImg", BabyApplication.getUserModel().getImgUrlPath());
        intent.putExtra("realName", StringUtils.defaultIfBlank(getPresenter().getModel().getUser().getRealName(),getPresenter().getModel().getUser().getLoginName()));
        intent.putExtra("userId",getPresenter().getModel().getUser().getId()+"");
        startActivity(intent);
    }

    public void openLogin() {
        LoginActivity.start(this);
    }

    /**
     * Opens the screen for the given doctor, passing doctorId as an intent extra under "doctorId".
     */
    public static void start(Activity activity, String doctorId) {

        Intent intent=new Intent(activity,DoctorDetailActivity.class);
        intent.putExtra("doctorId",doctorId);
        activity.startActivity(intent);
    }
}
