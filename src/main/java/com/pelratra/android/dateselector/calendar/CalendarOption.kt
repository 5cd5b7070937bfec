package com.pelratra.android.dateselector.calendar

import java.time.LocalDate

/**
 * Contains the logic and customized UI of a calendar option.
 */
interface CalendarOption {
    /**
     * Assigned by the owner, and may stay null. Options read the current dates and flex choices
     * through it.
     */
    var parent: DateSelectionSource?

    val layoutId: Int

    val showDates: Boolean

    fun onStartDateUpdated(startDate: LocalDate)

    fun onEndDateUpdated(endDate: LocalDate?)
}
