/*
 * Binds one ConsultingRoomModel into a list row. The constructor inflates the row layout and looks
 * up its views once, and setData, which the adapter calls, casts the item and hands it to
 * bindRoom. bindRoom loads a rounded-corner picture with Glide and fills name, phone and address.
 * It also turns the distance string, in metres, into text in metres or kilometres.
 */
package com.my.baby.sicker.sz.View.holder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.frame.transform.RoundedCornerTransformation;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.Model.model.ConsultingRoomModel;

import java.math.BigDecimal;

/**
 * 点馈  View HOlder
 *
 */

public class ConsultingRoomHolder extends BaseViewHolder {

    private ImageView hospitalPic;
    private TextView nameText;
    private TextView phoneText;
    private TextView distanceText;
    private TextView addressText;
    /**
     * Used both as the Glide request context and to build the rounded-corner transformation.
     */
    private Activity activity;

    @Override
    public void setData(Object obj) {
        bindRoom((ConsultingRoomModel) obj);
    }

    public ConsultingRoomHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.sz_holder_dothospital);
        this.activity = activity;
        // Views are looked up once here so each later bind only sets their content.
        hospitalPic = (ImageView) $(R.id.hospital_pic);
        distanceText = (TextView) $(R.id.distance_tv);
        nameText = (TextView) $(R.id.name_tv);
        addressText = (TextView) $(R.id.site_tv);
        phoneText = (TextView) $(R.id.phone_tv);
    }

    public void bindRoom(ConsultingRoomModel room) {

        Glide.with(activity)

                .load(ImageUrlUtil.getImageUrl(room.getImageSrcPath()))
                .placeholder(R.drawable.default_pic)
                .bitmapTransform(new Transformation[]{new RoundedCornerTransformation(this.activity)})
                .into(hospitalPic);
        nameText.setText(room.getName());

        phoneText.setText(room.getPhone());

        try {

            // A null distance throws NullPointerException and a non-numeric one throws
            // NumberFormatException; both are caught below and leave the distance text as it was,
            // possibly from an earlier item bound to this row.
            Double distance = Double.parseDouble(room.getDistance());//距离
            BigDecimal bd = null;
            // Example: 2345.678 becomes 2.345678 km, then 2.35 after half-up rounding, and is
            // shown as "2.35km".
            if (distance > 1000) {
                distance = distance / 1000;//换算成km
                bd = new BigDecimal(distance);
                distance = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位小数
                distanceText.setText("" + distance + "km");
            } else if (distance < 1000) {
                bd = new BigDecimal(distance);
                distance = bd.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
                distanceText.setText("" + distance + "m");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Set after the try block so a bad distance does not stop the address from showing.
        addressText.setText(room.getAddress());
    }
}
