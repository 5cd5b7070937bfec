/*
 * Builds intents that open StreamingFlightResultDetailsActivity, each created through the injected
 * IntentFactory and filled with string extra keys that the activity must read back under exactly
 * the same names. One overload merges a poll response with a raw result. Another carries only a
 * request and ids and marks the existing search for reuse. The last takes an already merged
 * result. Every overload attaches the caller activity info as its final extra.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.content.Context
import android.content.Intent
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightPollResponse
import com.pelratra.android.elvavo.model.flight.FlightSearchResult
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import intents.IntentFactory

class DefaultFlightDetailsIntentFactory(private val intentFactory: IntentFactory) : FlightDetailsIntentFactory {

    /**
     * With a null response, the search id and bag flag extras are stored as null. The merged
     * result is built only when both response and result exist, so a missing one gives a null
     * merged extra, never a partial one.
     */
    override fun buildIntent(
        context: Context,
        request: StreamingFlightSearchRequest?,
        response: FlightPollResponse?,
        result: FlightSearchResult?,
        resultId: String?,
        lannenexActivityInfo: LannenexActivityInfo?,
        currencyCode: String
    ): Intent {
        val intent = intentFactory.create(context, StreamingFlightResultDetailsActivity::class.java)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_FLIGHT_REQUEST", request)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_SEARCH_ID", response?.searchId)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_HAS_BAGS_INCLUDED", response?.hasBagFeesEnabled())
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_TARGET_RESULT_ID", resultId)
        val mergedResult =
            if (response != null && result != null) MergedFlightSearchResult(response, result, currencyCode)
            else null

        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_MERGED_FLIGHT_RESULT", mergedResult)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_CALLER_ACTIVITY_INFO", lannenexActivityInfo)
        return intent
    }

    override fun buildIntent(
        context: Context,
        request: StreamingFlightSearchRequest?,
        resultId: String?,
        lannenexActivityInfo: LannenexActivityInfo?
    ): Intent {
        // Delegates with a null trip id, so this path also sets the reuse flag and never sets
        // search id, bag flag or merged result.
        return buildIntent(context, request, resultId, null, lannenexActivityInfo)
    }

    override fun buildIntent(
        context: Context,
        request: StreamingFlightSearchRequest?,
        resultId: String?,
        tripId: String?,
        lannenexActivityInfo: LannenexActivityInfo?
    ): Intent {
        val intent = intentFactory.create(context, StreamingFlightResultDetailsActivity::class.java)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_FLIGHT_REQUEST", request)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_TARGET_RESULT_ID", resultId)
        // This key uses the StreamingResultDetailsActivity prefix rather than the flight one, so
        // readers must match this exact string.
        intent.putExtra("StreamingResultDetailsActivity.EXTRA_ACTIVE_TRIP_ID", tripId)
        // Always true here, and no other overload sets it.
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_UP_REUSES_EXISTING_SEARCH", true)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_CALLER_ACTIVITY_INFO", lannenexActivityInfo)
        return intent
    }

    override fun buildIntent(
        context: Context,
        request: StreamingFlightSearchRequest,
        hasBagFeesEnabled: Boolean,
        result: MergedFlightSearchResult,
        resultPosition: Int?,
        tripId: String?,
        lannenexActivityInfo: LannenexActivityInfo?
    ): Intent {
        val intent = intentFactory.create(context, StreamingFlightResultDetailsActivity::class.java)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_FLIGHT_REQUEST", request)
        // Search and result ids are taken from the merged result itself, so they always agree with
        // the merged extra.
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_SEARCH_ID", result.searchId)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_TARGET_RESULT_ID", result.resultId)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_HAS_BAGS_INCLUDED", hasBagFeesEnabled)
        intent.putExtra("StreamingResultDetailsActivity.EXTRA_ACTIVE_TRIP_ID", tripId)
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_MERGED_FLIGHT_RESULT", result)
        // Added only when known, so the receiver can tell a missing position from a real one such
        // as 0.
        if (resultPosition != null) {
            intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_LANNENEX_RESULT_POSITION", resultPosition)
        }
        intent.putExtra("StreamingFlightResultDetailsActivity.EXTRA_CALLER_ACTIVITY_INFO", lannenexActivityInfo)
        return intent
    }
}
