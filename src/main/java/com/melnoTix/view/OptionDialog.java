/*
 * Builds one text row per option when constructed and shows the rows in a full-width dialog at the
 * bottom of the screen. The selection reaches the caller only through the ChannelListener, which
 * is read at tap time and so may be set after construction. The cancel row dismisses without
 * calling it.
 */
package com.melnoTix.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import newprojeck.melnotix.R;

/**
 * Bottom dialog listing the options with a "取消" row. Tapping an option dismisses the dialog and
 * reports its 1-based position (1 = first option) to the ChannelListener.
 */
public class OptionDialog extends Dialog {

    public interface ChannelListener {
        void onChannelSelected(int channel);
    }

    private ChannelListener channelListener;

    public OptionDialog(Activity activity, String[] options) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.melnotix_option_dialog);
        LinearLayout optionsLayout = (LinearLayout) findViewById(R.id.melnotix_options);
        float density = activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i < options.length; i++) {
            // Copied into a final local on each pass so each click handler keeps its own number;
            // options[0] reports 1.
            final int channel = i + 1;
            TextView item = new TextView(activity);
            item.setText(options[i]);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, and with no listener the
                    // tap only closes it.
                    dismiss();
                    if (channelListener != null) {
                        channelListener.onChannelSelected(channel);
                    }
                }
            });
            // Row height is converted from dp to px: at density 3.0, 48 dp becomes 144 px.
            optionsLayout.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        }
        findViewById(R.id.melnotix_option_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setChannelListener(ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    public void showDialog() {
        Window window = getWindow();
        // Gravity and width are set only here, so a plain show() call keeps the window's default
        // placement.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }
}
