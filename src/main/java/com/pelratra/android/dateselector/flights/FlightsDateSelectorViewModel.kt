/*
 * Differs from CalendarViewModel only in describing calendar days as flight days; selection and
 * prices come from the superclass. It is built either from CalendarViewModelParameters or from the
 * separate calendar settings.
 */
package com.pelratra.android.dateselector.flights

import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.dateselector.calendar.CalendarOption
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

/**
 * The calendar of the flight date selector: departure and return, with flexible-date options.
 */
class FlightsDateSelectorViewModel : CalendarViewModel {

    /**
     * Picks the flight wording for each day's content description.
     */
    override fun getContentDescription(): CalendarDayDescriptionType = CalendarDayDescriptionType.FLIGHTS

    /**
     * The options selector defaults to null, so callers may leave it out.
     */
    constructor(parameters: CalendarViewModelParameters, calendarOptionsSelector: CalendarOption? = null) :
        super(parameters, calendarOptionsSelector)

    /**
     * The arguments go to the superclass unchanged and in the same order, so they must match its
     * constructor; only endDate and the selector may be null.
     */
    constructor(
        startDate: LocalDate,
        minStartDate: LocalDate,
        endDate: LocalDate?,
        maxEndDate: LocalDate,
        buzzRequest: BuzzRequest?,
        buzzShown: Boolean,
        isColorCodedCalendarEnabled: Boolean?,
        showColorCodedLegend: Boolean,
        maximumDaysScope: Int,
        disableDaysOutsideMaximumScope: Boolean,
        singleDateSelection: Boolean,
        allowSameTravelDates: Boolean,
        calendarOptionsSelector: CalendarOption?,
        isA11YCalendarColorsEnabled: Boolean,
    ) : super(
        startDate, minStartDate, endDate, maxEndDate, buzzRequest, buzzShown,
        isColorCodedCalendarEnabled, showColorCodedLegend, maximumDaysScope,
        disableDaysOutsideMaximumScope, singleDateSelection, allowSameTravelDates,
        calendarOptionsSelector, isA11YCalendarColorsEnabled,
    )
}
