/*
 * Declares the flight search form's tracking and setup hooks. It covers explore clicks, the first
 * input change, and location picks from search, history and popular lists. It also tracks search
 * type taps, form views and submission, and builds or clears the Lannenex form data from a
 * FlightSearchFormState.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.content.Context
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.smarty.SmartyLoggingMode
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import frontdoor.MapRegion
import java.util.UUID

interface FlightSearchFormHandler {
    fun generateActivityInfo(context: Context)
    fun trackExploreClickedEvent(exploreItem: MapRegion)
    fun trackFirstInputChange(isOrigin: Boolean, origin: FlightSearchAirportParams?, destination: FlightSearchAirportParams?)
    fun trackFlightsHistoryItemPick(historyItem: AccountHistoryFlightSearch, pageType: TripType)
    /**
     * itemIndex is nullable, so a pick may be reported without a list position.
     */
    fun trackFlightsItemPick(smartyLocation: SmartyResultBase, pageType: TripType, isOrigin: Boolean, isNearbyAirportsIncluded: Boolean, textInput: String, loggingMode: SmartyLoggingMode, itemIndex: Int?, isRecentLocation: Boolean)
    fun trackFlightsPopularItemPick(airportCode: String, isNearbyAirportsIncluded: Boolean, pageType: TripType)
    /**
     * The only suspend member, so callers must invoke it from a coroutine or another suspend
     * function.
     */
    suspend fun trackNewSearchInitiated(trackingSearchId: UUID)
    fun trackSearchForm(request: StreamingFlightSearchRequest)
    fun trackSearchSubmitted(pageType: TripType, request: StreamingFlightSearchRequest)
    fun trackSearchTypeTapped(pageType: TripType)
    fun generateLannenexFlightSearchFormDataIfNeeded(state: FlightSearchFormState)
    fun clearLannenexFlightSearchFormData()
}
