/*
 * Declares the hooks the flight results list calls for BriteRex and nearby-airport tracking and
 * for the private-deals banner state.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.flight.briterex.BriteRexFlights
import com.pelratra.android.elvavo.service.flight.FlightSearchState

interface FlightResultsCallbacks2 {

    fun trackBriteRex(searchState: FlightSearchState, predictionK10: BriteRexFlights)

    fun isUnlockedPrivateDealsBannerDisplayed(): Boolean

    fun trackNearbyAirportBanner(id: String)
}
