/*
 * Binds one row of the user's own questions from a MinuteAnswerHomePageModel, driven by its status
 * string. The status picks the background drawable of the type layout and whether the time and
 * refund hint views are visible. The doctor avatar is loaded before the status branch, and the
 * name and question are set after it. Duration text comes from TimeFormatUtil.formatTimeCn applied
 * to voiceLength in seconds.
 */
package com.my.baby.sicker.specialistAnswer.View.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.frame.transform.CircleCropTransformation;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.melnoTix.util.TimeFormatUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;

public class MyFenDaHolder extends BaseViewHolder<Object> {
    Activity activity;
    private final LinearLayout typeLayout;
    private final ImageView doctorImageView;
    private final TextView doctorNameView;
    private final TextView titleView;
    private final TextView timeView;
    private final TextView refundHintView;

    /**
     * Inflates my_fen_da_left_item and caches the six child views once.
     */
    public MyFenDaHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.my_fen_da_left_item);
        this.activity=activity;
        typeLayout=$(R.id.type);
        doctorImageView=$(R.id.doctor_image);
        doctorNameView=$(R.id.doctior_name);
        titleView=$(R.id.title);
        timeView=$(R.id.my_feda_time);
        refundHintView=$(R.id.hint_tuikuan);
    }

    @Override
    public void setData(Object data) {
        bindMyFenDa((MinuteAnswerHomePageModel) data);
    }

    public void bindMyFenDa(MinuteAnswerHomePageModel model){
        Glide.with(activity).load(model.getDoctorImgPath()).placeholder(R.drawable.default_circle).bitmapTransform(new Transformation[]{new CircleCropTransformation(activity)}).into(doctorImageView);
        // getStatus must be non-null here, since equals is called on it. Comparing against string
        // literals checks content, not identity.
        if(model.getStatus().equals("2")) {
            typeLayout.setBackgroundResource(R.drawable.fd_myanswer_home_bg1);
            timeView.setVisibility(View.VISIBLE);
            // Status "2" alone shows the time view. When ImageUrlUtil.isEmpty reports no length, a
            // zero mark is shown instead of parsing.
            if (ImageUrlUtil.isEmpty(model.getVoiceLength())) {
                timeView.setText("0’");
            } else {
                // voiceLength is taken as whole seconds and must be a decimal integer.
                int second=Integer.parseInt(model.getVoiceLength());
                timeView.setText(TimeFormatUtil.formatTimeCn(second));
            }
            refundHintView.setVisibility(View.GONE);
        }else if(model.getStatus().equals("1")){
            typeLayout.setBackgroundResource(R.drawable.fd_myanswer_home_icon2);
            timeView.setVisibility(View.GONE);
            refundHintView.setVisibility(View.GONE);
        }else if(model.getStatus().equals("3")){
            typeLayout.setBackgroundResource(R.drawable.fd_myanswer_home_icon3);
            timeView.setVisibility(View.GONE);
            refundHintView.setVisibility(View.GONE);
        }else if(model.getStatus().equals("4")){//退款
            typeLayout.setBackgroundResource(R.drawable.fd_myanswer_home_icon3);
            timeView.setVisibility(View.GONE);
            refundHintView.setVisibility(View.VISIBLE);
        }
        doctorNameView.setText(model.getDoctorName());
        titleView.setText(model.getQuestion());
    }

}
