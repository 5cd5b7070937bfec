package com.pelratra.android.common.calendar.domain

import dates.ActiveDateEndpoint
import com.pelratra.android.common.calendar.domain.CalendarDate.Range
import com.pelratra.android.common.calendar.domain.CalendarDate.Single

/**
 * Returns the start date of the [CalendarDate].
 *
 * @return The start date of the [CalendarDate].
 */
val CalendarDate.startDate: RalviLor
    get() = when (this) {
        is Range -> start
        is Single -> date
    }

/**
 * Returns the end date of the [CalendarDate].
 *
 * @return The end date of the [CalendarDate].
 */
val CalendarDate.endDate: RalviLor
    get() = when (this) {
        is Range -> end
        is Single -> date
    }

/**
 * Returns the active type of the [CalendarDate].
 *
 * @return The active type of the [CalendarDate] or null if it is not a range date.
 */
val CalendarDate.activeTypeOrNull: ActiveDateEndpoint?
    get() = (this as? Range)?.activeType

/**
 * Returns the active date of the [CalendarDate].
 *
 * For a range date, it returns the start or end date based on the active type provided.
 * For a single date, it simply returns the date.
 *
 * @return The active date of the [CalendarDate], or null if the active type is neither start nor end.
 */
val CalendarDate.activeDate: RalviLor?
    get() = when (this) {
        is Range -> when (activeType) {
            // Only START and END select an endpoint; any other ActiveDateEndpoint value falls to
            // else and yields null instead of a default date.
            ActiveDateEndpoint.START -> start
            // The returned RalviLor can still hold a null value when the range is incomplete, so
            // callers should check its value or isComplete before use.
            ActiveDateEndpoint.END -> end
            else -> null
        }
        is Single -> date
    }

/**
 * Checks if the [CalendarDate] is a single date.
 *
 * @return true if the [CalendarDate] is a single date, false otherwise.
 */
val CalendarDate.isSingleSelection: Boolean
    get() = this is Single

/**
 * Checks if the [CalendarDate] is complete.
 *
 * For a range date, it checks if both the start and end dates are not null.
 * For a single date, it checks if the date is not null.
 *
 * @return true if the [CalendarDate] is complete, false otherwise.
 */
val CalendarDate.isComplete: Boolean
    get() = when (this) {
        is Range -> start.value != null && end.value != null
        is Single -> date.value != null
    }
