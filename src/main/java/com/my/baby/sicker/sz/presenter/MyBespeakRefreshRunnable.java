/*
 * Posted to the UI thread each second by the refresh thread; running it calls that thread's
 * refreshList, which redraws the booking list.
 */
package com.my.baby.sicker.sz.presenter;

final class MyBespeakRefreshRunnable implements Runnable {
  private final MyBespeakPresenter.MyBespeakRefreshThread thread;

  private MyBespeakRefreshRunnable(MyBespeakPresenter.MyBespeakRefreshThread thread) {
    this.thread = thread;
  }

  @Override
  public void run() {
    thread.refreshList();
  }

  public static Runnable create(MyBespeakPresenter.MyBespeakRefreshThread thread) {
    return new MyBespeakRefreshRunnable(thread);
  }
}
