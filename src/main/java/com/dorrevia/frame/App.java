/*
 * Sets up process-wide static state when the application is created: the singleton reference, a
 * density-scaled list padding and a lifecycle tracker that feeds ActivityStack. The static getters
 * read fields written in onCreate, so before it runs they return null or 0. The theme colour is a
 * separate static value that callers set and read; nothing in this class reads it.
 */
package com.dorrevia.frame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dorrevia.frame.manager.ActivityStack;

/**
 * Base Application of the frame: holds the application singleton and its context, the list
 * padding used by the refresh screens, and keeps ActivityStack in step with the live activities.
 */
public class App extends Application {
    private static App instance;
    /**
     * Stays 0 until setThemeColor is called.
     */
    private static int themeColor;
    /**
     * Padding in px around the refresh screens' lists.
     */
    public static int padding;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else is set up, so code reached from the later lines can
        // already call getInstance.
        instance = this;
        // Converts 4 dp to px and truncates: density 2.0 gives 8, and density 2.625 gives 10.5,
        // stored as 10.
        padding = (int) (4 * getResources().getDisplayMetrics().density);
        // Registered here so every activity created afterwards, the first screen included, reaches
        // ActivityStack.
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Replaces the previous colour, which getThemeColor then returns to any caller.
     */
    public static void setThemeColor(int color, boolean darkText) {
        themeColor = color;
    }

    public static int getThemeColor() {
        return themeColor;
    }

    /**
     * Adds each activity to ActivityStack when it is created and drops it when it is destroyed.
     */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Runs for every destroyed activity, whether it finished itself or was closed through
            // ActivityStack, so the list holds no dead instances.
            ActivityStack.remove(activity);
        }

        /**
         * The remaining callbacks are required by the interface and left empty.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
