/*
 * ViewPager whose swipe paging can be turned off. While canScroll is false, both touch handlers
 * return false without calling the superclass, so the pager neither steals gestures from children
 * nor pages on a swipe.
 */
package com.velbezo.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager
{
    public boolean canScroll;

    public CustomViewPager(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.canScroll = true;
    }

    /**
     * With canScroll false the short-circuit skips super, so child views keep the gesture.
     */
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        return this.canScroll && super.onInterceptTouchEvent(motionEvent);
    }

    public boolean onTouchEvent(final MotionEvent motionEvent) {
        return this.canScroll && super.onTouchEvent(motionEvent);
    }

    /**
     * Only touch handling reads this flag, so setCurrentItem still changes pages while it is
     * false.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
