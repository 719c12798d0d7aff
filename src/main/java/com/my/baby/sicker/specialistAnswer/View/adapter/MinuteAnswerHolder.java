/*
 * Binds one answered-question row from a MinuteAnswerHomePageModel: the avatar via Glide, the
 * question text, a formatted voice length, a doctor line, and a listen label chosen by canListner.
 * setData casts each adapter item to that model, so only such items may reach this holder.
 */
package com.my.baby.sicker.specialistAnswer.View.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.frame.transform.CircleCropTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;

import org.apache.commons.lang.StringUtils;

public class MinuteAnswerHolder extends BaseViewHolder<Object> {
    private Activity activity;
    private ImageView doctorHeadView;//头像
    private TextView doctorInfoView;//信息
    private TextView contentView;//内容
    private TextView describeView;//我听描述
    private TextView answerTimeView;//时间

    public MinuteAnswerHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.minute_answer_item);
        this.activity = activity;
        contentView = $(R.id.content);
        doctorHeadView = $(R.id.doctor_head);
        describeView = $(R.id.describe);
        answerTimeView = $(R.id.other_answertime);
        doctorInfoView = $(R.id.doctor_info);
    }

    @Override
    public void setData(Object data) {
        bindMinuteAnswer((MinuteAnswerHomePageModel) data);
    }

    /**
     * Parses voiceLength up to three times, so it must hold a decimal int, or parsing throws
     * NumberFormatException.
     */
    public void bindMinuteAnswer(MinuteAnswerHomePageModel model) {
        Glide.with(activity).load(model.getDoctorImgPath()).placeholder(R.drawable.default_circle).bitmapTransform(new Transformation[]{new CircleCropTransformation(activity)}).into(doctorHeadView);
        contentView.setText(model.getQuestion());
        // A blank length clears the text, so a reused row shows no stale time.
        if (StringUtils.isBlank(model.getVoiceLength())) {
            answerTimeView.setText("");
        } else if(Integer.parseInt(model.getVoiceLength())<60) {
            answerTimeView.setText(model.getVoiceLength() + "'");
        }else{
            // Longer values split into minutes and seconds: "75" gives 1 and 15, shown as 1'15''.
            // Seconds are not zero-padded, so "65" shows 1'5''.
            int minute=Integer.parseInt(model.getVoiceLength())/60;
            int second=Integer.parseInt(model.getVoiceLength()) % 60;
            answerTimeView.setText(minute+"'"+second+"''");
        }
        // String concatenation prints null fields as the text "null".
        doctorInfoView.setText(model.getDoctorName() + "/" + model.getPostionName()+"\t\t"+model.getHospitalName());
        if (StringUtils.equals(model.getCanListner(), "0")) {
            describeView.setText("¥" + model.getEavesdropPrice() + "我听");
        } else if (StringUtils.equals(model.getCanListner(), "1")) {
            describeView.setText("已听");
        }

    }

}
