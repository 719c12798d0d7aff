/*
 * Walks the hospital side of appointments through Robolectric: the hospital list with its banner
 * and paging, search by name, a hospital's home page with its doctors and phone, doctor details,
 * the intro web page, the expert schedule and clinic points ordered by distance. Each screen is
 * reached the way a user reaches it: a click in one screen, then follow to build what it started,
 * with hospitalHome as the shared way to the first hospital. Counts and texts asserted here, such
 * as 22 hospitals or three search matches, mirror the rows of the server the base class provides.
 * Screens without data, and a lost network, fall back to empty text, a toast or an unloaded web
 * view.
 */
package com.my.baby.sicker.sz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.NewsDetailActivity;
import com.my.baby.sicker.sz.Model.model.HospitalConsultationModel;
import com.my.baby.sicker.sz.View.activity.DoctorDetailsActivity;
import com.my.baby.sicker.sz.View.activity.HospitalHomeActivity;
import com.my.baby.sicker.sz.View.activity.HospitalParticularsActivity;
import com.my.baby.sicker.sz.View.activity.OptionDotHospitalActivity;
import com.my.baby.sicker.sz.View.activity.OptionHospitalActivity;
import com.my.baby.sicker.sz.View.activity.ReproductionSearchActivity;
import com.my.baby.sicker.sz.View.activity.WorkingScheduleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.sharesdk.NewsModel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HospitalTest extends SzBase {

    @Test
    public void hospitalListPagesTwentyAtATimeWithTheBannerAndOpensAHospital() throws Exception {
        OptionHospitalActivity list = start(OptionHospitalActivity.class);
        assertEquals("会诊医院", text(list, R.id.tvTopTitle));
        // The first page holds 20 hospitals.
        assertEquals(20, list.getPresenter().getAdapter().getCount());
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("市妇幼保健院", "人民路88号", "020-88880001")));
        // Scrolling row 19, the last of the first page, into sight makes the list load the next
        // page. After idle the adapter holds 22, so the second page brought 2 more.
        row(list, 19);
        idle();
        assertEquals(22, list.getPresenter().getAdapter().getCount());
        assertTrue(texts(row(list, 21)).contains("康复医院"));

        list.findViewById(R.id.iv_top).performClick();
        // The banner opens a news detail and passes a serializable NewsModel extra under the key
        // model; that extra's title is checked.
        Intent banner = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("合作医院", ((NewsModel) banner.getSerializableExtra("model")).getTitle());

        // Row 21 comes from the second page, so this also shows that appended rows open their
        // hospital. The hospital name appears in the view whose id is
        // outpatient_doctor_details_address.
        row(list, 21).performClick();
        Activity home = follow(list);
        assertTrue(home instanceof HospitalHomeActivity);
        assertEquals("康复医院", text(home, R.id.outpatient_doctor_details_address));
    }

    @Test
    public void searchFindsHospitalsByNameAndAnEmptyNameIsRefused() throws Exception {
        OptionHospitalActivity hospitals = start(OptionHospitalActivity.class);
        hospitals.findViewById(R.id.hospital_search).performClick();
        ReproductionSearchActivity search = (ReproductionSearchActivity) follow(hospitals);
        // Before any search, the result list shows its empty-data text.
        assertTrue(texts(search).contains("暂无数据"));

        // A search with an empty box is refused with a toast. idle then runs anything queued
        // before the real search.
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入你要搜索的医院名称", ShadowToast.getTextOfLatestToast());
        idle();

        ((TextView) search.findViewById(R.id.phone_search)).setText("妇幼");
        // The query is part of a name, and three hospitals contain it. Row 2 is the third match,
        // and row 1 opens the second.
        search.findViewById(R.id.search).performClick();
        idle();
        assertEquals(3, search.getPresenter().getAdapter().getCount());
        assertTrue(texts(row(search, 2)).contains("县妇幼保健院"));
        row(search, 1).performClick();
        Activity home = follow(search);
        assertEquals("区妇幼保健院", text(home, R.id.outpatient_doctor_details_address));
        // Opening a result finishes the search screen while the home page is built from its
        // intent.
        assertTrue(search.isFinishing());
    }

    @Test
    public void hospitalHomeShowsTheHospitalAndItsDoctorsAndDialsItsNumber() throws Exception {
        Activity home = hospitalHome();
        assertEquals("医院主页", text(home, R.id.tvTopTitle));
        assertEquals("市妇幼保健院", text(home, R.id.outpatient_doctor_details_address));
        // On this page the ids do not match their contents: the view named for the address holds
        // the name, and the one named for the phone holds the address.
        assertEquals("人民路88号", text(home, R.id.outpatient_doctor_details_phone));
        // Rows 1 and 2 are the doctors. The first shows an original price with a first-visit
        // discount label, and the second only a consultation fee.
        assertTrue(texts(row(home, 1)).containsAll(Arrays.asList("刘芳", "副主任医师", "原价: ", "￥150", "首诊八折")));
        assertTrue(texts(row(home, 2)).containsAll(Arrays.asList("张强", "会诊费用: ", "￥100")));

        // The phone button asks first: the dialog shows the number, and only its positive button
        // starts ACTION_DIAL with a tel: URI for that number.
        home.findViewById(R.id.phone_two).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("020-88880001", ((TextView) dialog.findViewById(R.id.melnotix_message)).getText().toString());
        dialog.findViewById(R.id.melnotix_positive).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-88880001", dial.getDataString());
    }

    @Test
    public void doctorDetailsShowTheProfileOfTheTappedDoctor() throws Exception {
        Activity home = hospitalHome();
        // Row 1 opens that doctor's details. The fee line is built as a label, a tab and the price
        // with its yuan sign, and the sex icon is checked by the resource it was created from.
        row(home, 1).performClick();
        Activity doctor = follow(home);
        assertTrue(doctor instanceof DoctorDetailsActivity);
        assertEquals("刘芳", text(doctor, R.id.doctor_name));
        assertEquals("副主任医师", text(doctor, R.id.doctor_postion));
        assertEquals("市妇幼保健院", text(doctor, R.id.doctor_hos));
        assertEquals("妊娠期糖尿病", text(doctor, R.id.doctor_shanchang));
        assertEquals("擅长孕期营养管理。", text(doctor, R.id.doctor_jieshao));
        assertEquals("会诊费用:\t￥150", text(doctor, R.id.doctor_money));
        assertEquals(R.drawable.iconfont_nv, shadowOf(((ImageView) doctor.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void introductionPageShowsTheHospitalsIntroFromTheServer() throws Exception {
        Activity home = hospitalHome();
        home.findViewById(R.id.hospital).performClick();
        Activity intro = follow(home);
        assertTrue(intro instanceof HospitalParticularsActivity);
        assertEquals("医院简介", text(intro, R.id.tvTopTitle));
        // The intro is loaded with loadDataWithBaseURL, so the shadow's last such call holds
        // exactly the HTML string the server returned.
        String html = shadowOf((WebView) intro.findViewById(R.id.news_detail_web)).getLastLoadDataWithBaseURL().data;
        assertEquals("<p>市妇幼保健院是三级甲等妇幼保健机构。</p>", html);
    }

    @Test
    public void scheduleShowsTheSlotsOfTheChosenDayAndRefusesAFullOne() throws Exception {
        Activity home = hospitalHome();
        home.findViewById(R.id.outpatient_doctor_details_paiban).performClick();
        WorkingScheduleActivity schedule = (WorkingScheduleActivity) follow(home);
        assertEquals("专家排班表", text(schedule, R.id.tvTopTitle));
        // The date strip has one text per day: month-day followed by the weekday.
        List<String> days = texts(schedule.findViewById(R.id.working_schedule_date));
        assertEquals(Arrays.asList("06-20周四", "06-21周五"), days);
        // The first day's slots are flattened in display order. For each clinic comes its name,
        // then for each half day its label, time range and doctor.
        List<String> slots = texts(schedule.findViewById(R.id.recycler));
        assertEquals(Arrays.asList("产科专家门诊", "上午", "08:00-12:00", "王敏", "下午", "14:00-17:00", "刘芳",
                "生殖医学门诊", "上午", "09:00-11:30", "张强"), slots);

        // 刘芳's afternoon has its one place booked
        ((ViewGroup) row(schedule, 0).findViewById(R.id.working_schedule_pm_data_ll)).getChildAt(0)
                .findViewById(R.id.working_schedule_data_doctor_name).performClick();
        // Tapping a doctor whose slot is full opens a refusal dialog instead of going on to book.
        Dialog full = ShadowDialog.getLatestDialog();
        assertEquals("预约人数已满，请预约其他专家", ((TextView) full.findViewById(R.id.melnotix_message)).getText().toString());

        ((ViewGroup) schedule.findViewById(R.id.working_schedule_date)).getChildAt(1).performClick();
        // Clicking the second day reloads the slots. After idle, only that day's one clinic with
        // one afternoon slot remains.
        idle();
        assertEquals(Arrays.asList("生殖医学门诊", "下午", "14:00-16:00", "张强"), texts(schedule.findViewById(R.id.recycler)));
    }

    @Test
    public void clinicPointsListNearestFirstWithTheirDistance() throws Exception {
        // The user's position is read from preferences as strings. It is set before the home page
        // opens so the clinic points can be measured from it.
        BabyApplication.getPreferences().edit().putString("Latitude", "39.9").putString("Longitude", "116.4").commit();
        Activity home = hospitalHome();
        home.findViewById(R.id.outpatient_doctor_details_menzhendian).performClick();
        Activity dots = follow(home);
        assertTrue(dots instanceof OptionDotHospitalActivity);
        assertEquals("云门诊点", text(dots, R.id.tvTopTitle));
        // The nearer point comes first. As these two rows show, under a kilometre is printed in
        // metres with one decimal (427.0m), and beyond it in kilometres with two (8.81km).
        assertEquals(Arrays.asList("城东云门诊点", "427.0m", "020-66660001", "东风路5号"), texts(row(dots, 0)));
        assertEquals(Arrays.asList("城西云门诊点", "8.81km", "020-66660002", "西环路20号"), texts(row(dots, 1)));
    }

    @Test
    public void bannerNeedsTheNetworkAndAHospitalWithoutSlotsOrIntroShowsNone() throws Exception {
        OptionHospitalActivity list = start(OptionHospitalActivity.class);
        // Row 2 is a hospital with no schedule: its date strip has no children and the slot list
        // shows its empty text.
        row(list, 2).performClick();
        Activity home = follow(list);
        home.findViewById(R.id.outpatient_doctor_details_paiban).performClick();
        Activity schedule = follow(home);
        assertEquals(0, ((ViewGroup) schedule.findViewById(R.id.working_schedule_date)).getChildCount());
        assertTrue(texts(schedule).contains("暂无数据"));

        // With no active network, the banner click only shows a toast and starts nothing.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.findViewById(R.id.iv_top).performClick();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // HospitalParticularsActivity.start is called directly with a hospital id the server has
        // no intro for. The web view's last loadData then stays null.
        HospitalConsultationModel gone = new HospitalConsultationModel();
        gone.setId("99");
        HospitalParticularsActivity.start(list, gone);
        Activity intro = follow(list);
        assertNull(shadowOf((WebView) intro.findViewById(R.id.news_detail_web)).getLastLoadData());
    }
}
