package com.pelratra.android.core.ui.tooling.widget.scrollview

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Where a view stands inside the visible part of its scroll view.
 */
object ViewUtils {

    /**
     * True when some, but not all, of [view]'s height shows inside [scrollView]'s visible bounds.
     * A view wholly on screen or wholly off screen is not partially visible.
     */
    @JvmStatic
    fun isViewPartiallyVisible(scrollView: NestedScrollView, view: View): Boolean {
        val visibleRect = Rect()
        // The part of the view left after its parents' clipping, the scroll view's viewport included.
        if (!scrollView.isShown || !view.getLocalVisibleRect(visibleRect)) {
            return false
        }
        return visibleRect.height() < view.height
    }
}
