/*
 * Binds one MyBespeakModel into a "my appointments" row. It shows visit time, doctor, hospital, a
 * spaced order number, amount and department. A status icon is chosen by exact match on
 * appointmentOrderStatus. Four statuses hide the pay area. "unpaid" shows a pay button, a divider
 * and a countdown computed by DateUtils2 from now to midnight of the appointment day, and tapping
 * pay hands the model to AffirmToPayActivity through payNow. An unmatched status changes none of
 * these views, so they keep whatever the previous item bound to this row set.
 */
package com.my.baby.sicker.sz.View.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.frame.utils.ImageUrlUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.captcha.DateUtils2;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;
import com.my.baby.sicker.sz.View.activity.AffirmToPayActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 我的预约   View HOlder
 *
 */

public class MyBespeakHolder extends BaseViewHolder<Object> {
    private final TextView timeText;
    private final TextView doctorNameText;
    private final TextView personText;
    private final TextView reserverText;
    private final TextView orderNumberText;
    private final TextView  locationText;
    private final TextView  hospitalNameText;
    private final TextView  dotHospitalText;
    private final TextView  departmentText;
    private final ImageView statusImage;
    private final TextView amountText;
    private final LinearLayout payLayout;
    private final TextView countdownText;
    private final View divider;
    Activity activity;
   /**
    * Its pattern matches the date-plus-midnight string built for the countdown below.
    */
   private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Override
    public void setData(Object obj) {
        bindBespeak((MyBespeakModel) obj);
    }

    public MyBespeakHolder(ViewGroup parent, final Activity activity) {
        super(parent, R.layout.sz_holder_mybespeak);
        this.activity = activity;
        timeText = (TextView) $(R.id.time);
        personText = (TextView) $(R.id.person);
        doctorNameText = (TextView) $(R.id.persons);
        hospitalNameText = (TextView) $(R.id.hosptails);
        reserverText = (TextView) $(R.id.yuyueren);
        locationText = (TextView) $(R.id.location);
        dotHospitalText = (TextView) $(R.id.locations);
        departmentText = (TextView) $(R.id.keshi);
        orderNumberText = (TextView) $(R.id.number);
        amountText = (TextView) $(R.id.money);
        countdownText = (TextView) $(R.id.id_timer);
        payLayout = (LinearLayout) $(R.id.pay);
        statusImage = (ImageView) $(R.id.complete);
        divider = $(R.id.line);
    }

    public void bindBespeak(final MyBespeakModel myBespeakModel) {
        // The date stands alone only when both bounds are empty per ImageUrlUtil.isEmpty.
        // Otherwise the date is followed by three spaces and "start-end", such as "15:00-17:00".
        if (ImageUrlUtil.isEmpty(myBespeakModel.getTimeQuantumStart()) && ImageUrlUtil.isEmpty(myBespeakModel.getTimeQuantumEnd())) {
            timeText.setText(myBespeakModel.getAppointmentDate());//就诊时间
        }else {
            timeText.setText(myBespeakModel.getAppointmentDate() + "   " + myBespeakModel.getTimeQuantumStart() + "-" + myBespeakModel.getTimeQuantumEnd());//就诊时间
        }

        //医生位置
        SpannableString dicToreferContent =buildLabelSpan("",myBespeakModel.getDoctorName() + " (" + myBespeakModel.getServiceHospitalName() + ")","#1b1b1b");
        personText.setText("就诊专家");
        doctorNameText.setText(myBespeakModel.getDoctorName());//医生名称
        hospitalNameText.setText(myBespeakModel.getServiceHospitalName());
        //就诊号码
        SpannableString orderSn=buildLabelSpan("就诊号码",formatOrderNumber(myBespeakModel.getOrderSn()),"#ff9933");
        orderNumberText.setText(orderSn);//订单号
        // Amount is shown exactly as stored, with no currency sign or rounding.
        amountText.setText(myBespeakModel.getTotalAmount());//费用

        // Fixed label; the dot-clinic hospital and doctor below come straight from the model.
        locationText.setText("云门诊点");
        dotHospitalText.setText(myBespeakModel.getDotHospitalName());//所属点诊医院
        reserverText.setText(myBespeakModel.getDotDoctorName());//所属点诊医生
        //就诊科目
        SpannableString diagnosticContent =buildLabelSpan("诊        室",myBespeakModel.getChargingItemName(),"#1b1b1b");
        departmentText.setText(diagnosticContent);//科室


        // The completed, paid, payment-timeout and visit-timeout cases differ only in their icon;
        // each hides the pay layout, the divider and the countdown.
        if (StringUtils.equals(myBespeakModel.getAppointmentOrderStatus(), "completed")) {//完成
            statusImage.setImageResource(R.drawable.yiwancheng);
            payLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);

        } else if (StringUtils.equals(myBespeakModel.getAppointmentOrderStatus(), "paid")) {//待就诊
            statusImage.setImageResource(R.drawable.daijiuzhen);
            payLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);

        } else if (StringUtils.equals(myBespeakModel.getAppointmentOrderStatus(), "timeout")) {//支付超时
            statusImage.setImageResource(R.drawable.zhifuchaoshi);
            payLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
        }else if (StringUtils.equals(myBespeakModel.getAppointmentOrderStatus(), "expired")) {//就诊超时
            statusImage.setImageResource(R.drawable.jiuzhenchaoshi);
            payLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
        } else if (StringUtils.equals(myBespeakModel.getAppointmentOrderStatus(), "unpaid")) {// 未支付 待支付
            statusImage.setImageResource(R.drawable.daizhifu);
            payLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.VISIBLE);
            try {
                // The countdown targets midnight at the start of the appointment day. A
                // ParseException is caught below, leaving the countdown text from the previous
                // bind with the pay button still visible.
                Date data = dateFormat.parse(myBespeakModel.getAppointmentDate() + " 00:00:00");
                long date = data.getTime();
                Date datet = new Date(date);

                // The interval runs from the current time to that midnight, and the returned text
                // is shown as-is.
                String timeout = DateUtils2.formatDurationBetween(DateUtils2.parseDate(DateUtils2.currentDateTime(), "yyyy-MM-dd HH:mm:ss"), datet);
                countdownText.setText(timeout);

                // When the helper returns "支付超时", the pay button is hidden and a timed-out icon
                // replaces the unpaid one, while the countdown text stays visible.
                if (StringUtils.equals(timeout, "支付超时")) {
                    payLayout.setVisibility(View.GONE);
                    statusImage.setImageResource(R.drawable.zhifuchaoshi_icon);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Registered on every unpaid bind so the listener always carries this row's current
            // model; other statuses hide the layout, so an older listener cannot be tapped.
            payLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payNow(myBespeakModel, v);
                }
            });
        }
    }

    /**
     * Opens the payment confirmation screen with the host activity and this row's model.
     */
    private void payNow(MyBespeakModel model, View view) {
        AffirmToPayActivity.start(activity,model);
    }
    /**
     * Builds "label:\t\tcontent" and colours label.length() + 1 characters grey, which covers the
     * label and its colon. For "就诊号码" that is the first 5 characters, and the tabs and content
     * take the given colour. An empty label colours only the colon.
     */
    private SpannableString buildLabelSpan(String label, String content, String color){
        SpannableString span = new SpannableString(label + ":\t\t" + content);

        span.setSpan(new ForegroundColorSpan(Color.parseColor("#707070")),
                0, label.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                label.length() + 1, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }
    /**
     * Inserts a space after every four characters unless they end the string: "12345678901"
     * becomes "1234 5678 901" and "12345678" becomes "1234 5678". A null order number throws
     * NullPointerException.
     */
    private String formatOrderNumber(String orderNumber){
        return orderNumber.replaceAll(".{4}(?!$)", "$0 ");
    }
}
