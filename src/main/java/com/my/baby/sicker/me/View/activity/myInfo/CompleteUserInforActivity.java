/*
 * Edit-profile screen whose logic sits in CompleteUserInfoPresenter, tied in by @RequiresPresenter
 * and reached through getPresenter(). setData prefills the form from a UserModel; tapping the
 * avatar opens an image chooser, and setHeadImage shows picked image bytes. Submitting copies the
 * form into the presenter's field map and asks it to validate and send. setHeadImage and close are
 * public entry points for changing the picture and ending the screen from outside the activity.
 */
package com.my.baby.sicker.me.View.activity.myInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.transform.CircleCropTransformation;
import com.melnoTix.util.ImagePickerUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.me.presenter.CompleteUserInfoPresenter;

import java.util.Map;

@RequiresPresenter(CompleteUserInfoPresenter.class)
public class CompleteUserInforActivity extends BaseActivity<CompleteUserInfoPresenter, Object> {

    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.complete_me_upload_head)
    ImageView completeMeUploadHead;
    @Bind(R.id.complete_me_real_name)
    EditText completeMeRealName;
    @Bind(R.id.complete_me_old)
    EditText completeMeOld;
    @Bind(R.id.complete_me_man)
    RadioButton completeMeMan;
    @Bind(R.id.complete_me_woman)
    RadioButton completeMeWoman;
    @Bind(R.id.complete_me_Email)
    EditText completeMeEmail;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_complete_info);
        // Must follow setContentView, since the binder looks the views up in the inflated layout
        // and fails on missing ids.
        ButterKnife.bind(this);
        // Keeps the soft keyboard closed when the screen opens even though the form has text
        // fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        tvTopTitle.setText("完善资料");

        btnLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(Object data) {
        if (data != null) {
            UserModel userModel = (UserModel) data;
            Glide.with(this)
                    .load(userModel.getImgUrlPath())
                    .bitmapTransform(new Transformation[]{new CircleCropTransformation(this)})
                    .placeholder(R.drawable.default_circle)
                    .into(completeMeUploadHead);
            completeMeRealName.setText(userModel.getRealName());
            completeMeOld.setText(userModel.getOld());
            // Gender "1" checks the man button; any other value, null included, checks the woman
            // button.
            if ("1".equals(userModel.getGender())) {
                completeMeMan.setChecked(true);
            } else {
                completeMeWoman.setChecked(true);
            }
            completeMeEmail.setText(userModel.getEmail());
        }
    }

    /**
     * One handler for the three ids the binder wires; any other id falls through the switch with
     * no action.
     */
    @OnClick({R.id.btnLeft, R.id.complete_me_upload_head, R.id.complete_me_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.complete_me_upload_head:
                ImagePickerUtil.showChooserFromActivity(this);
                break;
            case R.id.complete_me_submit:
                submitInfo();
                break;
        }
    }


    /**
     * 提交信息
     */
    public void submitInfo() {
        //把需要的数据装载到表单;
        Map<String, String> fields = getPresenter().getFields();

        // Writes into the map returned by getFields, and validateAndSubmit is called only after
        // all five keys are set.
        fields.put("realName", completeMeRealName.getText().toString());
        fields.put("age", completeMeOld.getText().toString());
        // Encodes the radio choice back as "1" or "2", matching how setData reads it.
        fields.put("gender", completeMeMan.isChecked() ? "1" : "2");
        fields.put("email", completeMeEmail.getText().toString());
        // The image URL comes from the application's user model, not from the bytes shown by
        // setHeadImage.
        fields.put("imgUrl", BabyApplication.getUserModel().getImgUrl());

        getPresenter().validateAndSubmit();

    }

    /**
     * Same circle crop and placeholder as setData, but from raw image bytes instead of a URL.
     */
    public void setHeadImage(byte[] imgBytes) {
        Glide.with(this)
                .load(imgBytes)
                .bitmapTransform(new Transformation[]{new CircleCropTransformation(this)})
                .placeholder(R.drawable.default_circle)
                .into(completeMeUploadHead);
    }

    public void close() {
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CompleteUserInforActivity.class));
    }
}
