package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class VisiblePositionsFinder {

    /**
     * Returns a list of integers that indicates in which position of a recyclerview is a visible
     * view. The visibility of the provided [recyclerView] view is determined by a percentage
     * threshold provided on [offsetPercentage] param.
     *
     * For reference:
     *  - in general, we define 0% as visible and 100% as fully visible (visibility applies for each item)
     *
     * @param recyclerView recyclerview where we want to search for visibility.
     * @param offsetPercentage threshold of percentage to consider visible
     * @return list of integers marking visible positions
     */
    fun getVisiblePositionsBy(recyclerView: RecyclerView, offsetPercentage: Int): Iterable<Int> {
        // Thresholds outside 0..100 throw IllegalArgumentException; the layout manager check below
        // throws IllegalStateException.
        require(offsetPercentage in 0..100) { "Offset must be in the percentage range: $offsetPercentage" }
        val layoutManager = recyclerView.layoutManager
        check(layoutManager is LinearLayoutManager) {
            "LinearLayoutManager is needed for measure the view visibility."
        }

        val firstVisiblePosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition: Int = layoutManager.findLastVisibleItemPosition()
        // No laid-out items, an inverted range, or a last position at or past the adapter's count
        // (a null adapter counts as zero) yields an empty result.
        if (firstVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition == RecyclerView.NO_POSITION ||
            firstVisiblePosition > lastVisiblePosition ||
            lastVisiblePosition >= (recyclerView.adapter?.itemCount ?: 0)
        ) {
            return emptyList()
        }

        val recyclerRect = Rect().apply { recyclerView.getGlobalVisibleRect(this) }
        return (firstVisiblePosition..lastVisiblePosition).filter { position ->
            val child = layoutManager.findViewByPosition(position) ?: return@filter false
            val height = child.height
            // Zero-height children count as not visible, which also keeps the division below from
            // dividing by zero.
            if (height <= 0) return@filter false

            val viewRect = Rect().apply { child.getGlobalVisibleRect(this) }
            // A child touching or crossing the list's bottom is measured from its top to that
            // bottom. Any other child is measured from the list's top to its own bottom.
            val visibleHeight = if (viewRect.bottom >= recyclerRect.bottom) {
                recyclerRect.bottom - viewRect.top
            } else {
                viewRect.bottom - recyclerRect.top
            }
            // Integer percent capped at 100, e.g. 150 visible px of a 200 px child gives 75.
            val visibilityPercentage = min((visibleHeight * 100) / height, 100)
            visibilityPercentage >= offsetPercentage
        }
    }
}
