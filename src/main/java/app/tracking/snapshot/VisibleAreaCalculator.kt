package app.tracking.snapshot

import android.graphics.Rect
import android.view.View

/** Measures how much of a view is on screen. */
class VisibleAreaCalculator {

    /**
     * The share of the view's area that is on screen, from 0 (hidden, detached or not laid out)
     * to 1 (fully shown).
     */
    fun visibleFraction(view: View): Float {
        val area = view.width.toLong() * view.height
        if (area <= 0 || !view.isShown) return 0f
        val visible = Rect()
        if (!view.getLocalVisibleRect(visible)) return 0f
        return (visible.width().toLong() * visible.height()).toFloat() / area
    }
}
