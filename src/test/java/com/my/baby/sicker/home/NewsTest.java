/*
 * Drives the news tab of the main screen against the stub server. newsTab() opens MainActivity,
 * empties its queue of started screens, clicks the bottom-bar news button and keeps the
 * NewsFragment it finds in a field. title() and row() then read from that fragment. Each click is
 * followed by idle(), so the server's pages reach the presenter's adapter before anything is
 * asserted. The tests cover the first category page and its paging, switching categories, opening
 * an article, and favourites, which need a login.
 */
package com.my.baby.sicker.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.core.activity.NewsDetailActivity;
import com.my.baby.sicker.news.View.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.sharesdk.NewsModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends JobBase {
    private FragmentActivity main;
    private NewsFragment news;

    /** The news tab, as a user reaches it from the bottom bar. */
    private View newsTab() throws Exception {
        main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // getNextStartedActivity() removes the intent it returns, so this empty loop drains every
        // intent queued so far. Later checks of the next started screen then see only what the
        // test's own clicks started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login the program offers once when no user is saved
        }
        main.findViewById(R.id.doctor_btn_news).performClick();
        idle();
        // If no NewsFragment is attached, news stays null and getView() throws; if several are
        // attached, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof NewsFragment)
                news = (NewsFragment) f;
        return news.getView();
    }

    private void tap(View tab) throws Exception {
        tab.performClick();
        idle();
    }

    private String title(int position) {
        // Reads the presenter's adapter rather than the RecyclerView, so positions that are not
        // laid out yet still give their model.
        return ((NewsModel) news.getPresenter().getAdapter().getItem(position)).getTitle();
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = news.getListView().getRecyclerView();
        // findViewHolderForAdapterPosition returns null for positions without a bound view, so the
        // list is scrolled and the main looper run first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void categoriesPageWithTheFirstRowBig() throws Exception {
        View root = newsTab();
        assertEquals("健康科普", ((TextView) root.findViewById(R.id.tvTopTitle)).getText().toString());
        assertTrue(root.findViewById(R.id.news_menu_item1).isSelected());
        assertEquals(20, news.getPresenter().getAdapter().getCount());
        assertEquals("孕早期的饮食建议", ((TextView) row(0).itemView.findViewById(R.id.news_head_title)).getText().toString());
        // Glide keeps its request in the view's tag; the private model field of GenericRequest
        // holds the source the image was requested from.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("http://www.clinic.example/OscInterface/img/n1.png", model.get(row(0).itemView.findViewById(R.id.news_head).getTag()));
        // Row 1 uses the news_title view while row 0 uses news_head_title, so the first row has a
        // layout of its own.
        assertEquals(title(1), ((TextView) row(1).itemView.findViewById(R.id.news_title)).getText().toString());

        RecyclerView list = news.getListView().getRecyclerView();
        // Scrolling to position 19, the last of 20, makes the list ask for the next page; after
        // idle() the count of 21 shows that page brought one item.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(21, news.getPresenter().getAdapter().getCount());
        assertEquals("产后恢复", title(20));

        // A category tab replaces the list instead of adding to it: the second category holds only
        // one item.
        tap(root.findViewById(R.id.news_menu_item2));
        assertEquals(1, news.getPresenter().getAdapter().getCount());
        assertEquals("产检时间表", title(0));
        tap(root.findViewById(R.id.news_menu_item3));
        assertEquals("新生儿洗澡要点", title(0));
    }

    @Test
    public void rowOpensTheArticle() throws Exception {
        newsTab();
        row(2).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(title(2), ((NewsModel) detail.getSerializableExtra("model")).getTitle());
    }

    @Test
    public void favouritesNeedALoginAndListTheUsersOwn() throws Exception {
        View root = newsTab();
        tap(root.findViewById(R.id.news_menu_item8));
        // With no user saved (freshProcess closes the user database), favourites starts
        // LoginActivity instead of loading a list.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // login() stores the user as the app does, so the second tap loads the server's two
        // favourites for that user.
        login();
        tap(root.findViewById(R.id.news_menu_item8));
        assertTrue(root.findViewById(R.id.news_menu_item8).isSelected());
        assertEquals(2, news.getPresenter().getAdapter().getCount());
        assertEquals("新生儿洗澡要点", ((TextView) row(0).itemView.findViewById(R.id.news_title)).getText().toString());
        assertEquals("孕吐怎么办", title(1));
    }
}
