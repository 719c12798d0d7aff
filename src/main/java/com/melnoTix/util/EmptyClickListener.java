/*
 * Supplies one shared click listener that does nothing except call UiUtil.ignoreClick, for buttons
 * that need a listener but no action.
 */
package com.melnoTix.util;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    /**
     * The listener holds no state, so one eagerly created instance is shared by every caller.
     */
    private static final EmptyClickListener instance = new EmptyClickListener();

    private EmptyClickListener(){

    }

    public static View.OnClickListener getInstance(){
        return instance;
    }

    @Override
    public void onClick(View v) {
        UiUtil.ignoreClick(v);
    }
}
