package com.pelratra.android.core.ui.tooling.widget.scrollview

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Where a view stands inside the visible part of its scroll view.
 */
object ViewUtils {

    /**
     * True when at least part of [view] shows inside [scrollView]'s visible bounds; false once it
     * has scrolled wholly out of them.
     */
    @JvmStatic
    fun isViewPartiallyVisible(scrollView: NestedScrollView, view: View): Boolean {
        val scrollBounds = Rect()
        scrollView.getHitRect(scrollBounds)
        return view.getLocalVisibleRect(scrollBounds)
    }
}
