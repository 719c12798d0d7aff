/*
 * WheelView calls started at the first drag or fling of a turn and finished after the last snap
 * settles it.
 */
package com.melnoTix.view.calender.view;

/**
 * Told when the user starts turning a WheelView and when it comes to rest on an item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
