/*
 * Runnable holding a RefreshActivity and a flag; when run, it applies the flag to the activity's
 * swipe-to-refresh spinner through setRefreshing2. Instances come only from create.
 */
package com.dorrevia.frame.base;

final class RefreshRunnable implements java.lang.Runnable {
    private final RefreshActivity activity;
    private final boolean refreshing;

    private RefreshRunnable(RefreshActivity activity, boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    public static Runnable create(RefreshActivity activity, boolean refreshing) {
        return new RefreshRunnable(activity, refreshing);
    }

    @Override
    public void run() {
        activity.setRefreshing2(refreshing);
    }
}
