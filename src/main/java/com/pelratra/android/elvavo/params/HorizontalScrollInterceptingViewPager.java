package com.pelratra.android.elvavo.params;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A subclass of ViewPager that does not intercept motion if the user is scrolling up or down so that
 * a parent scrollview can take over.
 */
public class HorizontalScrollInterceptingViewPager extends ViewPager {

    private GestureDetectorCompat gestureDetector;

    public HorizontalScrollInterceptingViewPager(Context context) {
        this(context, null);
    }

    public HorizontalScrollInterceptingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.gestureDetector = new GestureDetectorCompat(context, new HorizontalScrollGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Whenever the detector reports the gesture as handled, the parent is told not to
        // intercept for the rest of it. UP and CANCEL release that request. Whether this pager
        // itself intercepts is still left to ViewPager.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (gestureDetector.onTouchEvent(ev)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private class HorizontalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A scroll counts as horizontal only when its x distance is strictly larger: dx 10, dy
            // 4 gives true, and equal distances give false.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false leaves ACTION_DOWN unhandled, so the parent is asked not to
            // intercept only once a horizontal scroll is seen.
            return false;
        }

    }
}
