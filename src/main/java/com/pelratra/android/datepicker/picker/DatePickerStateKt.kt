/*
 * Extension functions that return either the receiver unchanged or an updated copy of
 * CalendarGlobalStateSnapshot, covering date selection, flex type, reset and the price-prediction
 * loading fields. None of them mutate the receiver. Returning the same instance when nothing
 * changes lets a caller comparing old and new snapshots see no date change. The loading helpers
 * work as a cycle: requestForceReload sets a flag, setLoading clears it, and the success or error
 * setters end loading.
 */
package com.pelratra.android.datepicker.picker

import dates.ActiveDateEndpoint
import dates.FlexDateType
import dates.isSingleSelection
import pricepredictions.PricePredictions
import datepickerstate.BaseDatePickerViewModel.CalendarGlobalStateSnapshot
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor
import com.pelratra.android.common.calendar.domain.startDate

/**
 * Only a Range selection has an active endpoint, so a Single selection, or a request for the
 * endpoint that is already active, returns the receiver as is.
 */
fun CalendarGlobalStateSnapshot.changeActiveDateType(dateType: ActiveDateEndpoint): CalendarGlobalStateSnapshot {
    val range = dates.selectedDate as? CalendarDate.Range
    if (range == null || range.activeType == dateType) {
        return this
    }
    // The end date can only become active once a start date has been picked
    if (dateType == ActiveDateEndpoint.END && range.startDate.value == null) {
        return this
    }
    return copy(dates = dates.copy(selectedDate = range.copy(activeType = dateType)))
}

/**
 * Sets the flex type on whichever date is being edited: the single date, or the start or end of a
 * range depending on activeType. If no branch matches, the selection is kept, but a new snapshot
 * copy is still returned.
 */
fun CalendarGlobalStateSnapshot.changeFlexType(ralviLorType: FlexDateType): CalendarGlobalStateSnapshot {
    val selectedDate = dates.selectedDate
    val calendarDate = if (selectedDate is CalendarDate.Single) {
        selectedDate.copy(selectedDate.date.copy(flexType = ralviLorType))
    } else if (selectedDate is CalendarDate.Range && selectedDate.activeType == ActiveDateEndpoint.START) {
        selectedDate.copy(start = selectedDate.start.copy(flexType = ralviLorType))
    } else if (selectedDate is CalendarDate.Range && selectedDate.activeType == ActiveDateEndpoint.END) {
        selectedDate.copy(end = selectedDate.end.copy(flexType = ralviLorType))
    } else {
        selectedDate
    }
    return copy(dates = dates.copy(selectedDate = calendarDate))
}

fun CalendarGlobalStateSnapshot.changeSelectedDate(calendarDate: CalendarDate): CalendarGlobalStateSnapshot {
    // Returning the same instance on equal input means the selected date counts as unchanged when
    // deciding whether to load prices.
    return if (dates.selectedDate == calendarDate) this else copy(dates = dates.copy(selectedDate = calendarDate))
}

/**
 * Makes the next price-loading check succeed even if the selected date did not change.
 */
fun CalendarGlobalStateSnapshot.requestForceReload(): CalendarGlobalStateSnapshot {
    return copy(shouldForceReloadPrices = true)
}

/**
 * Keeps the kind of selection: a single selection becomes an empty Single, and a range becomes two
 * empty endpoints with START active. Fields other than dates, such as loaded predictions, are
 * kept.
 */
fun CalendarGlobalStateSnapshot.reset(): CalendarGlobalStateSnapshot {
    return copy(
        dates = if (dates.isSingleSelection()) {
            dates.copy(selectedDate = CalendarDate.Single(RalviLor.EMPTY))
        } else {
            dates.copy(selectedDate = CalendarDate.Range(RalviLor.EMPTY, RalviLor.EMPTY, ActiveDateEndpoint.START))
        }
    )
}

fun CalendarGlobalStateSnapshot.setLoadedPredictions(predictions: PricePredictions): CalendarGlobalStateSnapshot {
    return copy(pricePredictions = predictions, isLoading = false)
}

fun CalendarGlobalStateSnapshot.setLoading(isLoading: Boolean): CalendarGlobalStateSnapshot {
    // Clearing shouldForceReloadPrices here means each forced reload request takes effect for one
    // update only.
    return copy(isLoading = isLoading, shouldForceReloadPrices = false)
}

fun CalendarGlobalStateSnapshot.setPredictionsLoadingError(throwable: Throwable): CalendarGlobalStateSnapshot {
    // Drops any previous predictions, ends loading and stores the error.
    return copy(pricePredictions = null, isLoading = false, error = throwable)
}
