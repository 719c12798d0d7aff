/*
 * Wraps a layout with a title, message, replaceable content area, two buttons and a close mark
 * into a Dialog set up by chained calls. All three clickable views route through click, which runs
 * the stored listener and then dismisses. Listeners are read when the tap happens, so whichever
 * were set last are the ones that run. show adds a default button only when neither button is
 * visible at that moment.
 */
package com.melnoTix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import newprojeck.melnotix.R;

/**
 * Titled message dialog with up to two buttons, set up in one chain. A button click runs its
 * listener (which may be null) and then dismisses the dialog. A dialog shown with no button at
 * all gets one "确定" button, so it can always be closed.
 */
public class MessageDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private FrameLayout contentLayout;
    private Button positiveView;
    private Button negativeView;
    private View closeView;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener cancelListener;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.melnotix_message_dialog);
        titleView = (TextView) findViewById(R.id.melnotix_title);
        messageView = (TextView) findViewById(R.id.melnotix_message);
        contentLayout = (FrameLayout) findViewById(R.id.melnotix_content);
        positiveView = (Button) findViewById(R.id.melnotix_positive);
        negativeView = (Button) findViewById(R.id.melnotix_negative);
        closeView = findViewById(R.id.melnotix_close);
        // Each handler reads its listener field at tap time, so listeners may be set after the
        // constructor.
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(positiveListener, v);
            }
        });
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(negativeListener, v);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(cancelListener, v);
            }
        });
    }

    /**
     * The listener runs before dismiss, so it can still read views in the dialog; a null listener
     * just closes it.
     */
    private void click(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }

    /**
     * This overloads Dialog.setTitle(CharSequence), so only a String argument reaches this chained
     * version, which also makes the title view visible.
     */
    public MessageDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog setMessage(int resId) {
        // Resolves the resource through the dialog's context, then goes through
        // setMessage(String).
        return setMessage(getContext().getString(resId));
    }

    /** Puts the view in place of the message text. */
    public MessageDialog contentView(View view) {
        // Earlier content is removed first, so a second call replaces the content rather than
        // adding to it.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return this;
    }

    public MessageDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveView.setText(text);
        positiveView.setVisibility(View.VISIBLE);
        // Replaces any earlier listener; null gives a button that only dismisses.
        positiveListener = listener;
        return this;
    }

    public MessageDialog negativeButton(String text, View.OnClickListener listener) {
        negativeView.setText(text);
        negativeView.setVisibility(View.VISIBLE);
        negativeListener = listener;
        return this;
    }

    /** Shows or hides the negative button; shown without a text of its own it reads "取消". */
    public MessageDialog setCancelButtonVisible(boolean visible) {
        // Keeps a text set earlier by negativeButton; "取消" is only the fallback for an empty
        // button.
        if (visible && negativeView.getText().length() == 0) {
            negativeView.setText("取消");
        }
        negativeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Shows a close mark in the title corner; a tap runs the cancel listener and dismisses. */
    public MessageDialog closable(boolean closable) {
        closeView.setVisibility(closable ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Only the close mark uses this listener; the back key and outside touches cancel the dialog
     * without calling it.
     */
    public MessageDialog cancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MessageDialog cancelable(boolean cancelable) {
        // Governs the back key through Dialog.setCancelable.
        setCancelable(cancelable);
        return this;
    }

    public MessageDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        // Checked at show time, so a button hidden again with setCancelButtonVisible(false) also
        // counts as missing.
        if (positiveView.getVisibility() != View.VISIBLE && negativeView.getVisibility() != View.VISIBLE) {
            // With a null listener, the default button only dismisses.
            setPositiveButton("确定", null);
        }
        super.show();
    }
}
