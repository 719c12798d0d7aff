/*
 * Full-screen onboarding pager of five images with a row of dot indicators below them. A page
 * listener moves the highlighted dot and, on the last page, swaps the dots for the enter button.
 * Tapping enter stores "openGuide" as true in the "baby" preferences, opens MainActivity and
 * finishes, so the guide is a one-way step. The dots are built while the pages are built, which
 * ties the setup order in initViews to buildPageViews.
 */
package com.my.baby.sicker.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrevia.frame.adapter.ViewListPagerAdapter;
import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.utils.DeviceUtil;
import com.my.baby.sicker.R;

import java.util.ArrayList;

public class GuidePageActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager pager;
    private ImageButton enterButton;
    private int pageCount;
    private LinearLayout pointLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        enterButton.setOnClickListener(this);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // pageCount comes from buildPageViews, which runs in initViews before this
                // listener is bound. With five images, position 4 shows the button and hides the
                // dots.
                if (position == pageCount - 1) {
                    enterButton.setVisibility(View.VISIBLE);
                    pointLayout.setVisibility(View.INVISIBLE);
                }else {
                    enterButton.setVisibility(View.INVISIBLE);
                    pointLayout.setVisibility(View.VISIBLE);
                }
                updatePoints(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initViews() {
        enterButton = (ImageButton) findViewById(R.id.guide_enter);

        pager = (ViewPager) findViewById(R.id.guide_imageViewPager);
        // This lookup must come before buildPageViews, because that method adds the dot views to
        // pointLayout.
        pointLayout = (LinearLayout) findViewById(R.id.guide_point_layout);
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(buildPageViews());
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
    }

    private ArrayList<View> buildPageViews() {
        ArrayList<View> pageViews = new ArrayList<View>();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        int[] ids = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4, R.drawable.guide5};
        // Setting the count here keeps the last-page check in sync with the image array; adding an
        // image needs no other change.
        pageCount = ids.length;

        for (int i = 0; i < ids.length; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            view.setImageResource(ids[i]);
            view.setBackgroundColor(Color.rgb(255, 255, 255));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(view);
        }
        addPointViews(pointLayout, pageViews.size());
        return pageViews;
    }

    private void addPointViews(LinearLayout pointLayout, int size) {
        // Every dot shares one params object: 10dp square with a left margin of 10 raw pixels,
        // since the margin is not passed through dpToPx.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtil.dpToPx(this, 10.0F), DeviceUtil.dpToPx(this, 10.0F));
        params.leftMargin = 10;
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            pointLayout.addView(view);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Highlights the first dot to match the pager's starting item 0.
        updatePoints(0);
    }

    private void updatePoints(int index) {
        int size = pointLayout.getChildCount();
        // Clamps the index into 0..size-1, for example 7 with five dots becomes 4. With no dots
        // the index ends at -1 and the loop does nothing.
        index = index < 0 ? 0 : index;
        index = index >= size ? size - 1 : index;
        for (int i = 0; i < size; i++) {
            if (i == index) {
                ((ImageView) pointLayout.getChildAt(i)).setImageResource(R.drawable.dian1);
            } else {
                ((ImageView) pointLayout.getChildAt(i)).setImageResource(R.drawable.dian2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // commit() writes synchronously, so the flag is stored before MainActivity starts and this
        // screen finishes.
        SharedPreferences preferences = getSharedPreferences("baby", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("openGuide", true);
        editor.commit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuidePageActivity.class));
    }
}
