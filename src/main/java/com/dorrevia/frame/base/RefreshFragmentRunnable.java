/*
 * Runnable that holds a fragment and a flag and, when run, sets that fragment's swipe-to-refresh
 * spinner to the flag through setRefreshing3; create is the only way to build one.
 */
package com.dorrevia.frame.base;

final class RefreshFragmentRunnable implements java.lang.Runnable {
    private final RefreshFragment fragment;
    private final boolean refreshing;
    private RefreshFragmentRunnable(RefreshFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    public static Runnable create(RefreshFragment fragment, boolean refreshing) {
        return new RefreshFragmentRunnable(fragment, refreshing);
    }

    @Override
    public void run() {
        fragment.setRefreshing3(refreshing);
    }
}
