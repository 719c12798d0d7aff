/*
 * Opens a custom progress dialog set to 0 out of 100, and closes any dialog through one shared
 * routine.
 */
package com.melnoTix.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorrevia.frame.R;
import com.melnoTix.view.ProgressDialog2;

/**
 * 类 <code>ProgressDialogUtil.java</code> 的实现描述： 进度对话框工具类
 * 
 */
public class ProgressDialogUtil {

    /**
     * 方法 <code>showProgress</code> 的实现描述：显示进度对话框
     * 
     * @param context    上下文.
     * @param message    消息
     * @return the progressDialog
     */
    public static ProgressDialog2 showProgress(Activity context, String message) {
        // Custom_Progress, taken from the frame library's resources, sets the dialog's style.
        ProgressDialog2 progressDialog = new ProgressDialog2(context, R.style.Custom_Progress);
        String str = message;
        progressDialog.setMessageText(str);
        // Callers update progress against a maximum of 100, so the values work as percentages.
        progressDialog.setMaxProgress(100);
        progressDialog.updateProgress(0);
        progressDialog.show();
        return progressDialog;
    }


    /**
     * 统一关闭旧对话框：关闭旧对话框，释放资源
     */
    public static void dismissDialog(DialogInterface dialog) {
        // Dismisses the dialog, cancels it, then asks the VM to collect garbage, which the VM may
        // ignore; a null dialog throws NullPointerException.
        dialog.dismiss();
        dialog.cancel();
        System.gc();
    }

}
