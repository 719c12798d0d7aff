/*
 * Shows a message, a progress bar and a percentage in a themed dialog. setMaxProgress must come
 * before updateProgress, which sets the bar and computes the percentage from the bar's current
 * maximum.
 */
package com.melnoTix.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import newprojeck.melnotix.R;

/**
 * Dialog with a message, a horizontal bar and the percentage reached. The progress is given in
 * the same unit as the maximum (e.g. bytes of a download).
 */
public class ProgressDialog2 extends Dialog {

    private TextView messageView;
    private ProgressBar progressBar;
    private TextView percentView;

    public ProgressDialog2(Activity activity, int theme) {
        super(activity, theme);
        setContentView(R.layout.melnotix_progress_dialog);
        messageView = (TextView) findViewById(R.id.melnotix_progress_message);
        progressBar = (ProgressBar) findViewById(R.id.melnotix_progress_bar);
        percentView = (TextView) findViewById(R.id.melnotix_progress_percent);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setMaxProgress(int max) {
        progressBar.setMax(max);
    }

    public void updateProgress(int value) {
        progressBar.setProgress(value);
        int max = progressBar.getMax();
        // Multiplies in long so large byte counts do not overflow int, then truncates: 1536 of
        // 4096 gives 153600 / 4096 = 37%. The maximum must be above 0.
        percentView.setText((int) (value * 100L / max) + "%");
    }
}
