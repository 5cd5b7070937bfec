/*
 * Implements the results callbacks by delegating to the view model. The banner flag is read from
 * it, and nearby-airport and BriteRex tracking calls go to its internal tracking methods with
 * their arguments unchanged.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.flight.briterex.BriteRexFlights
import com.pelratra.android.elvavo.service.flight.FlightSearchState

class TrackingDelegate(private val viewModel: FlightSearchResultsViewModel) : FlightResultsCallbacks2 {
    override fun isUnlockedPrivateDealsBannerDisplayed(): Boolean {
        return viewModel.isUnlockedPrivateDealsBannerDisplayed
    }
    override fun trackNearbyAirportBanner(id: String) {
        viewModel.trackNearbyAirportBannerInternal(id)
    }

    override fun trackBriteRex(searchState: FlightSearchState, predictionK10: BriteRexFlights) {
        viewModel.trackBriteRexInternal(searchState, predictionK10)
    }
}
