/*
 * Shows images in a pager that loops and moves on by itself. With two or more items the adapter
 * reports size * LOOPS pages and maps page p to item p % size, so every item repeats along the
 * pager. setData rebuilds the dots, refreshes the adapter, jumps to the middle page, marks its dot
 * and restarts the timer. The advance runnable moves one page on and posts itself again every
 * INTERVAL; it runs while attached to a window and is removed on detach. Images are bound only
 * when a page is created, so the listener must be set before setData.
 */
package com.melnoTix.view.dotLoopViewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image banner: one page per item, a row of dots marking the page shown, and a move to
 * the next page every few seconds. The owner binds each item's image and handles the clicks
 * through OnBindImageAndClickListener.
 */
public class DotLoopViewpager<T> extends FrameLayout {

    /**
     * Milliseconds between automatic page moves, as Handler.postDelayed takes them.
     */
    private static final long INTERVAL = 4000;
    /** Pages the pager holds per item, so it can be swiped on in either direction. */
    private static final int LOOPS = 1000;

    public interface OnBindImageAndClickListener<T> {
        void onClick(T item);

        void onBindImage(T item, ImageView imageView);
    }

    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private final List<T> data = new ArrayList<T>();
    private OnBindImageAndClickListener<T> listener;
    private final Handler handler = new Handler();
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // Moves one page forward with the pager's animation, then schedules itself again, so
            // it runs until removeCallbacks stops it.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public DotLoopViewpager(Context context) {
        this(context, null);
    }

    public DotLoopViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first so the dots row, added after it, is drawn on top at the bottom
        // edge.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(context);
        dotsLayout.setGravity(Gravity.CENTER);
        int padding = dp(6);
        dotsLayout.setPadding(padding, padding, padding, padding);
        addView(dotsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page position is folded back to its item so the matching dot lights up, e.g.
                // page 1501 of 3 items marks dot 1.
                markDot(position % data.size());
            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A single item gets one page and no looping; an empty list gets no pages.
                return data.size() > 1 ? data.size() * LOOPS : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page shows the item at its position modulo the count; with 3 items, page
                // 1502 shows item 2.
                final T item = data.get(position % data.size());
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The click handler keeps the item of this page, and reads the listener at click
                // time, so a later listener still receives clicks.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(item);
                        }
                    }
                });
                // Without a listener at creation the page keeps an empty ImageView until it is
                // built again.
                if (listener != null) {
                    listener.onBindImage(item, imageView);
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so
                // new data replaces the old images.
                return POSITION_NONE;
            }
        });
    }

    public void setonBindImageAndClickListener(OnBindImageAndClickListener<T> listener) {
        this.listener = listener;
    }

    public void setData(List<T> list) {
        // The list is copied, so later changes to the caller's list do not reach the pager until
        // setData is called again.
        data.clear();
        data.addAll(list);
        dotsLayout.removeAllViews();
        // One 7dp dot with 3dp side margins per item, all blank until markDot paints them.
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.setMargins(dp(3), 0, dp(3), 0);
            dotsLayout.addView(dot, params);
        }
        // The adapter learns the new count before the jump below, so the target page exists.
        viewPager.getAdapter().notifyDataSetChanged();
        // Starting mid-way leaves room to swipe back from the first item.
        viewPager.setCurrentItem(data.size() > 1 ? data.size() * LOOPS / 2 : 0, false);
        // LOOPS / 2 is a whole number, so the start page is size * 500 and always shows item 0,
        // e.g. 1500 for 3 items.
        if (!data.isEmpty()) {
            markDot(viewPager.getCurrentItem() % data.size());
        }
        restartTimer();
    }

    private void restartTimer() {
        // Removing first keeps repeated setData or attach calls from stacking several advancing
        // runnables.
        handler.removeCallbacks(advance);
        // With one item or none there is nothing to move to, so no timer runs.
        if (data.size() > 1) {
            handler.postDelayed(advance, INTERVAL);
        }
    }

    private void markDot(int index) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            // A new oval is made for each dot on every call; the chosen dot gets full alpha and
            // the rest half.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
            dotsLayout.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Truncates to whole pixels: at density 2, dp(7) is 14 and at density 1.5, dp(7) is 10.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer when the view returns to a window, since detaching removed it.
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the advancing while detached so no page moves are posted for a view that is off
        // screen.
        handler.removeCallbacks(advance);
    }
}
