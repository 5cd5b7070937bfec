/*
 * Builds a copy of a calendar date in which any non-null start or end argument replaces the old
 * value and any null one keeps it.
 */
package com.pelratra.android.common.calendar.utilities

import dates.ActiveDateEndpoint
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor
import java.time.LocalDate

internal fun CalendarDate.copyWithUpdatedDatesAndSelection(
    startDate: LocalDate?,
    endDate: LocalDate?,
    activeType: ActiveDateEndpoint?,
): CalendarDate = when (this) {
    is CalendarDate.Range -> copy(
        start.updateDateOrKeep(startDate),
        end.updateDateOrKeep(endDate),
        activeType ?: ActiveDateEndpoint.NONE
    )
    is CalendarDate.Single -> copy(date.updateDateOrKeep(startDate))
}

private fun RalviLor.updateDateOrKeep(date: LocalDate?) = copy(value = date ?: this.value)
