/*
 * Attaches a watcher to a text field that sets a companion view's text to "修改" while the field
 * holds any text and clears it when the field is empty. The watcher is returned so the caller can
 * later remove it with removeTextChangedListener.
 */
package com.my.baby.sicker.szInfo.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.apache.commons.lang.StringUtils;

public class TextWatcherBinder {
    public static TextWatcher bindTextWatcher(final TextView et,
                                              final TextView btn){
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                System.out.println(s);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // This runs only on edits, not when the watcher is attached, so text already in
                // the field leaves the label unchanged until the first change.
                if(s!=null && !StringUtils.isEmpty(s.toString())){
                    btn.setText("修改");
                }else{
                    btn.setText("");
                }
            }
        };
        et.addTextChangedListener(textWatcher);
        return textWatcher;
    }
}
