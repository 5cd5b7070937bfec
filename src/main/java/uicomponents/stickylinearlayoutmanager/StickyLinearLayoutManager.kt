/*
 * Extends the linear layout manager so that adapter items marked as StickyHeader are tracked and
 * passed to a header decoration, which pins them while the list scrolls. After each layout pass it
 * rescans the provider's data and records each header's position and elevate flag. It then gives
 * that list, together with the visible header views, to the decoration. Any scroll that actually
 * moves content refreshes the decoration again. The decoration and helper are created in
 * onAttachedToWindow, and every call into them is null-safe, so nothing happens before attach.
 */
package uicomponents.stickylinearlayoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import wn.AdapterDataSource
import wn.HeaderDecoration
import wn.RecyclerHelper
import wn.StickyHeader
import kotlin.math.absoluteValue

class StickyLinearLayoutManager(
        context: Context,
        private val mHeaderProvider: AdapterDataSource,
        orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false) :
        LinearLayoutManager(context, orientation, reverseLayout) {

    private var headerDecoration: HeaderDecoration? = null
    private var recyclerHelper: RecyclerHelper? = null
    /**
     * A value of -1 means no elevation; any positive dp value is passed on unchanged.
     */
    private var headerElevation = -1

    /** <Position, ElevateHeader> */
    private val headerElevations = mutableListOf<Pair<Int, Boolean>>()

    private fun updateHeaderElevations() {
        lostHeads()
        headerDecoration?.setHeaderElevations(headerElevations)
    }

    /**
     * The list is cleared first so that stale positions never survive; if the provider returns
     * null, the list stays empty. For example, data [header, item, header that elevates] yields
     * [(0,false),(2,true)].
     */
    private fun lostHeads() {
        headerElevations.clear()
        mHeaderProvider.getAdapterData()?.let { data ->
            headerElevations.addAll(data.mapIndexed { index, obj ->
                if (obj is StickyHeader) {
                    index to obj.getElevateHeader()
                } else {
                    null
                }
            }.filterNotNull())
        }
    }

    /**
     * Maps adapter position to view for attached children whose position is in headerElevations.
     * Each child runs a linear search of that list.
     */
    private fun collectHeaderViews(): Map<Int, View> {
        val visibleHeaders = mutableMapOf<Int, View>()
        (0 until childCount).forEach { index ->
            val view = getChildAt(index)
            val position = getChildAt(index)?.let { getPosition(it) }
            if (view != null && position != null && (headerElevations.find {
                        it.first == position
                    } != null)) {
                visibleHeaders[position] = view
            }
        }
        return visibleHeaders
    }

    private fun updateStickyHeaders() {
        // The orientation is set again on every call so the decoration follows changes to it.
        // fullyVisible is true only when item 0 is completely on screen.
        headerDecoration?.run {
            setOrientation(this@StickyLinearLayoutManager.orientation)
            updateStickyHeaders(
                    firstVisibleItemPosition = findFirstVisibleItemPosition(),
                    visibleHeaders = collectHeaderViews(),
                    recyclerHelper = recyclerHelper,
                    fullyVisible = findFirstCompletelyVisibleItemPosition() == 0)
        }
    }

    fun setHeaderElevation(dpElevation: Int) {
        // Any value at or below zero becomes -1; for example, 0 and -3 both give -1, while 8 stays
        // 8.
        headerElevation = if (dpElevation <= 0) -1 else dpElevation
        headerDecoration?.setHeaderElevation(headerElevation)
    }

    fun setElevateHeaders(elevateHeaders: Boolean) {
        // Turning elevation on uses a fixed value of 5.
        setHeaderElevation(if (elevateHeaders) 5 else -1)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerHelper = RecyclerHelper(view)
        // The decoration is created with the current elevation, so a value set before attach is
        // kept.
        headerDecoration = HeaderDecoration(view).also {
            it.setHeaderElevation(headerElevation)
        }
        // Headers already found by an earlier layout are restored to the new decoration at once.
        if (headerElevations.size > 0) {
            headerDecoration?.setHeaderElevations(headerElevations)
            updateStickyHeaders()
        }
        super.onAttachedToWindow(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        headerDecoration?.detach()
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Order matters: the elevations are rebuilt before the visible headers are collected,
        // because collectHeaderViews filters children against that list.
        updateHeaderElevations()
        updateStickyHeaders()
    }

    override fun removeAndRecycleAllViews(recycler: RecyclerView.Recycler) {
        super.removeAndRecycleAllViews(recycler)
        // The decoration's headers are cleared once all views have been recycled.
        headerDecoration?.clear()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val result = super.scrollHorizontallyBy(dx, recycler, state)
        // Only a nonzero scroll distance triggers a refresh, so a scroll stopped at an edge does
        // no header work. Unlike updateStickyHeaders, this path does not reset the orientation.
        if (result.absoluteValue > 0) {
            headerDecoration?.updateStickyHeaders(
                    firstVisibleItemPosition = findFirstVisibleItemPosition(),
                    visibleHeaders = collectHeaderViews(),
                    recyclerHelper = recyclerHelper,
                    fullyVisible = findFirstCompletelyVisibleItemPosition() == 0)
        }
        return result
    }

    override fun scrollToPosition(position: Int) {
        // Always uses an offset of zero, so the target item is aligned to the start edge instead
        // of merely being brought into view.
        super.scrollToPositionWithOffset(position, 0)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val result = super.scrollVerticallyBy(dy, recycler, state)
        // Gets the same refresh as the horizontal scroll path.
        if (result.absoluteValue > 0) {
            headerDecoration?.updateStickyHeaders(
                    firstVisibleItemPosition = findFirstVisibleItemPosition(),
                    visibleHeaders = collectHeaderViews(),
                    recyclerHelper = recyclerHelper,
                    fullyVisible = findFirstCompletelyVisibleItemPosition() == 0)
        }
        return result
    }

}
