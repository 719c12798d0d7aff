/*
 * Shows one appointment order. onCreate inflates the layout, binds views through ButterKnife,
 * hides the conditional ones and sets the title. setData then fills the text fields from a
 * MyBespeakModel and picks which extra views to reveal from the order status; it asks the
 * presenter to start polling for unpaid orders and whether the report is missing for completed
 * ones. Clicks all go through onViewClicked, which routes by view id to finish, the payment
 * screen, or the presenter's report download and open. setTimerText, updateDownloadButtons,
 * showDownloadedPopup and openPdf are public entry points for updating the screen.
 */
package com.my.baby.sicker.sz.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.utils.PdfUtil;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.view.CustomPopupWindow;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;
import com.my.baby.sicker.sz.presenter.BespeakDetailsPresenter;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * Appointment order screen. Views start hidden, and setData reveals only the ones that
 * match the order status.
 */
@RequiresPresenter(BespeakDetailsPresenter.class)
public class BespeakDetailsActivity extends BaseActivity<BespeakDetailsPresenter, MyBespeakModel> {

    /**
     * Status codes. setData accepts either a word or one of these numbers as a string,
     * e.g. "unpaid" or "0".
     */
    public static final Integer STATUS_UNPAID = 0;//待支付
    public static final Integer STATUS_PAID = 1;
    public static final Integer STATUS_COMPLETED = 2;//已就诊
    public static final Integer STATUS_CANCELLED = 3;
    public static final Integer STATUS_TIMEOUT = 4;//超时
    public static final Integer STATUS_REFUNDING = 5;
    public static final Integer STATUS_REFUNDED = 6;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle; //标题
    @Bind(R.id.btnLeft)
    ImageButton btnLeft; //返回键
    @Bind(R.id.time)
    TextView time; //预约时间
    @Bind(R.id.persons)
    TextView persons;//就诊人
    @Bind(R.id.hosptails)
    TextView hosptails;//就诊医院
    @Bind(R.id.keshi)
    TextView keshi;//就诊科室
    @Bind(R.id.money)
    TextView money; //就诊费用
    @Bind(R.id.locations)
    TextView locations; //就诊地点
    @Bind(R.id.yuyueren)
    TextView yuyueren; //预约人
    @Bind(R.id.number)
    TextView number; //预约编号
    @Bind(R.id.line_number)
    LinearLayout lineNumber;
    @Bind(R.id.line)
    ImageView line;
    @Bind(R.id.id_timer)
    TextView idTimer; //计时器
    @Bind(R.id.pay_money)
    ImageView payMoney; //支付按钮
    @Bind(R.id.pay)
    RelativeLayout pay; //支付布局
    @Bind(R.id.download_huizheng_ziliao)
    Button downloadHuizhengZiliao;
    @Bind(R.id.open_huizheng_ziliao)
    Button openHuizhengZiliao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sz_activity_bespeakdetails);
        // bind needs the content view already set, and initViews needs the bound fields, so these
        // three calls must stay in this order.
        ButterKnife.bind(this);
        initViews();
        tvTopTitle.setText("订单详情");
        btnLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(MyBespeakModel model) {

        // StringUtils.equals is null-safe, so a null status matches no branch and only the text
        // fields are filled. Each branch accepts either the word or the numeric code as text; for
        // example, STATUS_UNPAID + "" gives "0".
        if (StringUtils.equals(model.getAppointmentOrderStatus(), "unpaid") ||  StringUtils.equals(model.getAppointmentOrderStatus(), STATUS_UNPAID +"")) {//待支付
            line.setVisibility(View.VISIBLE);
            pay.setVisibility(View.VISIBLE);
            getPresenter().startPolling();
        } else if (StringUtils.equals(model.getAppointmentOrderStatus(), "completed") || StringUtils.equals(model.getAppointmentOrderStatus(), STATUS_COMPLETED + "")) {//已就诊
            // Completed orders show exactly one of the two report buttons, chosen by the
            // presenter's isReportMissing.
            updateDownloadButtons(getPresenter().isReportMissing());
        } else if (StringUtils.equals(model.getAppointmentOrderStatus(), "timeout") || StringUtils.equals(model.getAppointmentOrderStatus(), STATUS_TIMEOUT + "")) {//超时
            // Timeout orders hide the order-number row. Paid, cancelled, refunding, refunded and
            // unknown statuses keep the visibility that initViews set.
            lineNumber.setVisibility(View.GONE);
        }
        // The time reads as the date, three spaces, then start-end. For example, start 09:00 and
        // end 10:00 give the date followed by "   09:00-10:00".
        time.setText(model.getAppointmentDate() + "   " + model.getTimeQuantumStart() + "-" + model.getTimeQuantumEnd()); //预约时间

        persons.setText(model.getDoctorName());//就诊人
        hosptails.setText(model.getServiceHospitalName());//就诊医院
        keshi.setText(model.getChargingItemName());//就诊科室
        money.setText(model.getTotalAmount());//就诊费用
        locations.setText(model.getDotHospitalName());//就诊地点
        yuyueren.setText(model.getDotDoctorName());//预约人
        number.setText(formatOrderSn(model.getOrderSn()));  //预约编号
    }

    /**
     * These views start hidden. setData reveals line and pay for unpaid orders and one report
     * button for completed ones.
     */
    private void initViews() {
        line.setVisibility(View.GONE);
        pay.setVisibility(View.GONE);
        downloadHuizhengZiliao.setVisibility(View.GONE);
        openHuizhengZiliao.setVisibility(View.GONE);
    }

    /**
     * true shows only the download button and false shows only the open button, so exactly one of
     * the two is visible afterwards.
     */
    public void updateDownloadButtons(boolean isReportMissing) {
        if (isReportMissing) {
            downloadHuizhengZiliao.setVisibility(View.VISIBLE);
            openHuizhengZiliao.setVisibility(View.GONE);
        } else {
            downloadHuizhengZiliao.setVisibility(View.GONE);
            openHuizhengZiliao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a popup from sz_pop_dwnload_queding with its title bar hidden and shows the saved
     * path. The confirm button closes the popup, and the second button opens the file through
     * openPdf.
     */
    public void showDownloadedPopup(File file) {


        final View view = View.inflate(this, R.layout.sz_pop_dwnload_queding, null);
        final CustomPopupWindow customPopupWindow = new CustomPopupWindow(this);
        customPopupWindow.setContent(view);
        customPopupWindow.titleLayout.setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.text_pop);
        Button button = (Button) view.findViewById(R.id.btn_pop);
        Button buttonFile = (Button) view.findViewById(R.id.btn_open);
        textView.setText("已下载到" + file.toString());
        // 显示窗口
        customPopupWindow.show();
        // 确定按钮
        button.setOnClickListener(v -> dismissPopup(customPopupWindow, v));
        // The lambda captures file, so the open button opens the same path that the message shows.
        buttonFile.setOnClickListener(v -> openDownloadedFile(file, v));


    }

    static void dismissPopup(CustomPopupWindow customPopupWindow, View view) {
        customPopupWindow.dismiss();
    }

    void openDownloadedFile(File file, View view) {
        openPdf(file.toString());
    }

    // 每四位插入一个空格
    private String formatOrderSn(String orderSn){
        // The lookahead (?!$) keeps a space from being added after the last group. "1234567890"
        // becomes "1234 5678 90", and "12345678" becomes "1234 5678" with no trailing space.
        return orderSn.replaceAll(".{4}(?!$)", "$0 ");
    }

    public void setTimerText(String timerText) {
        idTimer.setText(timerText);
    }


    @OnClick({R.id.btnLeft, R.id.pay_money, R.id.download_huizheng_ziliao, R.id.open_huizheng_ziliao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.pay_money: //支付
                // The payment screen receives the presenter's model, not a field of this activity.
                AffirmToPayActivity.start(this, getPresenter().getModel());
                break;
            case R.id.download_huizheng_ziliao:
                getPresenter().downloadReport();
                break;
            case R.id.open_huizheng_ziliao:
                getPresenter().openReport();
                break;
        }
    }

    public void openPdf(String filePath) {
        try {
            // An exception whose message is exactly "-1" is reported as no PDF app installed. Any
            // other exception, of any type, is reported as file not found.
            PdfUtil.openPdf(this, filePath);
        } catch (Exception e) {
            if (StringUtils.equals("-1", e.getMessage())) {
                showToast("请下载打开pdf的软件");
            } else {
                showToast("文件不存在");
            }
        }
    }

    /**
     * Puts the order under the "model" extra and launches this screen.
     */
    public static void start(Context context, MyBespeakModel model) {
        Intent intent = new Intent(context, BespeakDetailsActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

}
