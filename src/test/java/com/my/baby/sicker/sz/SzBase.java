/*
 * Base for the hospital and appointment tests: it builds screens through Robolectric
 * ActivityControllers and finds rows and texts in them. start and follow both go through go, which
 * sets the activity up, records its controller in opened and then idles. follow rebuilds whichever
 * screen the given one started last, and restart replays a user returning to a recorded screen.
 * After each test, destroyScreens walks every recorded controller down.
 */
package com.my.baby.sicker.sz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.jude.easyrecyclerview.EasyRecyclerView;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.sz.View.activity.OptionHospitalActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the hospital appointment tests; screens opened here are destroyed after each test (their ticker threads end). */
abstract class SzBase extends JobBase {
    /**
     * Every controller created by go, in creation order. restart searches it by identity and
     * destroyScreens tears each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @After
    public void destroyScreens() throws Exception {
        for (ActivityController<?> screen : opened) {
            // setup left each screen resumed, so pause, stop and destroy walk it back down the
            // lifecycle in order.
            screen.pause().stop().destroy();
        }
    }

    <T extends Activity> T start(Class<T> cls) throws InterruptedException {
        return go(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The user comes back to a screen opened here. */
    void restart(Activity screen) throws InterruptedException {
        for (ActivityController<?> opened : this.opened) {
            if (opened.get() == screen) {
                // Only a screen opened through go is found here. For any other activity nothing is
                // restarted and only idle runs.
                opened.pause().stop().restart().start().resume();
            }
        }
        idle();
    }

    /** Opens the screen that the given one started last. */
    Activity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started. A second follow on the same screen, or one with no start, fails with a
        // NullPointerException.
        return go(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private <T extends Activity> T go(Class<T> cls, Intent intent) throws InterruptedException {
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // laid out on screen.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        opened.add(screen);
        // idle runs after the controller is recorded, so the caller sees the screen once its
        // queued work has run.
        idle();
        return screen.get();
    }

    /** The hospital home of the first hospital, reached from the hospital list as a user does. */
    Activity hospitalHome() throws Exception {
        OptionHospitalActivity list = start(OptionHospitalActivity.class);
        row(list, 0).performClick();
        return follow(list);
    }

    /** The row view at position of the screen's list, scrolled into sight. */
    static View row(Activity screen, int position) {
        RecyclerView list = ((EasyRecyclerView) screen.findViewById(R.id.recycler)).getRecyclerView();
        // A RecyclerView binds holders only near the visible area, so the row is scrolled to and
        // the main looper idled first. Otherwise findViewHolderForAdapterPosition gives null for
        // off-screen rows, and itemView would throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts shown (visible text views) under view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Depth-first, parent before children. A view that is not VISIBLE adds nothing and its
        // subtree is skipped, so hidden buttons and texts drop out.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    static List<String> texts(Activity screen) {
        // The walk starts at the decor view, so the title and every other visible text in the
        // window are included.
        return texts(screen.getWindow().getDecorView());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
