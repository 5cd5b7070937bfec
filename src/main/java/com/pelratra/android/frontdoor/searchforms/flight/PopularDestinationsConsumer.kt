package com.pelratra.android.frontdoor.searchforms.flight

import io.reactivex.rxjava3.functions.Consumer
import com.pelratra.android.smarty.net.po.PopularFlightDestination

/**
 * Stores the received popular destinations in the view model's
 * list and, if the destination field currently has focus, shows
 * them in the smarty adapter.
 */
internal class PopularDestinationsConsumer(val viewModel: FlightSearchFormViewModel) : Consumer<List<PopularFlightDestination>> {

    override fun accept(t: List<PopularFlightDestination>) {
        with(viewModel) {
            popularFlightsDestinations.apply {
                // Clear then addAll replaces the stored list, so an empty input leaves it empty.
                clear()
                addAll(t)
            }
            // Without focus the list is only stored; the adapter gets the view model's list, not
            // the input.
            if (selectedFlight.destinationHasFocus) {
                smartyAdapter.setPopularFlightsDestinations(popularFlightsDestinations)
            }
        }
    }
}
