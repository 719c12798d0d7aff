/*
 * Tests the two search screens that hand a result back to their caller. The doctor search is
 * started for a result and returns the typed keyword. The place search queries as the user types,
 * lists the answers and returns the picked PoiInfo. open(...) builds each screen from the intent
 * captured off its launcher.
 */
package com.my.baby.sicker.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.DoctorQueryActivity;
import com.my.baby.sicker.core.activity.POISearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchBoxTest extends JobBase {

    @Test
    public void doctorSearchReturnsTheKeywordToTheList() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // The request code 9090 comes back as the screen's result code. The last argument "1" or
        // "2" selects which title the screen shows.
        DoctorQueryActivity.start(list, 9090, "1");
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(9090, started.requestCode);
        DoctorQueryActivity search = open(DoctorQueryActivity.class, started.intent);
        assertEquals("找医生", ((TextView) search.findViewById(R.id.tvTopTitle)).getText().toString());
        assertEquals("请输入医生姓名", ((EditText) search.findViewById(R.id.query_et)).getHint().toString());
        ((EditText) search.findViewById(R.id.query_et)).setText("王敏");
        // cance_btn finishes the screen and returns the typed text under "keyWord".
        search.findViewById(R.id.cance_btn).performClick();
        assertTrue(search.isFinishing());
        assertEquals(9090, shadowOf(search).getResultCode());
        assertEquals("王敏", shadowOf(search).getResultIntent().getStringExtra("keyWord"));

        DoctorQueryActivity.start(list, 9090, "2");
        search = open(DoctorQueryActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        assertEquals("找专家提问", ((TextView) search.findViewById(R.id.tvTopTitle)).getText().toString());
    }

    @Test
    public void placeSearchAnswersFromTheCityAndReturnsThePick() throws Exception {
        POISearchActivity search = open(POISearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), POISearchActivity.class));
        ((EditText) search.findViewById(R.id.address)).setText("医院");
        // Typing alone starts the search, and a ProgressDialog stays up until idle() lets the
        // answer arrive.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idle();
        assertFalse(progress.isShowing());
        ListView places = (ListView) search.findViewById(R.id.address_list);
        assertEquals(2, places.getAdapter().getCount());
        assertEquals("徐汇儿童医院", ((PoiInfo) places.getAdapter().getItem(0)).name);

        // Clicking position 1 returns the second place with result code 8888, under the "poiInfo"
        // extra.
        shadowOf(places).performItemClick(1);
        assertTrue(search.isFinishing());
        assertEquals(8888, shadowOf(search).getResultCode());
        assertEquals("浦东妇产医院", ((PoiInfo) shadowOf(search).getResultIntent().getSerializableExtra("poiInfo")).name);
    }
}
