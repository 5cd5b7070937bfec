/*
 * Calendar view model for package searches: both constructors pass their arguments unchanged to
 * CalendarViewModel, and the only added behavior is a fixed day description type.
 */
package com.pelratra.android.dateselector.packages

import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.dateselector.calendar.CalendarOption
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

class PackagesCalendarViewModel : CalendarViewModel {

    /**
     * Builds from a prepared parameters object plus an option selector;
     * PackagesDateSelectorViewModel uses this form with a package calendar option that it later
     * casts back.
     */
    constructor(
        parameters: CalendarViewModelParameters,
        calendarOptionsSelector: CalendarOption,
    ) : super(
        parameters = parameters,
        calendarOptionsSelector = calendarOptionsSelector
    )

    /**
     * Field-by-field form that forwards every argument, in the same order, to the matching
     * superclass constructor.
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
        startDate,
        minStartDate,
        endDate,
        maxEndDate,
        buzzRequest,
        buzzShown,
        isColorCodedCalendarEnabled,
        showColorCodedLegend,
        maximumDaysScope,
        disableDaysOutsideMaximumScope,
        singleDateSelection,
        allowSameTravelDates,
        calendarOptionsSelector,
        isA11YCalendarColorsEnabled
    )

    /**
     * Package calendars always describe their days with the FLIGHTS type, whatever dates are
     * shown.
     */
    override fun getContentDescription(): CalendarDayDescriptionType {
        return CalendarDayDescriptionType.FLIGHTS
    }
}
