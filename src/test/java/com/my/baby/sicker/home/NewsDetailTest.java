/*
 * Tests of the article screen. article() turns a seeded news row into a NewsModel and starts the
 * screen the way the news list does. The tests check the loaded URL, the star that shows whether
 * the user has saved the article as a favourite, adding and removing a favourite on the stub
 * server, the banner variant without a star, the login redirect for a visitor with no user, and
 * the share chooser. The from field keeps the caller activity whose started intent next() picks
 * up.
 */
package com.my.baby.sicker.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.google.gson.JsonObject;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.sharesdk.NewsModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailTest extends JobBase {
    private Activity from;

    /** The article screen as the news list opens it (NewsDetailActivity.start) for the seeded news row id. */
    private NewsDetailActivity article(int id) throws Exception {
        NewsModel model = new NewsModel();
        // Seeded news rows are numbered from 1 while the list is indexed from 0, hence id - 1; the
        // row's JSON text fills the model.
        model.setDatas(server.rows("news").get(id - 1).toString());
        from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetailActivity.start(from, model);
        return (NewsDetailActivity) next(from);
    }

    private int star(NewsDetailActivity a) {
        // Reads which drawable the star button shows: star0728 when the article is not a
        // favourite, star when it is.
        return shadowOf(((ImageButton) a.findViewById(R.id.newsBtnRight)).getDrawable()).getCreatedFromResId();
    }

    /** A tap; the frame after it runs too (ButterKnife takes taps again only then). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JsonObject> favourites() {
        return server.rows("collections");
    }

    @Test
    public void showsThePageAndTheServersStarThenAddsAndRemovesAFavourite() throws Exception {
        login();
        NewsDetailActivity a = article(2);
        // The page URL is built from the news id, here 2.
        assertEquals("http://www.app-server.example/news/2.html", shadowOf((WebView) a.findViewById(R.id.news_detail_web)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.newsBtnRight).getVisibility());
        assertEquals(R.drawable.star0728, star(a));

        int before = favourites().size();
        tap(a, R.id.newsBtnRight);
        idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.star, star(a));
        assertEquals(before + 1, favourites().size());
        // The new favourite row is appended at index before, and its keyId is the article's id.
        assertEquals("2", favourites().get(before).get("keyId").getAsString());

        tap(a, R.id.newsBtnRight);
        idle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.star0728, star(a));
        // A second tap removes the favourite, so the count returns to its starting value.
        assertEquals(before, favourites().size());
    }

    @Test
    public void aFavouriteShowsTheFullStar() throws Exception {
        login();
        // The seeded favourites include article 4, so the screen opens with the full star.
        assertEquals(R.drawable.star, star(article(4)));
    }

    @Test
    public void bannerArticleOpensItsLinkWithoutStar() throws Exception {
        NewsModel ad = new NewsModel();
        ad.setDatas(server.rows("ads").get(0).toString());
        from = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing false for the collect flag hides the star button entirely.
        NewsDetailActivity.startWithCollect(from, ad, false);
        NewsDetailActivity a = (NewsDetailActivity) next(from);
        assertEquals("http://www.app-server.example/ad/501.html", shadowOf((WebView) a.findViewById(R.id.news_detail_web)).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.newsBtnRight).getVisibility());
    }

    @Test
    public void starWithoutUserOpensLogin() throws Exception {
        NewsDetailActivity a = article(2);
        // With no user logged in, the star starts the login screen and closes the article.
        tap(a, R.id.newsBtnRight);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void sharesTheArticleThroughTheShareSheet() throws Exception {
        NewsDetailActivity a = article(2);
        tap(a, R.id.newsShare);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is wrapped in a chooser; it must contain the article's URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.app-server.example/news/2.html"));
    }
}
