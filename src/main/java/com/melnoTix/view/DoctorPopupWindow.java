package com.melnoTix.view;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * Drop-down popup of a list screen; the screen sets its content, size and anchor.
 */
public class DoctorPopupWindow extends PopupWindow {

    public DoctorPopupWindow(Activity activity) {
        super(activity);
    }
}
