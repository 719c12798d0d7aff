/*
 * Feeds a ViewPager 1000 month pages, each a GestationCalendarFragment built for its position.
 * getItem keeps at most three fragments in a map keyed by the position string. It tracks the
 * lowest and highest cached positions, both starting at 500, and evicts one end once the map holds
 * four. getItemPosition always answers POSITION_NONE, so notifyDataSetChanged makes the pager
 * rebuild every page.
 */
package com.my.baby.sicker.gestationManage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.my.baby.sicker.gestationManage.GestationCalendarFragment;
import com.my.baby.sicker.gestationManage.GestationManageActivity;
import com.my.baby.sicker.gestationManage.util.CalendarUtils;

import java.util.HashMap;

public class GestationPagerAdapter extends FragmentStatePagerAdapter {

    private HashMap<String, Fragment> fragmentCache = new HashMap<String, Fragment>();
    private int maxCachedFragments = 3;
    int highestPosition = 500;
    int lowestPosition = 500;

    private GestationManageActivity activity;

    public GestationPagerAdapter(FragmentManager fm, GestationManageActivity activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {

        Fragment fragment = fragmentCache.get("" + i);
        // A cached fragment is reused only while it is not added; an added one is replaced by a
        // new instance under the same key.
        if (fragment == null || fragment.isAdded()) {
            fragment = GestationCalendarFragment.newInstance(i, activity, CalendarUtils.getCalendarAtOffset(i));

            if (i >= highestPosition) {
                highestPosition = i;
            } else if (lowestPosition > i) {
                lowestPosition = i;
            }
            fragmentCache.put("" + i, fragment);

            // With 499, 500 and 501 cached, a request for 502 raises highestPosition to 502, the
            // map holds four, so 499 is removed and lowestPosition becomes 500.
            if (fragmentCache.size() > maxCachedFragments) {
                if (i == highestPosition) {
                    fragmentCache.remove("" + lowestPosition);
                    lowestPosition++;

                } else {
                    fragmentCache.remove("" + highestPosition);
                    highestPosition--;
                }
            }
        }

        return fragment;
    }

    /**
     * The cached fragment for a pager position, or null when it is not cached.
     */
    public Fragment getFragment(int position) {
        return fragmentCache.get("" + position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GestationCalendarFragment fragment = (GestationCalendarFragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public int getCount() {
        return 1000;
    }

}
