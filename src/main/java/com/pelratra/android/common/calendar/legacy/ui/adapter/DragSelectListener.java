package com.pelratra.android.common.calendar.legacy.ui.adapter;

import com.pelratra.android.common.calendar.legacy.ui.CalendarSide;
import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView;

/**
 * The adapter side of a drag-selectable range: DragSelectRecyclerView reads the range ends from
 * it, moves them while a handle is dragged and tells it which handle is held.
 */
public interface DragSelectListener extends DragSelectRecyclerView.DragCallback {

    CalendarSide getCurrentPressedHandle();

    int getFirstRangePosition();

    int getLastRangePosition();

    void onDraggingReleased();

    void selectRange(int start, int end);

    void setRecyclerView(DragSelectRecyclerView recyclerView);
}
