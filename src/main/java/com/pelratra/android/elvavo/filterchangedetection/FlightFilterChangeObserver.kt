/*
 * Forwards each flights update from the detector to one processor as a FlightsFilterChange,
 * dropping updates whose filter data itself did not change unless the processor opts in.
 */
package com.pelratra.android.elvavo.filterchangedetection

import io.reactivex.rxjava3.functions.Consumer
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightFilterData

internal class FlightFilterChangeObserver(
    private val processor: FilterChangeProcessor,
) : Consumer<Update<FlightFilterData, StreamingFlightSearchRequest?>> {

    override fun accept(update: Update<FlightFilterData, StreamingFlightSearchRequest?>) {
        // An update let through only because a bag count changed fails this re-check, so it
        // reaches only processors whose isFlightsBagsChangesProcessed is true.
        if (StreamingFilterChangeDetector.IS_FLIGHTS_STATE_CHANGED_FROM(update.previous, update.current) ||
            processor.isFlightsBagsChangesProcessed
        ) {
            processor.processFlightsFilterChange(
                FlightsFilterChange(update.previous, update.current, update.searchId, update.isLoggedIn, update.request)
            )
        }
    }
}
