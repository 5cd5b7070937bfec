/*
 * A ViewPager that installs a SlowScroller through reflection when it is built, and that treats an
 * IllegalArgumentException during touch interception as declining to intercept.
 */
package com.pelratra.android.elvavo.params.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import com.pelratra.android.core.util.Logger;

import java.lang.reflect.Field;

public class SlowFlingViewPager extends ViewPager {

    public SlowFlingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Swap in a slower scroller through reflection, reusing ViewPager's own interpolator
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);
            // sInterpolator is a static field, so it is read with a null receiver.
            mScroller.set(this, new SlowScroller(getContext(), (Interpolator) sInterpolator.get(null), true));

        } catch (Exception e) {
            // A reflection failure is only reported, and the pager keeps the scroller ViewPager
            // created for itself.
            Logger.crashlytics(e);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is left to the children instead of the exception propagating.
            return false;
        }
    }
}
