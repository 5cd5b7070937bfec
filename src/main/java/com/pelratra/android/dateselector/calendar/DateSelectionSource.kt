/*
 * Exposes the selected start and end dates and their flex options, each possibly null; calendar
 * options read these through their parent property.
 */
package com.pelratra.android.dateselector.calendar

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import java.time.LocalDate

/**
 * Source of the selected dates and flex options.
 */
interface DateSelectionSource {
    /**
     * FlexCalendarOption passes this value, or null when no parent is set, into the departure
     * FlexOptionsViewModel.
     */
    fun getStartDate(): LocalDate?

    fun getEndDate(): LocalDate?

    fun getFlexStartOption(): DatePickerFlexibleDateOption?

    fun getFlexEndOption(): DatePickerFlexibleDateOption?
}
