/*
 * Contract for putting a filter's last selections back into the filter data for a given search
 * state.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

interface LastSelectionsRestorer {
    fun resetToLastSelections(searchState: FlightSearchState, flightFilterData: FlightFilterData)
}
