/*
 * Base for the record screen tests: it reaches ReproductionInFoActivity the way a user does and
 * offers small helpers that tap views, read text and work the popups and dialogs the screen opens.
 * Every tap helper calls idle afterwards, so the work the tap posts has run before the test
 * asserts. inPopup looks only in the application's latest popup window, so a test that opens a
 * second popup from a form must keep the form itself. saved reads what the stub server stored,
 * which is how tests check a save.
 */
package com.my.baby.sicker.szInfo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnoTix.view.calender.view.WheelView;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

import stubserver.ReproductionRoutes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens the medical record the way a user does (me tab, its medical-record entry) and works its popups. */
public abstract class RecordBase extends JobBase {

    /**
     * login must come first; next(main) returns the activity the me_case tap started.
     */
    protected ReproductionInFoActivity openRecord() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.doctor_btn_me).performClick();
        idle();
        main.findViewById(R.id.me_case).performClick();
        idle();
        return (ReproductionInFoActivity) next(main);
    }

    /** The stored section of user 1's record. */
    protected JsonObject saved(String section) {
        // User 1 is the owner of the fixture record; a section never stored gives null from
        // getAsJsonObject.
        return server.area(ReproductionRoutes.class).record("1").getAsJsonObject(section);
    }

    protected static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Each header {title, content} unfolds its section on a tap and folds it on the next. */
    protected static void foldsAndUnfolds(Activity a, int[][] sections) throws InterruptedException {
        for (int[] section : sections) {
            click(a, section[0]);
            assertTrue(shown(a, section[1]));
            click(a, section[0]);
            assertFalse(shown(a, section[1]));
        }
    }

    protected static PopupWindow popup() {
        // Null when no popup window has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static View inPopup(int id) {
        return popup().getContentView().findViewById(id);
    }

    protected static void type(int id, String text) {
        ((TextView) inPopup(id)).setText(text);
    }

    /** Confirms the open form popup. */
    protected static void ok() throws InterruptedException {
        inPopup(R.id.ok).performClick();
        idle();
    }

    /** Turns a picker of the open popup (0: the popup's only content) to the option shown as text. */
    protected static void pick(int id, String option) {
        NumberPicker picker = (NumberPicker) (id == 0 ? ((ViewGroup) inPopup(R.id.content_view)).getChildAt(0) : inPopup(id));
        // The value set is the option's index among the displayed values; an option not in the
        // list gives -1.
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(option));
    }

    /** Taps the cell of the open popup's grid that shows the text. */
    protected static void cell(int gridId, String text) {
        // Each cell is built anew by the adapter, so the click runs the listener the adapter
        // attaches; every cell with the text is clicked, and each cell must be a CompoundButton.
        GridView grid = (GridView) inPopup(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = ((BaseAdapter) grid.getAdapter()).getView(i, null, grid);
            if (((CompoundButton) cell).getText().toString().equals(text)) {
                cell.performClick();
            }
        }
    }

    /** Turns the date wheels (day: the wheel's item, i.e. day - 1; with 不清楚 first, the day) and confirms. */
    protected static void date(int year, int month, int day) throws InterruptedException {
        ((WheelView) inPopup(R.id.wv_birth_year)).setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - year);
        ((WheelView) inPopup(R.id.wv_birth_month)).setCurrentItem(month - 1);
        ((WheelView) inPopup(R.id.wv_birth_day)).setCurrentItem(day);
        // The year item counts back from the current year (item 0 is this year, so the current
        // year minus 1992 selects 1992), and the month item is month - 1.
        inPopup(R.id.btn_myinfo_sure).performClick();
        idle();
    }

    /** Confirms the message dialog (delete ...). */
    protected static void confirm() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_positive).performClick();
        idle();
    }
}
