/*
 * A NumberPicker that restyles every EditText child as it is added, which includes the picker's
 * own value field.
 */
package com.melnoTix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * NumberPicker whose value text is drawn in the app's text colour and size.
 */
public class QNumberPicker extends NumberPicker {

    public QNumberPicker(Context context) {
        super(context);
    }

    public QNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Styled after super.addView has placed the child; the colour is opaque 0xFF333333, and
        // the size of 18 is in sp.
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(0xFF333333);
            ((EditText) child).setTextSize(18);
        }
    }
}
