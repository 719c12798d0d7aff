/*
 * Beam data activity base that adds a reused Toast for messages, error reporting that logs, toasts
 * and prints an exception, and removal from ActivityStack when the activity finishes.
 */
package com.dorrevia.frame.base;

import android.os.Bundle;
import android.widget.Toast;

import com.dorrevia.frame.manager.ActivityStack;
import com.dorrevia.frame.utils.Logger;

import java.io.Serializable;

public abstract class BaseActivity<T extends ActivityPresenter, M> extends com.jude.beam.expansion.data.BeamDataActivity<T, M> implements Serializable {
    /**
     * Created on the first showToast and then reused, so a later message replaces the text of the
     * shown Toast instead of queuing a new one.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showError(Exception e) {
        Logger.log(getClass().getSimpleName(), e.getMessage());
        showToast(e.getMessage());
        e.printStackTrace();
    }

    public void showToast(String s) {
        if (toast == null)
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setText(s);
        toast.show();
    }

    @Override
    public void finish() {
        ActivityStack.remove(this);
        super.finish();
    }
}
