/*
 * Gathers small UI helpers: a reused toast, option and message dialogs, a row of thumbnails loaded
 * from a "|"-separated URL string, two-colour text, and hiding the keyboard. Each dialog helper
 * builds a new dialog view per call and shows it at once. The toast is kept in a static field, so
 * repeated calls update one toast instead of creating new ones.
 */
package com.melnoTix.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorrevia.frame.App;
import com.dorrevia.frame.utils.DeviceUtil;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.dorrevia.frame.utils.ShowImageUtil;
import com.melnoTix.view.MessageDialog;
import com.melnoTix.view.OptionDialog;
import com.bumptech.glide.Glide;

import newprojeck.melnotix.R;

public class UiUtil {

    /**
     * Created on first use and shared by all callers, so a new message replaces the text of the
     * toast instead of queueing another one.
     */
    private static android.widget.Toast toast;





    public static void showToast(Context context, String text) {
        if(null == toast){
            // Built from the application context so the cached toast does not keep an activity
            // alive.
            toast = Toast.makeText(App.getContext(), "", Toast.LENGTH_SHORT);;
        }
             toast.setText(text);
        toast.show();
    }


    /**
     * 显示支付方式选择对话框
     *
     * @param activity
     */
    public static void showPayOptions(Activity activity, OptionDialog.ChannelListener channelListener) {
        // Only the labels are fixed here; handling the chosen option is left to the caller's
        // listener.
        String[] options = new String[]{"支付宝", "微信"};
        OptionDialog d = new OptionDialog(activity, options);
        d.setChannelListener(channelListener);
        d.showDialog();
    }

    public static void showOptionDialog(Activity activity, String[] options, OptionDialog.ChannelListener channelListener) {
        OptionDialog d = new OptionDialog(activity, options);
        d.setChannelListener(channelListener);
        d.showDialog();
    }

    /**
     * 加载以“|”分隔的图片地址对应的图片，并显示在图片区域
     *
     * @param activity
     * @param url
     */
    public static void showImages(final Activity activity, String url, LinearLayout pictures_container) {
        // split takes a regular expression, so the bar must be escaped; an empty url gives one
        // empty entry and still adds one image view.
        String[] imageurls = url.split("\\|");
        for (int i = 0; i < imageurls.length; i++) {
            ImageView imageview = new ImageView(activity);
            // Each thumbnail is 75dp square, and 10 pixels of right padding separate it from the
            // next one.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    DeviceUtil.dpToPx(activity, 75.0F), DeviceUtil.dpToPx(activity, 75.0F));
            final String imageurl = imageurls[i];
            imageview.setLayoutParams(layoutParams);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview.setPadding(0, 0, 10, 0);
            // Glide ties the load to the activity's lifecycle and shows the default picture until
            // the image arrives.
            Glide.with(activity)
                    .load(ImageUrlUtil.getImageUrl(imageurl))
                    .placeholder(R.drawable.default_pic)
                    .into(imageview);
            pictures_container.addView(imageview);
            // Each listener captures its own final imageurl, so tapping a thumbnail opens the full
            // image for that entry only.
            imageview.setOnClickListener(ShowImageUtil.launcherForUrl(activity, imageurl));
        }
    }

    /**
     * 根据提供的string，生成一个带颜色的SpannableString对象
     *
     * @param before
     * @param after
     */
    public static SpannableString createColoredSpan(String before, String after, String beforeColor, String afterColor) {
        // The tab and space between the parts fall in the second span, which runs from the end of
        // before to the end of the text. Color strings such as "#FF0000" are parsed by
        // Color.parseColor, which throws IllegalArgumentException on unknown values.
        SpannableString sa = new SpannableString(before + "\t " + after);
        sa.setSpan(new ForegroundColorSpan(Color.parseColor(beforeColor)), 0, before.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sa.setSpan(new ForegroundColorSpan(Color.parseColor(afterColor)), before.length(), sa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sa;
    }

    public static void showMessage(Activity activity, String message) {
        new MessageDialog(activity).setTitle("提示").setMessage(message).cancelable(false).show();
    }

    public static void showConfirm(Activity activity, String message, View.OnClickListener l) {
        // The single confirm button runs l when it is tapped.
        new MessageDialog(activity).setTitle("提示").setMessage(message).setPositiveButton("确定", l).show();
    }

    public static void showConfirmCancel(Activity activity, String message, View.OnClickListener l) {
        // The cancel button gets the shared no-op listener, so it does nothing of its own.
        new MessageDialog(activity).setTitle("提示").setMessage(message).setPositiveButton("确定", l)
                .negativeButton("取消", EmptyClickListener.getInstance()).show();
    }

    /**
     * Package-private no-op that EmptyClickListener calls for every click it receives.
     */
    static void ignoreClick(View v){

    }

    public static void hideKeyboard(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // v only supplies a window token, and flag 0 asks for no extra conditions on hiding the
        // keyboard.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
