/*
 * Click handler that fixes an activity and a File when it is created, then on each tap calls
 * openDownloadedFile on that activity with the same file and the clicked view.
 */
package com.my.baby.sicker.sz.View.activity;

import android.view.View;

import java.io.File;

final class BespeakDetailsFileClickListener implements View.OnClickListener {
  private final BespeakDetailsActivity activity;

  private final File file;

  private BespeakDetailsFileClickListener(BespeakDetailsActivity activity, File file) {
    this.activity = activity;
    this.file = file;
  }

  @Override
  public void onClick(View v) {
    activity.openDownloadedFile(file, v);
  }

  public static View.OnClickListener create(BespeakDetailsActivity activity, File file) {
    return new BespeakDetailsFileClickListener(activity, file);
  }
}
