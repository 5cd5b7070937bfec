package com.pelratra.android.dateselector

/**
 * Told of a date changed elsewhere in the date selector, as epoch millis
 * ([DateSelectorViewModel.DATE_NOT_SET] when the date was cleared).
 */
interface DateSelectorUpdateListener {
    fun onDepartureUpdated(departureDate: Long)

    fun onReturnUpdated(returnDate: Long)
}
