/*
 * Shows a one-button alert whose title falls back to a fixed default heading when none is given;
 * the confirm button only dismisses the dialog.
 */
package com.melnoTix.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * 显示一个提示对话框，点击确定按钮时关闭
     *
     * @param context 上下文
     * @param title   对话框的标题，为空时使用默认标题
     * @param message 对话框的内容
     */
    public static void showAlertDialog(Context context, CharSequence title, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (null != title && !title.equals("")) {
            builder.setTitle(title);
        } else {
            builder.setTitle("温馨提示");
        }
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show() builds and displays the dialog in one step, and no handle is returned for closing
        // it later.
        builder.show();
    }

}
