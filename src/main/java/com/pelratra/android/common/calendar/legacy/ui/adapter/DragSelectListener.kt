package com.pelratra.android.common.calendar.legacy.ui.adapter

import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView

/**
 * The adapter side of a drag-selectable range: DragSelectRecyclerView reads the range ends from
 * it, moves them while a handle is dragged and tells it which handle is held.
 */
interface DragSelectListener : DragSelectRecyclerView.DragCallback {

    val currentPressedHandle: CalendarSide

    val firstRangePosition: Int

    val lastRangePosition: Int

    fun onDraggingReleased()

    fun selectRange(start: Int, end: Int)

    fun setRecyclerView(recyclerView: DragSelectRecyclerView?)
}
