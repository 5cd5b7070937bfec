/*
 * A ground-transfer calendar view model that only sets its content description to
 * CalendarDayDescriptionType.GROUND_TRANSFER and otherwise inherits all behavior from
 * CalendarViewModel. Both constructors forward their arguments unchanged to the matching
 * superclass constructor.
 */
package com.pelratra.android.dateselector.symetor

import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.dateselector.calendar.CalendarOption
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import java.time.LocalDate

class SymeTorCalendarViewModel : CalendarViewModel {
    /**
     * The base class uses this for day content descriptions, and it is the only member this class
     * overrides.
     */
    override fun getContentDescription(): CalendarDayDescriptionType = CalendarDayDescriptionType.GROUND_TRANSFER

    /**
     * Arguments go to super in exactly the declared order, so reordering them here would silently
     * swap same-typed values such as the Boolean flags.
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
        isA11YCalendarColorsEnabled: Boolean
    ) : super(
        startDate, minStartDate, endDate, maxEndDate, buzzRequest, buzzShown,
        isColorCodedCalendarEnabled, showColorCodedLegend, maximumDaysScope,
        disableDaysOutsideMaximumScope, singleDateSelection, allowSameTravelDates,
        calendarOptionsSelector, isA11YCalendarColorsEnabled
    )

    /**
     * SymeTorDateSelectorViewModel passes a TimeSelectorViewModel here and casts the
     * selector back to that type. A null or other CalendarOption would fail that cast.
     */
    constructor(parameters: CalendarViewModelParameters, calendarOptionsSelector: CalendarOption? = null) :
        super(parameters, calendarOptionsSelector)
}
