/*
 * Holds the view helpers the specialist-answer tests share: reading text by id, fetching a list
 * row by adapter position, tapping a dialog option, and pulling a list to refresh. Each tap goes
 * through click, which runs idle afterwards. Network work and posted callbacks started by the tap
 * have therefore finished before the caller asserts.
 */
package com.my.baby.sicker.specialistAnswer;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevia.frame.base.RefreshActivity;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Steps shared by the specialist-answer jobs. */
public abstract class AnswerJob extends JobBase {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static View row(RefreshActivity a, int position) {
        // Uses findViewHolderForAdapterPosition, so position is an adapter position and the row
        // must be bound. A position with no bound holder gives null and a NullPointerException.
        return a.getListView().getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the option of the bottom dialog that shows the given text. */
    static void choose(String option) throws Exception {
        // Scans the latest dialog's melnotix_options children. Every child whose text equals
        // option is clicked. If nothing matches, nothing is clicked and no failure is raised.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup options = (ViewGroup) dialog.findViewById(R.id.melnotix_options);
        for (int i = 0; i < options.getChildCount(); i++)
            if (option.equals(((TextView) options.getChildAt(i)).getText().toString()))
                click(options.getChildAt(i));
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.melnotix_message)).getText().toString();
    }

    static void click(View view) throws Exception {
        view.performClick();
        idle();
    }

    /**
     * A finger drags the list down from its top and lets go. Robolectric ends the spinner's
     * animation without the view's onAnimationEnd, which is where the layout starts the refresh;
     * it is called here as a drawn frame would.
     */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // All events share the down time t and move 20 ms apart, from y 50 down to 600, a
        // 550-pixel drag. The up event at t + 200 releases it. onAnimationEnd is then invoked by
        // reflection on child 1 of the layout.
        long t = SystemClock.uptimeMillis();
        int[] ys = {50, 80, 200, 400, 600};
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(1));
        idle();
    }
}
