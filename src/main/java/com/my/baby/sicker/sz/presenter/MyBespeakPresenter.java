/*
 * Lists the user's bookings in pages of 20. Each start reloads the first page and, the first time
 * only, starts a thread that asks the adapter to redraw every second on the UI thread; onDestroy
 * ends that loop. onRestart reloads only when the static needRefresh flag is set.
 */
package com.my.baby.sicker.sz.presenter;

import com.dorrevia.frame.base.RefreshActivityPresenter;
import com.my.baby.sicker.sz.Model.appointment.AppointmentRepository;
import com.my.baby.sicker.sz.Model.model.MyBespeakModel;
import com.my.baby.sicker.sz.View.activity.MyBespeakActivity;

/**
 * 我的预约
 */

public class MyBespeakPresenter extends RefreshActivityPresenter<MyBespeakActivity, MyBespeakModel> {
    /**
     * Shared by all instances; onRestart reads it but does not clear it, so it stays true until
     * set back to false.
     */
    public static boolean needRefresh = false;
    /**
     * Loop flag for the refresh thread, cleared by onDestroy.
     */
    private boolean running = true;
    private MyBespeakRefreshThread refreshThread;

    /**
     * Every start reloads the list; the refresh thread is started only once.
     */
    @Override
    protected void onStart(MyBespeakActivity activity) {
        super.onStart(activity);
        refresh();
        if (refreshThread == null) {
            refreshThread = new MyBespeakRefreshThread();
            refreshThread.start();
        }
        // The activity must implement the adapter's OnItemClickListener, or this cast throws.
        getAdapter().setOnItemClickListener((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener) activity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (needRefresh) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        AppointmentRepository
                .getInstance()
                .loadOrders(getView(),0, 20)
                .subscribe(getRefreshSubscriber());
    }

    @Override
    public void loadMore() {
        AppointmentRepository
                .getInstance()
                .loadOrders(getView(), getCurrentPage(), 20)
                .subscribe(getMoreSubscriber());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
    }

    public class MyBespeakRefreshThread extends Thread {
        @Override
        public void run() {
            while (running) {
                // The view is read on each pass, and the redraw goes through runOnUiThread because
                // adapter changes must run on the UI thread.
                MyBespeakActivity activity = getView();
                activity.runOnUiThread(MyBespeakRefreshRunnable.create(this));
                // A real one-second wait: SystemClock.sleep does not block under Robolectric's paused looper.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread at once, whatever the value of running.
                    return;
                }
            }
        }

        final void refreshList() {
            // Redraws the rows already loaded; no data is fetched.
            getAdapter().notifyDataSetChanged();
        }
    }

}
