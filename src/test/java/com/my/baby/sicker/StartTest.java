/*
 * Follows a first start and a later start of the app against the StubServer. On a first start the
 * launcher chain ends on the guide; the enter button on its last page opens the main screen, whose
 * visible home tab lists the server's news. A second launch goes from the flash screen straight to
 * the main screen. It uses LaunchApp's start and open, and it takes the expected first title from
 * the server's "news" rows.
 */
package com.my.baby.sicker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.my.baby.sicker.core.activity.FlashActivity;
import com.my.baby.sicker.core.activity.GuidePageActivity;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.home.View.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.NewsModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each run starts from JobBase's fresh process state and a new server.
 */
public class StartTest extends JobBase {

    @Test
    public void firstStartShowsTheGuideThenTheHomeTabAndALaterStartSkipsTheGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // On a first start, the screens that open by themselves end at the guide.
        Activity guide = LaunchApp.start(app);
        assertTrue(guide instanceof GuidePageActivity);

        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_imageViewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.guide_enter).performClick();
        Activity main = LaunchApp.open(shadowOf(guide).getNextStartedActivity());
        assertTrue(main instanceof MainActivity);

        HomeFragment home = null;
        // Only a visible HomeFragment counts, and the loop keeps the last one found; if none is
        // visible, home stays null and the next line throws.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && fragment.isVisible())
                home = (HomeFragment) fragment;
        }
        RecyclerArrayAdapter adapter = home.getPresenter().getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++)
            titles.add(((NewsModel) adapter.getItem(i)).getTitle());
        // The home tab must hold exactly ten items, and the first must match the server's first
        // news row, so the server's order is kept.
        assertEquals(10, titles.size());
        assertEquals(server.rows("news").get(0).get("title").getAsString(), titles.get(0));

        // Opened directly rather than through start, so the intent it starts can be checked
        // without being opened.
        Activity flash = LaunchApp.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(flash instanceof FlashActivity);
        Intent next = shadowOf(flash).getNextStartedActivity();
        // The guide has been seen, so the flash screen goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
