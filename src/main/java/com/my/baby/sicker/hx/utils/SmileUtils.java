/*
 * Replaces emoticon codes in a message with their characters and returns a Spannable, which the
 * chat list sets as spannable text.
 */
package com.my.baby.sicker.hx.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * 表情工具类: emoticons are written in messages as a code of two or three characters in square
 * brackets, e.g. "[:D]"; shown, each known code becomes its emoji.
 */
public class SmileUtils {
    /**
     * Each pair is a bracketed code and the text that replaces it, applied in this order.
     */
    private static final String[][] SMILES = {
            {"[):]", "\uD83D\uDE0A"}, {"[:D]", "\uD83D\uDE03"}, {"[;)]", "\uD83D\uDE09"},
            {"[:p]", "\uD83D\uDE1B"}, {"[:(]", "\uD83D\uDE1E"}, {"[:'(]", "\uD83D\uDE22"},
            {"[:@]", "\uD83D\uDE21"}, {"[:o]", "\uD83D\uDE2E"}, {"[(H)]", "\uD83D\uDE0E"}
    };

    public static Spannable getSmiledText(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String[] smile : SMILES) {
            int index;
            // Finds the next match in the current text, so every occurrence is replaced. For
            // example "[:D] hi [:D]" needs two passes for that code before the next code is tried.
            while ((index = builder.toString().indexOf(smile[0])) >= 0) {
                builder.replace(index, index + smile[0].length(), smile[1]);
            }
        }
        return builder;
    }
}
