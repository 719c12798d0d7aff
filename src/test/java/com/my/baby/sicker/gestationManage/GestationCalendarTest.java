/*
 * Robolectric tests of the gestation calendar that the me tab opens. The first test seeds one
 * server record on the first of the month, walks from the main screen through the me tab to the
 * calendar, checks the month title, the today label and the marker backgrounds that one record
 * spreads over the month, then pages forward one month. The second test opens the screen without a
 * user, where nothing loads and the chart tab asks for a login. It then logs in and checks that a
 * tap on a future day is refused.
 */
package com.my.baby.sicker.gestationManage;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.gestationManage.adapter.GestationPagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GestationCalendarTest extends GestationJobs {

    /**
     * Reads the drawable resource id that a cell's day label background was inflated from, so the
     * tests can compare it with R.drawable ids instead of comparing drawables.
     */
    private static int background(View cell) {
        return shadowOf(cell.findViewById(R.id.day).getBackground()).getCreatedFromResId();
    }

    @Test
    public void meTabOpensTheMonthWithTheServersMarkersAndTodayAndPagesMonths() throws Exception {
        LocalDate first = TODAY.withDayOfMonth(1);
        login();
        // One record drives every marker asserted below: a period start with periodDays 5 covers
        // first through first.plusDays(4), first.plusDays(14) is expected to get the pailuanqi
        // background, and the three small markers are expected on this day only.
        records().put("1", first.toString(), "{\"isPeriodStart\":\"1\",\"periodDays\":\"5\",\"isSameBranch\":\"1\",\"value\":\"36.8\",\"remark\":\"腹痛\"}");
        Activity main = open(MainActivity.class, null);
        main.findViewById(R.id.doctor_btn_me).performClick();
        idle();
        main.findViewById(R.id.me_thermometer_manager).performClick();
        GestationManageActivity screen = (GestationManageActivity) next(main);

        assertEquals(String.format("%d年%02d月", TODAY.getYear(), TODAY.getMonthValue()), text(screen, R.id.tv_month));
        assertEquals("今天", ((TextView) cell(screen, TODAY).findViewById(R.id.day)).getText().toString());
        View periodStart = cell(screen, first);
        assertEquals(R.drawable.jingqi_bg_circle, background(periodStart));
        // plusDays(4) is the fifth and last day of the 5-day period; plusDays(5), checked in the
        // loop, is the first day past it and has no record, so its markers stay hidden.
        assertEquals(R.drawable.jingqi_bg_circle, background(cell(screen, first.plusDays(4))));
        assertEquals(R.drawable.pailuanqi_bg_circle, background(cell(screen, first.plusDays(14))));
        for (int marker : new int[]{R.id.sex, R.id.tiwen, R.id.remark}) {
            assertEquals(View.VISIBLE, periodStart.findViewById(marker).getVisibility());
            assertEquals(View.GONE, cell(screen, first.plusDays(5)).findViewById(marker).getVisibility());
        }

        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        // Page 500 is the one the screen opens on (the second test reads it as the shown month),
        // so 501 is the month after.
        pager.setCurrentItem(501);
        idle();
        LocalDate next = first.plusMonths(1);
        assertEquals(String.format("%d年%02d月", next.getYear(), next.getMonthValue()), text(screen, R.id.tv_month));
        // Next month has no record of its own; its first day gets the yuce background, which is
        // derived from the seeded period.
        assertEquals(R.drawable.yuce_bg_circle, background(cell(screen, next)));
    }

    @Test
    public void withoutLoginNothingLoadsAndTheChartAsksToLogInAndFutureDaysAreRefused() throws Exception {
        GestationManageActivity screen = openGestation().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        // Page 500 is the month shown when the screen opens.
        View page = ((GestationPagerAdapter) pager.getAdapter()).getFragment(500).getView();
        // A grid with no adapter shows that no month data was bound while no user is logged in.
        assertNull(((GridView) page.findViewById(R.id.calendarView)).getAdapter());
        screen.findViewById(R.id.tv_beiyun_tiwen).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        login();
        screen = openGestation().get();
        // A tap on tomorrow only raises a toast; the null next activity shows the day record
        // screen is never started.
        tap(cell(screen, TODAY.plusDays(1)));
        assertEquals("您只能记录今天或者今天以前信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
