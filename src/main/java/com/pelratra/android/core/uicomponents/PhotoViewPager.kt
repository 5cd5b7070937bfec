package com.pelratra.android.core.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.pelratra.android.common.ui.widget.KayakViewPager

/**
 * A custom ViewPager which overrides onInterceptTouchEvent to ignore an IllegalArgumentException thrown while
 * intercepting touch events.
 */
class PhotoViewPager(context: Context?, attrs: AttributeSet?) : KayakViewPager(context!!, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(event)
        } catch (ex: IllegalArgumentException) {
            // Returning false declines to intercept, so the event goes on to child views instead
            // of crashing.
            return false
        }

    }
}
