/*
 * Shows a vertical, snapping picker wheel over a list of item views and reports where it lands.
 * Touch goes through the GestureDetector: a drag calls doScroll directly, and a fling or snap
 * drives the Scroller, which computeScroll turns into doScroll steps. doScroll keeps offset
 * smaller than one item height by moving currentItem through setCurrentItem, and that call also
 * notifies the changing listeners. A turn ends when snap finds nothing left to move and clears the
 * scrolling flag that startScrolling set. onMeasure must run before any scroll, because itemHeight
 * divides every offset.
 */
package com.melnoTix.view.calender.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.melnoTix.view.calender.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's items with the current item in the middle between two lines.
 * A drag or fling turns it; when it comes to rest it snaps to the nearest item. Each change of
 * the current item is reported to the changing listeners, and the start and end of a turn to the
 * scrolling listeners. A cyclic wheel runs on past its last item to the first.
 */
public class WheelView extends View {

    /**
     * Length of the snap animation in milliseconds, as Scroller.startScroll takes it.
     */
    private static final int SNAP_DURATION = 300;

    private WheelTextAdapter adapter;
    private final List<View> items = new ArrayList<View>();
    /**
     * Index into items of the row drawn between the two lines; held in 0..size-1 whenever items is
     * not empty.
     */
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private int itemHeight;
    /** How far the items are moved from rest, in px; positive moves them down. */
    private float offset;
    /**
     * True from the first drag or fling of a turn until snap settles it, so each turn reports
     * started and finished once.
     */
    private boolean scrolling;
    /**
     * Scroller Y already passed to doScroll; every fling or snap starts from 0, so this is reset
     * to 0 before each one.
     */
    private int lastScrollY;
    private final Scroller scroller;
    private final GestureDetector detector;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector report the scroll and fling that
                // follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The first scroll of a turn notifies the listeners; later calls in the same turn
                // do nothing.
                startScrolling();
                // distanceY is the previous Y minus the current Y, so it is negated to make a
                // downward drag a positive offset.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The Y limits are far beyond any real travel, so the fling runs out on its own
                // speed; computeScroll then passes each step to doScroll.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        // Every item view is built once, up front, from the adapter; drawing only reuses these
        // views.
        items.clear();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            items.add(adapter.getItem(i, null, null));
        }
        // Any fling or snap is stopped and the offset cleared so the new items start at rest.
        scroller.forceFinished(true);
        offset = 0;
        // Keeps currentItem inside the new list without notifying listeners; an empty adapter
        // leaves it at 0.
        if (currentItem >= items.size()) {
            currentItem = Math.max(0, items.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Empty wheel or an out-of-range index is ignored, with no reset and no notification.
        if (items.isEmpty() || index < 0 || index >= items.size()) {
            return;
        }
        // The offset is cleared even when the index does not change, so doScroll must restore its
        // remainder after this call.
        offset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        itemHeight = 0;
        // Items are measured with no limit so the tallest and widest item set the row height and
        // the width.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View item : items) {
            item.measure(unspecified, unspecified);
            width = Math.max(width, item.getMeasuredWidth());
            itemHeight = Math.max(itemHeight, item.getMeasuredHeight());
        }
        // Asks for visibleItems rows, e.g. 5 rows of 40 px gives 200 px, and resolveSize lets the
        // parent cap it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int width = getWidth();
        // Top of the centre row, between the two lines; rows above and below are placed from here
        // in steps of itemHeight.
        int centerTop = (getHeight() - itemHeight) / 2;
        // One extra row on each side, e.g. 5 visible gives -3..3, so rows sliding in while offset
        // is non-zero are already drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // A wheel that is not cyclic leaves blank the slots past its ends; a cyclic one wraps
            // them with itemAt.
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            index = itemAt(index);
            // Text sizes change between draws (the selection is drawn larger), so lay out again.
            View item = items.get(index);
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            item.layout(0, 0, width, item.getMeasuredHeight());
            canvas.save();
            // Row i is shifted by the live offset and centred in its slot by half the gap between
            // itemHeight and its own height.
            canvas.translate(0, centerTop + i * itemHeight + offset + (itemHeight - item.getMeasuredHeight()) / 2);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            // A touch-down stops any running fling or snap, and keeps the parent from taking the
            // gesture for its own scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Snapping here only when the lift did not start a fling and nothing is moving; a fling
        // snaps later from computeScroll.
        if (!detector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            snap();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Scroller positions are totals from 0, so only the change since the last frame is
            // passed on.
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished()) {
                // When the Scroller stops, snap either starts one short correcting scroll or ends
                // the turn.
                snap();
            } else {
                invalidate();
            }
        }
    }

    private void startScrolling() {
        // The flag keeps listeners from hearing a second start within one turn.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves the items by dy px; each whole item passed moves the current item by one. */
    private void doScroll(float dy) {
        offset += dy;
        // Truncates toward zero, so only whole rows move currentItem: with itemHeight 40, offset
        // 30 plus dy 25 is 55, giving 1 step and a remainder of 15.
        int steps = (int) (offset / itemHeight);
        float rest = offset - steps * itemHeight;
        // A positive offset brings earlier items down to the centre, so the index moves by minus
        // steps; in the example above item 3 becomes item 2.
        setCurrentItem(itemAt(currentItem - steps));
        offset = rest;
        // A wheel that is not cyclic stops at its ends.
        if (!cyclic && ((currentItem == 0 && offset > 0) || (currentItem == items.size() - 1 && offset < 0))) {
            offset = 0;
        }
        invalidate();
    }

    /** The item at index, counted round a cyclic wheel or held to the ends of another. */
    private int itemAt(int index) {
        int count = items.size();
        if (cyclic) {
            // Wraps negatives too: with 5 items, -1 gives (-1 + 5) % 5 = 4 and 7 gives (2 + 5) % 5
            // = 2.
            return (index % count + count) % count;
        }
        // Without wrapping the same inputs are held at the ends: -1 gives 0 and 7 gives 4.
        return Math.max(0, Math.min(count - 1, index));
    }

    /** Turns the wheel to the nearest item, then reports that scrolling finished. */
    private void snap() {
        // Rounds to the nearest row: with itemHeight 40, offset 25 gives 1 step and -15 gives 0.
        int steps = Math.round(offset / itemHeight);
        // Pixels still to move: 1 * 40 - 25 = 15 for the first case and 15 for the second; either
        // starts an animation and returns.
        int distance = Math.round(steps * itemHeight - offset);
        if (distance != 0) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, distance, SNAP_DURATION);
            invalidate();
            return;
        }
        // Reached only at rest with offset already whole, so steps is normally 0 and this leaves
        // the item as it is.
        setCurrentItem(itemAt(currentItem - steps));
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
