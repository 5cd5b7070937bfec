/*
 * Holds drag-selection state for a RecyclerView adapter: the first and last selected positions and
 * which calendar handle is pressed. Each change rebuilds all rows. The view is reached through
 * setRecyclerView, and until that is called the handle toggling is skipped.
 */
package com.pelratra.android.common.calendar.legacy.ui.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.common.calendar.legacy.ui.CalendarSide;
import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView;

@SuppressLint("NotifyDataSetChanged")
public abstract class DragSelectAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements DragSelectListener {

    private DragSelectRecyclerView recyclerView;
    protected CalendarSide currentPressedCalendarHandle = CalendarSide.NONE;
    /**
     * -1 means no position is set.
     */
    private int firstRangePosition = -1;
    private int lastRangePosition = -1;

    private void toggleItemHandles(int from, int to) {
        if (recyclerView != null) {
            // Handles show only when both ends are set; selectRange(-1, 7) hides them.
            recyclerView.showHandles(from != -1 && to != -1);
        }
    }

    @Override
    public CalendarSide getCurrentPressedHandle() {
        return currentPressedCalendarHandle;
    }

    @Override
    public int getFirstRangePosition() {
        return firstRangePosition;
    }

    @Override
    public int getLastRangePosition() {
        return lastRangePosition;
    }

    @Override
    public void handleDragged(CalendarSide calendarHandle) {
        currentPressedCalendarHandle = calendarHandle;
    }

    @Override
    public void handleReleased(CalendarSide calendarHandle) {
        // Resetting to NONE before notifying makes rows redraw without a pressed handle.
        currentPressedCalendarHandle = CalendarSide.NONE;

        notifyDataSetChanged();
    }

    @Override
    public void onDraggingReleased() {
        notifyDataSetChanged();
    }

    @Override
    public void selectRange(int start, int end) {
        firstRangePosition = start;
        // An unset end with a set start makes a one-item range: selectRange(5, -1) stores 5 and 5
        // and shows handles.
        lastRangePosition = (end == -1 && start != -1) ? start : end;

        toggleItemHandles(firstRangePosition, lastRangePosition);

        notifyDataSetChanged();
    }

    @Override
    public void setRecyclerView(DragSelectRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
