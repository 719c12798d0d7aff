/*
 * Builds a plain-text ACTION_SEND intent from one NewsModel and starts it through a chooser titled
 * with the given app name.
 */
package cn.sharesdk;

import android.content.Context;
import android.content.Intent;

import org.apache.commons.lang.StringUtils;

/**
 * 分享资讯: opens Android's share sheet with the article's title and link.
 */
public class ShareUtil {

    /**
     * The link is the one the detail screen opens: url for type "1", contentUrl otherwise.
     */
    public static void showShare(Context context, NewsModel model, String appName) {
        // StringUtils.equals is null-safe, so a null type picks contentUrl rather than throwing.
        String url = StringUtils.equals("1", model.getType()) ? model.getUrl() : model.getContentUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
        // defaultString turns a null link into "", so the shared text is then just the title and a
        // trailing newline.
        intent.putExtra(Intent.EXTRA_TEXT, model.getTitle() + "\n" + StringUtils.defaultString(url));
        // Wrapping the intent in createChooser shows the picker every time instead of reusing a
        // default share target.
        context.startActivity(Intent.createChooser(intent, appName));
    }
}
