/*
 * Read-only profile screen: onCreate takes the current UserModel from BabyApplication once, then
 * fills the title bar and the text and avatar views from it. The edit button opens
 * CompleteUserInforActivity and the phone row opens ChangeMobileActivity with the current number;
 * both close this screen, so a later visit goes through start and onCreate and reads the user
 * model again.
 */
package com.my.baby.sicker.me.View.activity.myInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.transform.CircleCropTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;

import org.apache.commons.lang.StringUtils;

public class MyDetailActivity extends BaseActivity {

    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.btnRight)
    ImageButton btnRight;
    @Bind(R.id.me_im_header)
    ImageView meImHeader;
    @Bind(R.id.me_detail_name)
    TextView meDetailName;
    @Bind(R.id.me_detail_gender)
    TextView meDetailGender;
    @Bind(R.id.me_detail_old)
    TextView meDetailOld;
    @Bind(R.id.me_detail_phone)
    TextView meDetailPhone;
    @Bind(R.id.me_detail_email)
    TextView meDetailEmail;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    /**
     * Snapshot taken in onCreate; it may be null, which fillUserInfo and the phone branch both
     * check.
     */
    private UserModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.me_activity_me_detail);
        ButterKnife.bind(this);

        user = BabyApplication.getUserModel();

        // Runs after ButterKnife.bind because both steps use the bound views.
        setupTitleBar();
        fillUserInfo();

    }

    private void setupTitleBar() {
        btnLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText("个人信息");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.me_adit);
    }

    private void fillUserInfo() {
        if (user != null) {
            // defaultIfBlank turns a null or whitespace-only name into an empty string.
            meDetailName.setText(StringUtils.defaultIfBlank(user.getRealName(), ""));
            // "1" and "2" are the codes CompleteUserInforActivity writes for man and woman; any
            // other value shows nothing.
            if ("1".equals(user.getGender())) {
                meDetailGender.setText("男");
           }else if ("2".equals(user.getGender())){
                meDetailGender.setText("女");
            }else {
                meDetailGender.setText("");
            }
            meDetailOld.setText(user.getOld());
            meDetailPhone.setText(user.getMobile());
            meDetailEmail.setText(user.getEmail());

            // Same placeholder and circle crop as the edit screen uses for the avatar.
            Glide.with(this)
                    .load(user.getImgUrlPath())
                    .placeholder(R.drawable.default_circle)
                    .bitmapTransform(new Transformation[]{new CircleCropTransformation(this)})
                    .into(meImHeader);
        }
    }


    @OnClick({R.id.btnLeft, R.id.btnRight, R.id.me_detail_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btnRight:
                //完善资料;
                CompleteUserInforActivity.start(this);
                finish();
                break;
            case R.id.me_detail_phone:
                // With no user the tap does nothing and the screen stays open.
                if (user == null) {
                    break;
                }
                ChangeMobileActivity.start(this,user.getMobile());
                finish();
                break;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyDetailActivity.class));
    }

}
