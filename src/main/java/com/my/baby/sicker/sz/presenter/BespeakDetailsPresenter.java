/*
 * Backs the booking details screen. The booking comes from the intent, and its order number is the
 * preferences key for the path of the downloaded report; handleReport writes that key, and
 * openReport and isReportMissing read it. downloadReport fetches the PDF and passes the file, or
 * null on error, to handleReport. A background ticker, started once by startPolling, recomputes
 * the time left until the appointment every second and posts it to the view.
 */
package com.my.baby.sicker.sz.presenter;

import android.os.Bundle;

import com.dorrevia.frame.base.ActivityPresenter;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.captcha.DateUtils2;
import com.my.baby.sicker.sz.Model.appointment.AppointmentRepository;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;
import com.my.baby.sicker.sz.View.activity.BespeakDetailsActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BespeakDetailsPresenter extends ActivityPresenter<BespeakDetailsActivity, MyBespeakModel> {
    private MyBespeakModel model;
    /**
     * Parses the appointment date with " 00:00:00" appended, so the countdown runs to the start of
     * that day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Preferences key for the stored report path; it stays null when the intent has no model.
     */
    private String orderSn;


    @Override
    protected void onCreate(BespeakDetailsActivity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        if (activity.getIntent() != null) {
            model = (MyBespeakModel) activity.getIntent().getSerializableExtra("model");
        }
        if (model != null) {
            orderSn=model.getOrderSn();
        }
    }

    @Override
    protected void onStart(BespeakDetailsActivity activity) {
        super.onStart(activity);
        // The model is set as data on every start, not only the first.
        if (model != null) {
            setData(model);
        }
    }

    private AppointmentDateTicker ticker;

    /**
     * The first call starts the thread, which runs until onDestroy clears polling.
     */
    public void startPolling() {
        if (ticker == null) {
            ticker = new AppointmentDateTicker();
            ticker.start();
        }
    }

    public void downloadReport() {
        AppointmentRepository
                .getInstance()
                .downloadPdf(getView(), model)
                .subscribe(BespeakDetailsFileAction.create(this), throwable -> handleReport(null));
    }

    void handleReport(File file) {
        if (file == null) {
            getView().showToast("文件不存在");
        } else {
            // A file under 10 * 1024 = 10240 bytes counts as not ready, so for example an 8 KB
            // download shows the wait message.
            if (!file.exists() || file.length() < 10 * 1024) {
                getView().showToast("您的会诊记录还没创建好，请等待...");
            }else{
                String fileSuffix=file.getName();
                //最后一个"."出现的位置
                int index=fileSuffix.lastIndexOf(".");
                //获取后缀名
                fileSuffix=fileSuffix.substring(index + 1);
                // With no dot, lastIndexOf gives -1 and substring(0) keeps the whole name, so only
                // a name ending in ".pdf" or exactly "pdf" passes. The check is case-sensitive, so
                // "report.PDF" is rejected.
                if(!"pdf".equals(fileSuffix)){
                    getView().showToast("您的会诊记录还没创建好，请等待...");
                }else{
                    // The path is saved with commit before the buttons update, so isReportMissing
                    // already returns false when updateDownloadButtons reads it.
                    BabyApplication.getPreferences().edit().putString(orderSn, file.toString()).commit();
                    getView().updateDownloadButtons(isReportMissing());
                    getView().showDownloadedPopup(file);
                }
            }
        }
    }

    public void openReport() {
        // An empty string means no report is stored, and a stored path is opened as it is, without
        // checking that the file still exists.
        String filename = BabyApplication.getPreferences().getString(orderSn, "");
        if ("".equals(filename)) {
            getView().showToast("文件不存在");
            getView().updateDownloadButtons(isReportMissing());
        } else {
            getView().openPdf(filename);
        }
    }

    public boolean isReportMissing() {
        String filename = BabyApplication.getPreferences().getString(orderSn, "");
        return "".equals(filename);
    }

    /**
     * Loop flag read by the ticker; onDestroy sets it to false and the loop stops after its
     * current pass.
     */
    private boolean polling = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        polling = false;
    }

    public class AppointmentDateTicker extends Thread {
        @Override
        public void run() {
        try {
                // Each pass parses the date, formats the time from now to that day, posts the text
                // to the UI thread and sleeps one second. An InterruptedException ends the thread.
                while (polling) {
                    final String showDate;
                    try {
                        long time = dateFormat.parse(getModel().getAppointmentDate() + " 00:00:00").getTime();
                        Date date = new Date(time);
                        showDate = DateUtils2.formatDurationBetween(DateUtils2.parseDate(DateUtils2.currentDateTime(),"yyyy-MM-dd HH:mm:ss"), date);
                        getView().runOnUiThread(TickerUpdateRunnable.create(this, showDate));
                        Thread.sleep(1000);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
        } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the UI thread through TickerUpdateRunnable.
         */
        final void showDate(String showDate) {
            getView().setTimerText(showDate);
        }
    }

}
