/*
 * Shows the calendar as a vertical RecyclerView backed by a CalendarAdapter. A new adapter is
 * built each time setDateRange() runs, using the stored first day of week, so a first-day value
 * set earlier is not lost. refreshSelection() and scrollToDate() cast the current adapter, so
 * setDateRange() has to come before them.
 */
package com.cf.flightsearch.calendar.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cf.flightsearch.calendar.adapter.CalendarAdapter;
import com.cf.flightsearch.utilites.DateUtils;

import java.util.Calendar;

public class CalendarListView extends RecyclerView {
    /**
     * Monday until setFirstDayOfWeek changes it; used for every adapter created later.
     */
    private int firstDayOfWeek = Calendar.MONDAY;

    public CalendarListView(Context context) {
        this(context, null);
    }

    public CalendarListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        RecyclerView.Adapter adapter = getAdapter();
        // Before setDateRange there is no adapter, so the value is only stored and passed in
        // later.
        if (adapter != null) {
            ((CalendarAdapter) adapter).setFirstDayOfWeek(firstDayOfWeek);
        }
    }

    public void setDateRange(Calendar startDate, Calendar endDate) {
        // The calls clone both bounds and normalize the copies, not the caller's Calendar objects,
        // and the new adapter replaces any earlier one.
        setAdapter(new CalendarAdapter(getContext(), firstDayOfWeek, DateUtils.normalize((Calendar) startDate.clone()), DateUtils.normalize((Calendar) endDate.clone())));
    }

    public void refreshSelection(Calendar startDate, Calendar endDate) {
        ((CalendarAdapter) getAdapter()).setSelectedRange(startDate, endDate);
    }

    public void scrollToDate(Calendar startDate) {
        // A null date leaves the scroll position as it is.
        if (startDate != null) {
            CalendarAdapter adapter = (CalendarAdapter) getAdapter();
            a(adapter.positionOf(DateUtils.normalize(startDate)));
        }
    }
}
