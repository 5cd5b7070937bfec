/*
 * Wraps a FlightSearchFormViewModel so that its date-picker opener can be handed around as a
 * two-argument function value.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.frontdoor.searchforms.flight.FlightLegViewModel as FlightSearchParamsViewModel

/**
 * Bound reference to [FlightSearchFormViewModel.openDatePicker].
 */
internal class OpenDatePickerFunction(private val flightSearchFormViewModel: FlightSearchFormViewModel) :
    (FlightSearchParamsViewModel, FlightDateSelectorViewModel) -> Unit {

    /**
     * Passes the leg view model and the date selector view model straight through, in the same
     * order.
     */
    override fun invoke(p1: FlightSearchParamsViewModel, p2: FlightDateSelectorViewModel) {
        flightSearchFormViewModel.openDatePicker(p1, p2)
    }
}
