/*
 * Fills one row of the doctor list from a UserModel that carries a DoctorInforModel. It shows the
 * avatar, the name with a suffix, an office, major and position line, the like count and a status
 * label. The constructor inflates the row and caches its views, and setData forwards to bindUser.
 * bindUser sets every view on each call, so recycled rows keep no state from earlier items.
 */
package com.my.baby.sicker.myDoctor.View.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.frame.transform.CircleCropTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.UserModel;

import org.apache.commons.lang.StringUtils;

/**
 * 医生列表项的Holder
 */
public class NewDoctorHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {

    Activity activity;
    private ImageView avatar;
    private TextView nameView;
    private ImageView actorImage;
    private TextView positionView;
    private TextView distanceView;
    private TextView statusView;

    @Override
    public void setData(Object model) {

        bindUser((UserModel) model);
    }

    public NewDoctorHolder(ViewGroup parent, Activity activity) {

        super(parent, R.layout.mydoctor_newdoctorlist_holder);
        this.activity = activity;

        avatar=(ImageView) $(R.id.private_doctor_iv_header);
        nameView =(TextView) $(R.id.private_doctor_tv_name_actor);
        actorImage =(ImageView) $(R.id.private_doctor_tv_name_actorimage);
        positionView =(TextView) $(R.id.private_doctor_tv_major_position);
        distanceView =(TextView) $(R.id.private_doctor_tv_major_distance);
        statusView =(TextView) $(R.id.private_doctor_tv_major_status);
    }

    public void bindUser(UserModel user) {

        // A non-blank isFriends hides the actorImage marker; a blank or null value shows it.
        if (StringUtils.isNotBlank(user.getIsFriends())) {
            actorImage.setVisibility(View.GONE);
        } else {
            actorImage.setVisibility(View.VISIBLE);
        }
        nameView.setText(user.getRealName()+"医生");
        nameView.getPaint().setFakeBoldText(true);
        // A null major name is replaced in the model with an empty string, so the concatenation
        // below does not print "null". For example, office "Pediatrics", no major and position
        // "Chief" give the two words separated only by spaces.
        if(user.getDoctorInfor().getMajorName()==null){
            user.getDoctorInfor().setMajorName("");
        }
        positionView.setText(user.getDoctorInfor().getTechnicalOfficeName() + "  "+user.getDoctorInfor().getMajorName()+"   " + user.getDoctorInfor().getPositionName());
        distanceView.setText(user.getDoctorInfor().getLikeNum() );
        // The status label appears only when the doctor info reports isFullpatient as true.
        if(user.getDoctorInfor().isFullpatient()){
            statusView.setVisibility(View.VISIBLE);
        }else {
            statusView.setVisibility(View.GONE);
        }

        Glide.with(activity).load(user.getImgUrlPath()).placeholder(R.drawable.default_avatar).bitmapTransform(new Transformation[]{new CircleCropTransformation(activity)}).into(avatar);
    }
}
