/*
 * Reformats an EditText's text into groups of four characters separated by spaces as the user
 * types, keeping the cursor near where it was. beforeTextChanged counts the old spaces,
 * onTextChanged copies the new text into the buffer and decides whether to reformat, and
 * afterTextChanged rebuilds the spacing and writes it back.
 */
package com.my.baby.sicker.balance.textwatch;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardNumberTextWatcher implements TextWatcher {
    private EditText editText;
    int beforeLength = 0;
    int afterLength = 0;
    boolean changed = false;
    int cursorPosition = 0;
    private StringBuffer buffer = new StringBuffer();
    private char[] chars;
    int spaceCount = 0;

    public CardNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterLength = s.length();
        buffer.append(s.toString());

        if (afterLength != beforeLength) {// 如果改变了长度
            if (afterLength > 3) {
                // The toggle matters because afterTextChanged calls setText, which re-enters this
                // watcher while changed is still true; the nested call flips it to false, so the
                // rewritten text is not reformatted a second time.
                if (!changed)
                    changed = true;
                else
                    changed = false;
            } else {
                changed = false;
            }
        } else {
            changed = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (changed) {
            cursorPosition = editText.getSelectionEnd();
            for (int p = 0; p < buffer.length(); ) {// 把空格移除
                if (buffer.charAt(p) == ' ') {
                    buffer.deleteCharAt(p);
                } else {
                    p++;
                }
            }
            int spaceCountNew = 0;// 现在空格的数量

            for (int j = 0; j < buffer.length(); j++) {// 重新加上空格空格
                // Spaces go at indices 4, 9, 14 and 19 of the growing buffer. For example, "12345"
                // becomes "1234 5", 16 digits get three spaces and 17 digits get four.
                if (j == 4 || j == 9 || j == 14 || j == 19) {
                    buffer.insert(j, ' ');
                    spaceCountNew++;
                }
            }

            // Only a growth in spaces moves the cursor right; typing the fifth digit adds one
            // space and shifts the cursor by one.
            if (spaceCountNew > spaceCount) {// 判断空格数量是变多了，还是变少了
                cursorPosition += spaceCountNew - spaceCount;
            }

            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();
            // Clamps the cursor into 0..length so setSelection cannot go out of range.
            if (cursorPosition > str.length()) {
                cursorPosition = str.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            editText.setText(str);
            Selection.setSelection(editText.getText(), cursorPosition);// 显示光标
            changed = false;
        }
    }

}
