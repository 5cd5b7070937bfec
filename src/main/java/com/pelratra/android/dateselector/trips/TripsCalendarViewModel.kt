/*
 * A calendar view model for trips that behaves as its CalendarViewModel parent but returns a fixed
 * day content-description type, set when it is built. Both constructors hand their calendar
 * settings to the parent and then store the description type, so getContentDescription returns
 * whatever value the caller passed in.
 */
package com.pelratra.android.dateselector.trips

import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

class TripsCalendarViewModel : CalendarViewModel {

    /**
     * Assigned once, in whichever constructor runs, after the parent constructor has finished.
     */
    private val contentDescription: CalendarDayDescriptionType

    override fun getContentDescription(): CalendarDayDescriptionType = contentDescription

    /**
     * Used when the calendar settings are already gathered in a parameters object, as the trips
     * delegate does.
     */
    constructor(parameters: CalendarViewModelParameters, contentDescription: CalendarDayDescriptionType) : super(parameters) {
        this.contentDescription = contentDescription
    }

    /**
     * Every argument except contentDescription is passed by name to the matching parent
     * constructor parameter; endDate, buzzRequest and isColorCodedCalendarEnabled may be null.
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
        contentDescription: CalendarDayDescriptionType,
        isA11YCalendarColorsEnabled: Boolean,
    ) : super(
        startDate = startDate,
        minStartDate = minStartDate,
        endDate = endDate,
        maxEndDate = maxEndDate,
        buzzRequest = buzzRequest,
        buzzShown = buzzShown,
        isColorCodedCalendarEnabled = isColorCodedCalendarEnabled,
        showColorCodedLegend = showColorCodedLegend,
        maximumDaysScope = maximumDaysScope,
        disableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope,
        singleDateSelection = singleDateSelection,
        allowSameTravelDates = allowSameTravelDates,
        isA11YCalendarColorsEnabled = isA11YCalendarColorsEnabled,
    ) {
        this.contentDescription = contentDescription
    }
}
