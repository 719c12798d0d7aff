/*
 * Tests of the day record screen that opens from a calendar cell. The first test edits a seeded
 * day (period start, sex, period days, temperature, a remark through the remark screen for a
 * result), saves it to the stub server and checks that the calendar and a reopened record both
 * show the saved values. It then changes only the mood and saves again. The second test covers a
 * blank remark and a save made with an expired login key. The third test works on the local SQLite
 * helper and CalendarDao directly.
 */
package com.my.baby.sicker.gestationManage;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.gestationManage.db.CalendarDao;
import com.my.baby.sicker.gestationManage.db.CalendarDatabaseHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GestationRecordTest extends GestationJobs {

    @Test
    public void dayRecordWithRemarkIsSavedAndReadBack() throws Exception {
        login();
        // The mood code "2" seeded here is expected to show as "一般" on the record screen.
        records().put("1", TODAY.toString(), "{\"mood\":\"2\"}");
        ActivityController<GestationManageActivity> screen = openGestation();
        tap(cell(screen.get(), TODAY));
        CalendarRemarkActivity record = (CalendarRemarkActivity) next(screen.get());
        assertEquals(TODAY.toString(), text(record, R.id.tvTopTitle));
        assertEquals("一般", text(record, R.id.mood));

        record.findViewById(R.id.period_begins).performClick();
        record.findViewById(R.id.sex).performClick();
        record.findViewById(R.id.rl_perioddays).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        // The wheel is set to 6, and the record is later expected to be saved with periodDays "6".
        turn((NumberPicker) days.findViewById(R.id.thermometure_wheel_days), 6);
        days.findViewById(R.id.day_select_ok).performClick();
        record.findViewById(R.id.rl_temperature).performClick();
        Dialog temperature = ShadowDialog.getLatestDialog();
        // Integer wheel at 0 and decimal wheel at 5 give "36.5℃", so value 0 on the integer wheel
        // stands for 36 on this screen.
        turn((NumberPicker) temperature.findViewById(R.id.np_tiwen_int), 0);
        turn((NumberPicker) temperature.findViewById(R.id.np_tiwen_double), 5);
        temperature.findViewById(R.id.tiwen_select_ok).performClick();
        assertEquals("36.5℃", text(record, R.id.temperature));

        record.findViewById(R.id.rl_remarks).performClick();
        // The remark screen is started for a result; the test builds it from that very intent and
        // hands its result back with receiveResult, which reaches the record screen's
        // onActivityResult.
        ShadowActivity.IntentForResult ask = shadowOf(record).getNextStartedActivityForResult();
        RemarkActivity remark = open(RemarkActivity.class, ask.intent);
        ((EditText) remark.findViewById(R.id.remark_et)).setText("有点累");
        remark.findViewById(R.id.textRight).performClick();
        idle();
        shadowOf(record).receiveResult(ask.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        // The save runs on the record screen; it finishes once the server has accepted the record.
        record.findViewById(R.id.textRight).performClick();
        idle();
        assertTrue(record.isFinishing());
        JsonObject saved = records().record("1", TODAY.toString());
        // Key and value pairs, stepped through two at a time; the key also serves as the assertion
        // message, so a failure names the field.
        String[] expected = {"value", "36.5", "isPeriodStart", "1", "periodDays", "6", "isSameBranch", "1", "mood", "2", "remark", "有点累"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], saved.get(expected[i]).getAsString());
        }

        // Pausing and resuming the calendar makes it reload after the save. Saves set the static
        // needsRefresh flag, which is why the base class clears it before each test.
        screen.pause().resume();
        idle();
        View day = cell(screen.get(), TODAY);
        assertEquals(R.drawable.jingqi_bg_circle, shadowOf(day.findViewById(R.id.day).getBackground()).getCreatedFromResId());
        assertTrue(day.findViewById(R.id.remark).getVisibility() == View.VISIBLE && day.findViewById(R.id.sex).getVisibility() == View.VISIBLE);
        // A fresh screen reads the record from the server again, so the values checked below come
        // from the saved record and not from the earlier screen's memory.
        GestationManageActivity reentered = openGestation().get();
        tap(cell(reentered, TODAY));
        CalendarRemarkActivity again = (CalendarRemarkActivity) next(reentered);
        assertEquals("36.5℃", text(again, R.id.temperature));
        assertEquals("6", text(again, R.id.default_days));
        assertTrue(again.findViewById(R.id.period_begins).isSelected() && again.findViewById(R.id.sex).isSelected());
        again.findViewById(R.id.rl_mood).performClick();
        // Choosing "unhappy" is expected to store mood "3", replacing the "2" saved before.
        ShadowDialog.getLatestDialog().findViewById(R.id.unhappy).performClick();
        again.findViewById(R.id.textRight).performClick();
        idle();
        assertEquals("3", records().record("1", TODAY.toString()).get("mood").getAsString());
    }

    @Test
    public void blankRemarkIsRefusedAndAFailedSaveIsShownAndClosesTheDay() throws Exception {
        UserModel user = login();
        GestationManageActivity screen = openGestation().get();
        tap(cell(screen, TODAY));
        CalendarRemarkActivity record = (CalendarRemarkActivity) next(screen);
        record.findViewById(R.id.rl_remarks).performClick();
        RemarkActivity remark = (RemarkActivity) next(record);
        ((EditText) remark.findViewById(R.id.remark_et)).setText("  ");
        remark.findViewById(R.id.textRight).performClick();
        assertEquals("你还没有编辑!", ShadowToast.getTextOfLatestToast());
        assertFalse(remark.isFinishing());

        // An expired login key is saved, so the next save is rejected: a toast asks for a new
        // login, the record screen closes, and the server holds no record for the day.
        user.setLoginKey("expired");
        BabyApplication.saveUser(user);
        record.findViewById(R.id.textRight).performClick();
        idle();
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(record.isFinishing());
        assertNull(records().record("1", TODAY.toString()));
    }

    @Test
    public void dayRecordsLocalDatabaseHoldsBothTablesAndDeletesByNativeId() throws Exception {
        login();
        GestationManageActivity screen = openGestation().get();
        tap(cell(screen, TODAY));
        next(screen);
        SQLiteDatabase db = CalendarDatabaseHelper.getInstance(screen).getWritableDatabase();
        // nativeId values are stored as "month-day" text; delete("7", "15") below removes only
        // "7-15", so "8-15" must remain.
        for (String nativeId : new String[]{"7-15", "8-15"}) {
            ContentValues row = new ContentValues();
            row.put("nativeId", nativeId);
            db.insert("calendardata", null, row);
        }
        // The query would throw if the tiwendata table were missing; the count of 0 shows the
        // helper creates it empty.
        Cursor temperatures = db.rawQuery("select * from tiwendata", null);
        assertEquals(0, temperatures.getCount());
        temperatures.close();
        new CalendarDao(screen).delete("7", "15");
        Cursor left = CalendarDatabaseHelper.getInstance(screen).getReadableDatabase().rawQuery("select nativeId from calendardata", null);
        // moveToFirst together with a count of 1 proves exactly one row is left.
        assertTrue(left.moveToFirst() && left.getCount() == 1);
        assertEquals("8-15", left.getString(0));
        left.close();
    }
}
