package com.pelratra.android.common.calendar.utilities

import calendaritems.CalendarState
import datepickerstate.BaseDatePickerViewModel.CalendarGlobalStateSnapshot

/** Extension function to set new values from [CalendarGlobalStateSnapshot] on the existing calendar state, or create a new state from scratch if one does not exist. */
internal fun CalendarState?.setFromGlobalState(
    state: CalendarGlobalStateSnapshot,
    allowSameTravelDates: Boolean,
    disableDaysOutsideMaximumScope: Boolean
): CalendarState {
    // A missing prediction map becomes an empty list, so the returned state never holds null
    // predictions.
    val pricePredictions = (state.pricePredictions?.values) ?: emptyList()
    // An existing state keeps its own day window, same-date and limit settings. The two flags and
    // the 365-day window apply only when a new state is built.
    return this?.copy(
        dates = state.dates,
        pricePredictions = pricePredictions,
        isLoading = state.isLoading
    ) ?: CalendarState(
        dates = state.dates,
        pricePredictions = pricePredictions,
        maxDaysOutInAdvance = 365,
        allowSameDate = allowSameTravelDates,
        limitDateSelection = disableDaysOutsideMaximumScope,
        isLoading = state.isLoading
    )
}
