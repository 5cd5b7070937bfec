/*
 * Packages a flight search and its results into a SearchInfo.FlightSearchInfo, either from a live
 * search state or from a stored poll response. The state path reads currency, search ID, results
 * and price option from the state's response adapter and returns null until the search is
 * complete. The poll-response path has no request of its own, so it rebuilds one by resolving the
 * response's sharing path to a server URL and parsing it through the flight link handler. Both
 * paths derive resultIds from the merged results in the same order.
 */
package com.pelratra.android.trips.savetotrips

import android.net.Uri
import app.linking.flight.FlightLinkHandler
import app.settings.ApplicationSettings
import com.pelratra.android.linking.flight.FlightSearchUrlResult
import com.pelratra.android.linking.flight.FlightSearchUrlSessionResult
import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightPollResponse
import com.pelratra.android.elvavo.model.flight.getAllMergedResults
import com.pelratra.android.elvavo.service.flight.FlightSearchState

class FlightSearchInfoFactory(
    private val applicationSettings: ApplicationSettings,
    private val flightSearchUrlHandler: FlightLinkHandler,
    private val flightPriceModeHandler: FlightsPriceOptionSource
) {

    /**
     * Returns null while the request is missing or the search is still running, but throws
     * IllegalArgumentException once the search is complete and the currency or search ID is
     * absent.
     */
    fun create(state: FlightSearchState): SearchInfo.FlightSearchInfo? {
        val poll = state.responseAdapter
        val request = state.request
        if (request == null || !poll.isSearchComplete) {
            return null
        }
        val currency = poll.currencyCode ?: throw IllegalArgumentException("Currency is unavailable for a finished search result.")
        val searchId = poll.searchId ?: throw IllegalArgumentException("Search ID is unavailable for a finished search result.")
        val mergedResults = poll.allMergedResults
        // A price option on the poll wins; only when it is null does the user's selected option
        // apply.
        val priceOption = poll.priceOption ?: flightPriceModeHandler.getSelectedFlightsPriceOption()

        return SearchInfo.FlightSearchInfo(
            currencyCode = currency,
            searchId = searchId,
            priceOptionsFlights = priceOption,
            request = request,
            results = mergedResults,
            resultIds = mergedResults.map { it.resultId },
            searchState = state
        )
    }

    /**
     * Builds the search info from a poll response without a search state; the request is rebuilt from the sharing URL.
     */
    fun create(pollResponse: FlightPollResponse, currencyCode: String): SearchInfo.FlightSearchInfo {

        // Results are merged using the caller's currency rather than one read from the response.
        val mergedResults = pollResponse.getAllMergedResults(currencyCode)
        val priceOption = flightPriceModeHandler.getSelectedFlightsPriceOption()
        return SearchInfo.FlightSearchInfo(
            currencyCode = currencyCode,
            searchId = pollResponse.searchId.orEmpty(),
            priceOptionsFlights = priceOption,
            request = getSearchRequestFrom(pollResponse),
            results = mergedResults,
            resultIds = mergedResults.map { it.resultId },
            searchState = null
        )
    }

    /**
     * Throws IllegalArgumentException when there is no sharing path or no server URL, and
     * IllegalStateException when the URL does not parse to a Request.
     */
    private fun getSearchRequestFrom(poll: FlightPollResponse): StreamingFlightSearchRequest {
        // A null sharing path short-circuits to a null URI, which the requireNotNull below
        // rejects.
        val rawUri = poll.sharingPath?.let { applicationSettings.getServerUrl(it) }
        val searchRequestUri: Uri? = rawUri?.let { Uri.parse(it) }

        requireNotNull(searchRequestUri) { "The server URL for the sharing path ${poll.sharingPath} is unavailable." }

        // The nullable cast lets a null handler result through, but a non-null result of any other
        // type throws ClassCastException.
        val sessionResult = flightSearchUrlHandler.buildResult(searchRequestUri) as FlightSearchUrlSessionResult?
        val checkFlightSearchUriResult: FlightSearchUrlResult? = sessionResult?.urlResult

        // Anything other than Request throws IllegalStateException. The smart cast lets the
        // request be read directly.
        check(checkFlightSearchUriResult is FlightSearchUrlResult.Request) { "Checked failed for URI: $searchRequestUri" }

        return checkFlightSearchUriResult.request

    }

}
