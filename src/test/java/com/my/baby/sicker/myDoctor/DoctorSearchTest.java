/*
 * Exercises the doctor list: a first page of 20, paging on scroll, and the two filter popups that
 * narrow the list in turn. It also covers the search screen's round trip through an activity
 * result and the row tap that opens the detail screen. The pick helper taps a popup row and
 * returns that row's name, so the test can check which filter was applied.
 */
package com.my.baby.sicker.myDoctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.myDoctor.View.activity.NewDoctorListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DoctorSearchTest extends JobBase {

    /**
     * Reads the adapter rather than the views, so rows that are off screen are included. Names are
     * joined with spaces, and the trailing space is trimmed off.
     */
    private static String names(NewDoctorListActivity list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getPresenter().getAdapter().getCount(); i++) {
            names.append(((UserModel) list.getPresenter().getAdapter().getItem(i)).getRealName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void filtersAndPages() throws Exception {
        login();
        NewDoctorListActivity list = open(NewDoctorListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewDoctorListActivity.class));
        assertEquals(20, list.getPresenter().getAdapter().getCount());
        assertTrue(names(list).startsWith("周医生31 "));
        RecyclerView recycler = list.getListView().getRecyclerView();
        // Scrolling to the last loaded item triggers the next page; idle() lets it arrive.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(list.getPresenter().getAdapter().getCount() > 20);

        // Filters stack: the department narrows the list to one doctor, and the duty filter then
        // replaces that result.
        assertEquals("生殖医学科", pick(list, R.id.new_doctor_btn_desk, 1));
        assertEquals("张强", names(list));
        assertEquals("主治医师", pick(list, R.id.new_doctor_btn_duty, 2));
        assertEquals("陈静", names(list));

        list.findViewById(R.id.shousuo).performClick();
        Activity query = next(list);
        ((TextView) query.findViewById(R.id.query_et)).setText("王");
        query.findViewById(R.id.cance_btn).performClick();
        // The query screen's result is handed back through the same intent the list started it
        // with, just as onActivityResult would receive it.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        idle();
        assertEquals("王敏", names(list));

        recycler.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // After the search, the first row is the searched doctor, and its detail intent carries id
        // 101.
        assertEquals("101", detail.getStringExtra("doctorId"));
    }

    /** Opens a filter tab's popup and taps its row; answers the row's text. */
    private static String pick(NewDoctorListActivity list, int tab, int row) throws Exception {
        list.findViewById(tab).performClick();
        idle();
        // Popups are tracked on the application's shadow, not the activity's.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView rows = (ListView) popup.getContentView().findViewById(R.id.window_new_doctor_listview);
        String text = ((com.my.baby.sicker.myDoctor.Model.model.SearchModel) rows.getAdapter().getItem(row)).getName();
        // A null view is allowed here; position and id are both the row index. The popup must
        // close once a row is chosen.
        rows.performItemClick(null, row, row);
        idle();
        assertFalse(popup.isShowing());
        return text;
    }
}
