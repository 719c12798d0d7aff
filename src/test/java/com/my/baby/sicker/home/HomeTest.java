/*
 * Tests of the home tab inside MainActivity: the banner, the recommended doctors, the shortcut
 * icons, the news list, and a pull to refresh after a failed first load. home() opens the main
 * screen and clears the intents it started on its own. tap() then clicks, runs the main looper and
 * returns the activity the click started, so each check sees only its own tap. main is shared
 * between these helpers, so home() must run before tap().
 */
package com.my.baby.sicker.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnoTix.view.MessageDialog;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.core.activity.NewsDetailActivity;
import com.my.baby.sicker.home.View.fragment.HomeFragment;
import com.my.baby.sicker.myDoctor.View.activity.DoctorDetailActivity;
import com.my.baby.sicker.myDoctor.View.activity.NewDoctorListActivity;
import com.my.baby.sicker.prepareCenter.View.activity.PCListActivity;
import com.my.baby.sicker.specialistAnswer.View.activity.MinuteAnswerActivity;
import com.my.baby.sicker.sz.View.activity.OptionHospitalActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.sharesdk.NewsModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends JobBase {
    /**
     * Set by home() and read by tap(); tap() needs the activity whose started intents it inspects.
     */
    private FragmentActivity main;

    /** The home tab, as the program shows it first in MainActivity. */
    private HomeFragment home() throws Exception {
        main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Every queued started intent is taken off the list, so tap() later reads only the one its
        // own click started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login the program offers once when no user is saved
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment)
                return (HomeFragment) f;
        // Reached only when MainActivity shows no HomeFragment.
        return null;
    }

    private Intent tap(View view) {
        view.performClick();
        // Idling the main looper lets posted click work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String title(Intent detail) {
        return ((NewsModel) detail.getSerializableExtra("model")).getTitle();
    }

    private RecyclerView list(HomeFragment home) {
        return home.getListView().getRecyclerView();
    }

    @Test
    public void bannerOpensTheArticleWithoutStar() throws Exception {
        View root = home().getView();
        // The first child of the dlvp container is the banner pager; its child 0 is the first
        // banner page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.dlvp)).getChildAt(0);
        Intent detail = tap(pager.getChildAt(0));
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("孕期课堂开课啦", title(detail));
        // The default is true, so false shows the banner explicitly passes isCollect as false.
        assertFalse(detail.getBooleanExtra("isCollect", true));
    }

    @Test
    public void recommendedDoctorsOpenTheDoctor() throws Exception {
        ViewGroup doctors = (ViewGroup) home().getView().findViewById(R.id.doctor_lin);
        assertEquals(2, doctors.getChildCount());
        View first = doctors.getChildAt(0);
        assertEquals("王敏", ((TextView) first.findViewById(R.id.week_recommend_doctor_name)).getText().toString());
        assertEquals("市妇幼保健院产科", ((TextView) first.findViewById(R.id.week_recommend_doctor_position)).getText().toString());
        assertEquals("主任医师", ((TextView) first.findViewById(R.id.doctor_position)).getText().toString());
        Intent detail = tap(first);
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The doctor id travels as a String extra.
        assertEquals("101", detail.getStringExtra("doctorId"));
    }

    @Test
    public void shortcutsOpenTheOtherAreas() throws Exception {
        View root = home().getView();
        assertEquals(OptionHospitalActivity.class.getName(), tap(root.findViewById(R.id.specialist_icon)).getComponent().getClassName());
        assertEquals(MinuteAnswerActivity.class.getName(), tap(root.findViewById(R.id.ask_icon)).getComponent().getClassName());
        assertEquals(PCListActivity.class.getName(), tap(root.findViewById(R.id.maintenance_center_icon)).getComponent().getClassName());
        assertEquals(NewDoctorListActivity.class.getName(), tap(root.findViewById(R.id.benzhouzhuanjia_image)).getComponent().getClassName());
        // This icon starts no activity; it shows a MessageDialog saying the data is still being
        // completed.
        tap(root.findViewById(R.id.geneDetection_icon));
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("数据正在完善中", ((TextView) dialog.findViewById(R.id.melnotix_message)).getText().toString());
    }

    @Test
    public void newsListOpensTheArticle() throws Exception {
        HomeFragment home = home();
        assertEquals(10, home.getPresenter().getAdapter().getCount());
        RecyclerView list = list(home);
        // Scrolling by one row height brings adapter position 1 into view, so
        // findViewHolderForAdapterPosition can return its holder.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("孕早期的饮食建议", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        // The click goes to the row's R.id.parent view, which carries the listener.
        Intent detail = tap(row.findViewById(R.id.parent));
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("孕早期的饮食建议", title(detail));
    }

    @Test
    public void pullToRefreshReloadsAfterAFailedLoad() throws Exception {
        // With the server stopped, the first load fails: the adapter stays empty and some toast is
        // shown.
        pointAtAStoppedServer();
        HomeFragment home = home();
        assertEquals(0, home.getPresenter().getAdapter().getCount());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The server.base property is pointed back at the running stub server, so the refresh
        // below reaches it.
        System.setProperty("server.base", server.baseUrl());
        pull(home.getListView().getSwipeToRefresh());
        assertEquals(10, home.getPresenter().getAdapter().getCount());
        // One pull reloads both the news list and the recommended doctors.
        assertEquals(2, ((ViewGroup) home.getView().findViewById(R.id.doctor_lin)).getChildCount());
    }

    /** Pull to refresh: what the list's swipe layout does when a pull is let go past its mark. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // SwipeRefreshLayout keeps its refresh listener in the private mListener field.
        // setRefreshing(true) alone does not call that listener, so it is read by reflection and
        // called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
    }
}
