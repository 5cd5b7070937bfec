/*
 * Declares what a calendar screen relies on. It exposes the builder and a LiveData stream of
 * CalendarState, and accepts new selected dates and a new maximumDaysScope.
 */
package com.pelratra.android.common.calendar.ui

import androidx.lifecycle.LiveData
import calendaritems.CalendarState
import dates.ActiveDateEndpoint
import com.pelratra.android.common.calendar.legacy.CalendarBuilder
import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import java.time.LocalDate

internal interface CalendarController {
    val calendarManager: CalendarBuilder
    /**
     * All four parameters default to null, so a caller passes only the values it has.
     */
    fun onDatesSelected(
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        activeHandler: CalendarSide? = null,
        activeType: ActiveDateEndpoint? = null,
    )

    fun onNewDaysScope(maximumDaysScope: Int)
    val state: LiveData<CalendarState>
}
