/*
 * Keeps a static list of activities and finishes them in bulk: every instance of one exact class,
 * all of them, or all but one. App's lifecycle tracker drives add and remove.
 */
package com.dorrevia.frame.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, oldest first. App adds each one when it is created; finishing or
 * destroying it removes it.
 */
public final class ActivityStack {
    /**
     * Static and shared by the whole process; insertion order makes index 0 the oldest live
     * activity.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static void add(Activity activity) {
        // The contains check keeps one entry per instance even if add is called twice.
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open instance of the given class.
     */
    public static void finishActivity(Class<? extends Activity> cls) {
        // Loops over a copy, so removals made while activities finish cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so an instance of a subclass of cls is left open.
            if (activity.getClass() == cls)
                activity.finish();
        }
    }

    /**
     * Finishes every open activity, the given one included.
     */
    public static void finishAll(Activity activity) {
        for (Activity open : new ArrayList<>(activities))
            open.finish();
        // Covers an activity that never reached the list; the isFinishing check skips a second
        // finish of one the loop already closed.
        if (!activity.isFinishing())
            activity.finish();
    }

    /**
     * Finishes every open activity but the given one.
     */
    public static void finishOthers(Activity keep) {
        for (Activity open : new ArrayList<>(activities)) {
            // Compared by identity, so another instance of the same class as keep is still
            // finished.
            if (open != keep)
                open.finish();
        }
    }
}
