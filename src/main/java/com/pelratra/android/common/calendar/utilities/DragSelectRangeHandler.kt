/*
 * Tracks the selected date range as first and last adapter positions, plus which range handle is
 * being pressed. selectRange stores both positions and, once setRecyclerView has attached a view,
 * tells it to show the handles only when both ends are set. The drag callbacks only change the
 * pressed-handle state.
 */
package com.pelratra.android.common.calendar.utilities

import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView
import com.pelratra.android.common.calendar.legacy.ui.adapter.DragSelectListener

class DragSelectRangeHandler : DragSelectListener {

    private var recyclerView: DragSelectRecyclerView? = null
    /**
     * A value of -1 means that end of the range has no position.
     */
    override var firstRangePosition: Int = -1
        private set
    override var lastRangePosition: Int = -1
        private set
    override var currentPressedHandle: CalendarSide = CalendarSide.NONE
        private set

    private fun toggleItemHandles(firstRangePosition: Int, lastRangePosition: Int) {
        // Does nothing while no recycler view is attached.
        recyclerView?.showHandles(firstRangePosition != -1 && lastRangePosition != -1)
    }

    override fun handleDragged(handle: CalendarSide) {
        currentPressedHandle = handle
    }

    override fun handleReleased(handle: CalendarSide?) {
        // The handle argument is ignored, so any release resets the state to NONE.
        this.currentPressedHandle = CalendarSide.NONE
    }

    override fun onDraggingReleased() {}

    /**
     * Allows for a new range of selected dates
     *
     * @param fromPosition the position of the left side of the range
     * @param toPosition the position of the right side of the range
     */
    override fun selectRange(fromPosition: Int, toPosition: Int) {
        firstRangePosition = fromPosition
        // A missing end position collapses the range to one day: selectRange(5, -1) gives 5..5 and
        // shows the handles, while selectRange(-1, -1) leaves both at -1 and hides them.
        lastRangePosition = if (toPosition == -1) {
            if (fromPosition != -1) {
                fromPosition
            } else {
                toPosition
            }
        } else {
            toPosition
        }
        toggleItemHandles(firstRangePosition, lastRangePosition)
    }

    override fun setRecyclerView(recyclerView: DragSelectRecyclerView?) {
        this.recyclerView = recyclerView
    }

}
