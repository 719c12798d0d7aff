/*
 * Covers browsing answered questions and the doctor library. The first test opens
 * MinuteAnswerActivity against a stopped server, so the list starts empty. It then points
 * server.base back at the StubServer and pulls to refresh, checking a 20-item page and the loading
 * of a further page. Other tests check that opening an answer needs a login. They also check that
 * the library's drop-down tabs and its search screen narrow the doctors, which names reads back
 * from the adapter as real names.
 */
package com.my.baby.sicker.specialistAnswer;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.DoctorQueryActivity;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.myDoctor.Model.model.SearchModel;
import com.my.baby.sicker.specialistAnswer.Model.model.MinuteAnswerHomePageModel;
import com.my.baby.sicker.specialistAnswer.View.activity.MinuteAnswerActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.MinuteAnswerDoctorLibraryActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.QuestionsActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.ToutingDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AnswerJob {

    private static MinuteAnswerActivity answers() throws Exception {
        return open(MinuteAnswerActivity.class, new Intent(RuntimeEnvironment.getApplication(), MinuteAnswerActivity.class));
    }

    @Test
    public void answeredQuestionsRefreshAndPage() throws Exception {
        // The first load fails on the stopped server, leaving 0 items. server.base is set before
        // the pull so the refresh reaches the StubServer.
        pointAtAStoppedServer();
        MinuteAnswerActivity a = answers();
        assertEquals(0, a.getPresenter().getAdapter().getCount());
        System.setProperty("server.base", server.baseUrl());
        pull(a.getListView().getSwipeToRefresh());
        // A page holds 20 items. Scrolling to position 20 loads the next page, bringing the total
        // to 22.
        assertEquals(20, a.getPresenter().getAdapter().getCount());
        View first = row(a, 0);
        assertEquals("孕期失眠怎么办", text(first, R.id.content));
        assertEquals("王敏/主任医师\t\t市妇幼保健院", text(first, R.id.doctor_info));
        assertEquals("¥1我听", text(first, R.id.describe));
        assertEquals("30'", text(first, R.id.other_answertime));
        // Once the row is bound, the head image must hold a drawable other than a
        // GradientDrawable.
        assertFalse(((ImageView) first.findViewById(R.id.doctor_head)).getDrawable() instanceof GradientDrawable);
        a.getListView().getRecyclerView().scrollToPosition(20);
        idle();
        assertEquals(22, a.getPresenter().getAdapter().getCount());
    }

    @Test
    public void aRowOpensTheAnswerOnlyForALoggedInUser() throws Exception {
        MinuteAnswerActivity a = answers();
        // Before login a row opens LoginActivity. After login it opens ToutingDetailsActivity,
        // passing the row's model as the Serializable extra "model".
        row(a, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login();
        row(a, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ToutingDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("孕期失眠怎么办", ((MinuteAnswerHomePageModel) detail.getSerializableExtra("model")).getQuestion());
        click(a.findViewById(R.id.tiwen));
        assertEquals(MinuteAnswerDoctorLibraryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> names(MinuteAnswerDoctorLibraryActivity a) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < a.getPresenter().getAdapter().getCount(); i++)
            names.add(a.getPresenter().getAdapter().getItem(i).getUser().getRealName());
        return names;
    }

    /** Taps a tab and picks a row of the drop-down it opens. */
    private static void pick(MinuteAnswerDoctorLibraryActivity a, int tab, String name) throws Exception {
        // The drop-down is the latest PopupWindow the application shadow recorded. Every row whose
        // SearchModel name equals name is item-clicked, with its position used as both position
        // and id. getChildAt(i) assumes that row is laid out.
        click(a.findViewById(tab));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.window_new_doctor_listview);
        for (int i = 0; i < list.getCount(); i++)
            if (name.equals(((SearchModel) list.getItemAtPosition(i)).getName()))
                list.performItemClick(list.getChildAt(i), i, i);
        idle();
    }

    @Test
    public void doctorLibraryTabsSearchAndAsk() throws Exception {
        MinuteAnswerDoctorLibraryActivity a = open(MinuteAnswerDoctorLibraryActivity.class, new Intent(RuntimeEnvironment.getApplication(), MinuteAnswerDoctorLibraryActivity.class));
        // The synthesize tab starts selected, with a first page of 20 doctors.
        assertTrue(a.findViewById(R.id.synthesize).isSelected());
        assertEquals(20, names(a).size());
        View first = row(a, 0);
        assertEquals(names(a).get(0), text(first, R.id.name));
        assertFalse(((ImageView) first.findViewById(R.id.doctor_image)).getDrawable() instanceof GradientDrawable);

        // Each pick reloads the list. The department pick leaves one doctor, shown with that
        // department and a price of ¥50. The duty pick then leaves a single different doctor.
        pick(a, R.id.desk, "产科");
        assertEquals("[王敏]", names(a).toString());
        assertEquals("产科", text(row(a, 0), R.id.library_desk));
        assertEquals("¥50", text(row(a, 0), R.id.pice));
        pick(a, R.id.duty, "主治医师");
        assertEquals("[陈静]", names(a).toString());

        // The search screen is opened from its recorded intent, typed into and closed with
        // cance_btn. Its result code and intent are handed back to the library by hand, and the
        // list then holds only the searched doctor.
        click(a.findViewById(R.id.shousuo));
        Intent started = shadowOf(a).getNextStartedActivity();
        DoctorQueryActivity query = open(DoctorQueryActivity.class, started);
        ((TextView) query.findViewById(R.id.query_et)).setText("张强");
        click(query.findViewById(R.id.cance_btn));
        shadowOf(a).receiveResult(started, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        idle();
        assertEquals("[张强]", names(a).toString());

        // Tapping the remaining doctor opens the question screen with that doctor's id, 102, as
        // the doctorId extra.
        row(a, 0).performClick();
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionsActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("102", ask.getStringExtra("doctorId"));
    }
}
