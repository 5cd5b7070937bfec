/*
 * Sets up the calendar's DragSelectRecyclerView as a seven-column grid in which each day item
 * fills one cell and every other item fills a whole row. The adapter is attached on the first
 * global layout, and a one-shot layout-change listener covers the initial scroll if a layout is
 * still pending. Range-handle and spacing decorations are drawn from the view model's selection
 * logic. Only handle releases go back to the view model.
 */
package com.pelratra.android.common.calendar.ui

import adapters.CalendarAdapter
import calendaritems.CalendarDayItem
import viewmodels.CalendarViewModel
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView
import com.pelratra.android.common.calendar.legacy.ui.GridSpacingItemDecoration
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarRangeHandles
import com.pelratra.android.common.calendar.utilities.FlexRangeParamsFactory
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback

internal fun DragSelectRecyclerView.bind(viewModel: CalendarViewModel, calendarAdapter: CalendarAdapter) {
    // The adapter is attached only after the first global layout
    lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
    listener = object : OnLayoutCallback<View>(listenedView = this@bind) {
        override fun onLayout() {
            // Removed before assigning so later layouts do not attach the adapter again.
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
            adapter = calendarAdapter
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    // A null animator turns off change animations on item updates.
    itemAnimator = null
    val manager = GridLayoutManager(context, TOTAL_WEEK_DAYS).apply {
        spanSizeLookup = getSpanSizeLookup(calendarAdapter)
    }
    layoutManager = manager
    // The with block puts the factory in scope so its Context extension can be called.
    val itemDecorationParameters = with(FlexRangeParamsFactory) { context.createFlexRangeItemDecoratorParameters() }
    addItemDecoration(CalendarRangeHandles(itemDecoratorParameters = itemDecorationParameters, rangeSelection = viewModel.calendarLogicDelegate))
    addItemDecoration(GridSpacingItemDecoration(gridColumns = TOTAL_WEEK_DAYS, topSpacing = 0, bottomSpacing = ITEM_DECORATION_BOTTOM_SPACING))
    // Dragging is ignored; only a released handle is reported, with its side.
    addHandleDragCallback(handleDragCallback(viewModel::onDraggingReleased))
    // If the view is already laid out with no layout pending, the scroll happens now; otherwise it
    // waits for the next layout change.
    if (isLaidOut && !isLayoutRequested) {
        // A null position means no initial scroll.
        viewModel.getInitialScrollPosition(calendarAdapter.currentList)?.let {
            manager.scrollToPositionWithOffset(it, TOP_OFFSET)
        }
    } else {
        // Defer the initial scroll until the next layout pass
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed first so the initial scroll runs on one layout pass only.
                view.removeOnLayoutChangeListener(this)
                viewModel.getInitialScrollPosition(calendarAdapter.currentList)?.let {
                    manager.scrollToPositionWithOffset(it, TOP_OFFSET)
                }
            }
        })
    }
}

private fun getSpanSizeLookup(adapter: CalendarAdapter) = object : GridLayoutManager.SpanSizeLookup() {
    // With seven columns, a non-day item at position 0 spans 7 and takes the whole row, while each
    // day takes 1. A position outside the list gives null, which is not a day, so it also spans 7.
    override fun getSpanSize(position: Int) = if (adapter.currentList.getOrNull(position) is CalendarDayItem) {
        1
    } else {
        TOTAL_WEEK_DAYS
    }
}

private fun handleDragCallback(onHandleReleased: (CalendarSide) -> Unit) = object : DragSelectRecyclerView.DragCallback {
    override fun handleDragged(handle: CalendarSide) {}

    override fun handleReleased(handle: CalendarSide) {
        onHandleReleased(handle)
    }
}

private const val TOTAL_WEEK_DAYS = 7

private const val ITEM_DECORATION_BOTTOM_SPACING = 100
/**
 * Offset for scrollToPositionWithOffset, in pixels from the list's top padding edge to the
 * scrolled-to item.
 */
private const val TOP_OFFSET = 24
