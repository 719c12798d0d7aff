/*
 * Shared base for the gestation tests. It clears the static refresh flag before each test, reaches
 * the stub server's gestation records, and starts the calendar screen from a real start() call.
 * Its helpers turn number wheels, find a calendar cell by date and tap it, and read a view's text.
 * The cell lookup always works on the pager's current page, so a test that pages the calendar sees
 * the cells of the new month.
 */
package com.my.baby.sicker.gestationManage;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.gestationManage.adapter.GestationPagerAdapter;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNumberPicker;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import stubserver.GestationRoutes;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the gestation job tests: the screen opened as the me tab opens it, calendar cells by date. */
abstract class GestationJobs extends JobBase {
    /**
     * Read once, when the class loads; every date a test seeds or looks up is taken relative to
     * this value.
     */
    static final LocalDate TODAY = LocalDate.now();

    /** A fresh process: the static refresh flag of an earlier test's saves is not carried over. */
    @Before
    public void noRefreshPending() {
        GestationManageActivity.needsRefresh = false;
    }

    GestationRoutes records() {
        // The stub server's gestation area, where tests seed day records per user and date and
        // read back what the screens saved.
        return server.area(GestationRoutes.class);
    }

    /** GestationManageActivity.start from an activity, as the me tab calls it. */
    static ActivityController<GestationManageActivity> openGestation() throws Exception {
        // A bare activity stands in as the caller, so the intent that start() builds, with its
        // extras, can be caught and replayed.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GestationManageActivity.start(caller);
        // The screen is built from the captured intent, so it gets exactly what start() put in;
        // setup() runs it through create, start and resume.
        ActivityController<GestationManageActivity> screen = Robolectric.buildActivity(GestationManageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        idle();
        return screen;
    }

    /** Turns a number wheel to a value, as a user's scroll does. */
    static void turn(NumberPicker picker, int value) {
        int old = picker.getValue();
        // NumberPicker.setValue does not notify its listener, so the next line calls the listener
        // with the old and new values, as a scroll would.
        picker.setValue(value);
        ((ShadowNumberPicker) Shadow.extract(picker)).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** The cell of a date in the month grid of the pager's current page. */
    static View cell(GestationManageActivity screen, LocalDate day) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        View page = ((GestationPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem()).getView();
        GridView grid = (GridView) page.findViewById(R.id.calendarView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each cell's day label carries its Date as a tag. The date is moved into the system
            // zone and compared as a LocalDate, so the time of day inside the Date does not
            // matter.
            Date date = (Date) grid.getChildAt(i).findViewById(R.id.day).getTag();
            if (date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(day)) {
                return grid.getChildAt(i);
            }
        }
        // Reached when the current page has no cell for the date, for example a date in a month
        // the pager is not showing.
        throw new AssertionError("no cell for " + day);
    }

    static void tap(View cell) {
        GridView grid = (GridView) cell.getParent();
        int position = grid.indexOfChild(cell);
        // performItemClick runs the grid's item click listener the way a real touch would; the
        // position also serves as the item id.
        grid.performItemClick(cell, position, position);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
