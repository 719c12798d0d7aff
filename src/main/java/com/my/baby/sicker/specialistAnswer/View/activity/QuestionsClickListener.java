/*
 * Forwards a click on any view it is attached to into QuestionsActivity.openPicker, passing the
 * clicked view along so the activity can tell which one fired.
 */
package com.my.baby.sicker.specialistAnswer.View.activity;

import android.view.View;

final class QuestionsClickListener implements View.OnClickListener {
  private final QuestionsActivity activity;

  private QuestionsClickListener(QuestionsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(QuestionsActivity activity) {
    return new QuestionsClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openPicker(view);
  }
}
