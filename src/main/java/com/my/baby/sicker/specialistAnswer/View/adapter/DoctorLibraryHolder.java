/*
 * Binds one doctor-list row. setData casts the adapter's item to DoctorInforModel, and
 * bindDoctorInfo copies its fields into the views looked up once in the constructor. The avatar is
 * loaded with Glide from the nested user's image path, and the expertise line is built as a
 * two-colour SpannableString.
 */
package com.my.baby.sicker.specialistAnswer.View.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.frame.transform.CircleCropTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.DoctorInforModel;

public class DoctorLibraryHolder extends BaseViewHolder<Object> {
    Activity activity;
    private final ImageView doctorImageView;
    private final TextView nameView;
    private final TextView dutyView;
    private final TextView hospitalView;
    private final TextView domainView;
    private final TextView deskView;
    private final TextView priceView;

    public DoctorLibraryHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.doctor_library_item);
        this.activity=activity;
        doctorImageView=$(R.id.doctor_image);
        nameView=$(R.id.name);
        dutyView=$(R.id.duty);
        hospitalView=$(R.id.hospter_name);
        domainView=$(R.id.domain);
        deskView=$(R.id.library_desk);
        priceView=$(R.id.pice);

    }

    @Override
    public void setData(Object data) {
        bindDoctorInfo((DoctorInforModel) data);
    }

    public void bindDoctorInfo(DoctorInforModel model){
        Glide.with(activity).load(model.getUser().getImgUrlPath()).placeholder(R.drawable.default_circle)
                .bitmapTransform(new Transformation[]{new CircleCropTransformation(activity)}).into(doctorImageView);
        nameView.setText(model.getUser().getRealName());
        dutyView.setText(model.getPositionName());
        hospitalView.setText(model.getInhospital());
        if(model.getExpertise()!=null) {
            // The label "擅长领域:" fills indices 0 to 4, the tab sits at 5 and the space at 6. For
            // expertise "ABC" the text is 10 chars long.
            SpannableString spannableString = new SpannableString("擅长领域:\t " + model.getExpertise());
            // End index 5 is exclusive, so the dark grey span covers just the label and leaves the
            // tab uncoloured. The light grey span then runs from the space at 6 to the end, which
            // is 6 to 10 in the example.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9b9b9b")), 6, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            domainView.setText(spannableString);
        }else{
            // Clearing the text matters because holders are reused, and a recycled row would
            // otherwise keep the previous doctor's expertise.
            domainView.setText("");
        }
        deskView.setText(model.getTechnicalOfficeName());
        priceView.setText("¥"+model.getPrice());
    }

}
