/*
 * Snaps a horizontal list so that the child nearest the start edge lines up with the start
 * padding. findSnapView picks that child, and calculateDistanceToFinalSnap returns the x distance
 * to scroll, with y always 0. Both share one cached OrientationHelper.
 */
package com.pelratra.android.core.ui.tooling.widget.recyclerview

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class StartSnapHelper : LinearSnapHelper() {
    private lateinit var orientationHelper: OrientationHelper

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return findSnapView(layoutManager, getOrientationHelper(layoutManager))
    }

    // Picks the child whose start edge is closest to the start of the list.
    private fun findSnapView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        var snapView: View? = null
        val childCount = layoutManager.childCount
        // Starting at Int.MAX_VALUE means any child wins the first comparison. The strict
        // less-than keeps the earlier child on ties, and a list with no children yields null.
        var minDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val currentDistance = abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            if (currentDistance < minDistance) {
                minDistance = currentDistance
                snapView = child
            }
        }
        return snapView
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // Example: with a start padding of 16, a child starting at 40 gives 24, so the list
        // scrolls 24 pixels toward the start; a child starting at -30 gives -46.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // The helper is tied to the layout manager it was created with, so it is rebuilt when a
        // different one arrives. It is always a horizontal helper.
        if (::orientationHelper.isInitialized) {
            if (orientationHelper.layoutManager !== layoutManager) {
                orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        } else {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return orientationHelper
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        return intArrayOf(distanceToStart(targetView, getOrientationHelper(layoutManager)), 0)
    }
}
