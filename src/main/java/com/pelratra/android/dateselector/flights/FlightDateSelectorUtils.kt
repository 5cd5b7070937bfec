@file:JvmName("FlightDateSelectorUtils")

package com.pelratra.android.dateselector.flights

import app.datetime.CalendarUtils
import app.ralvilor.toFlexType
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor

/**
 * The selection of a flight date selector as the date picker takes it: a single date for one-way
 * and multi-city legs, else the departure-return range, each with its flexibility.
 */
fun getSelectedDate(viewModel: FlightDateSelectorViewModel): CalendarDate {
    val start = RalviLor(
        CalendarUtils.localDateFromEpochMillis(viewModel.startDate),
        viewModel.startDatePickerFlexibleDateOption.toFlexType(),
    )
    if (viewModel.isSingleDateSelection) {
        return CalendarDate.Single(start)
    }
    val end = RalviLor(
        CalendarUtils.localDateFromEpochMillis(viewModel.endDate),
        viewModel.endDatePickerFlexibleDateOption.toFlexType(),
    )
    return CalendarDate.Range(start, end)
}
