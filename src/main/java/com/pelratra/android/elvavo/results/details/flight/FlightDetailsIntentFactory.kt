package com.pelratra.android.elvavo.results.details.flight

import android.content.Context
import android.content.Intent
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightPollResponse
import com.pelratra.android.elvavo.model.flight.FlightSearchResult
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult

/**
 * Every overload targets StreamingFlightResultDetailsActivity and differs only in which extras it
 * fills. The overloads taking no search result also mark the intent to reuse the existing search
 * on up navigation. The last overload needs a non-null request and an already merged result, and
 * the caller passes hasBagFeesEnabled itself instead of taking it from a poll response.
 */
interface FlightDetailsIntentFactory {

    /**
     * Builds a new [Intent] for showing flight search results
     *
     * @param context   A [Context]
     */
    fun buildIntent(
        context: Context,
        request: StreamingFlightSearchRequest?,
        response: FlightPollResponse?,
        result: FlightSearchResult?,
        resultId: String?,
        lannenexActivityInfo: LannenexActivityInfo?,
        currencyCode: String
    ): Intent

    /**
     * Builds a new [Intent] for showing flight search results that doesn't include SearchResult information.
     *
     * @param context   A [Context]
     * @param request   The command object for the original search request
     */
    fun buildIntent(
        context: Context,
        request: StreamingFlightSearchRequest?,
        resultId: String?,
        lannenexActivityInfo: LannenexActivityInfo?
    ): Intent

    /**
     * Builds a new [Intent] for showing flight search results that doesn't include any information
     * about the result.
     *
     * @param context   A [Context]
     * @param request   The command object for the original search request
     * @param tripId    The trip id
     */
    fun buildIntent(
        context: Context,
        request: StreamingFlightSearchRequest?,
        resultId: String?,
        tripId: String?,
        lannenexActivityInfo: LannenexActivityInfo?
    ): Intent

    /**
     * Builds a new [Intent] for showing flight search results.
     *
     * @param context       A [Context]
     * @param request       The command object for the original search request
     * @param result        The merged search result
     * @param tripId        The trip id
     */
    fun buildIntent(
        context: Context,
        request: StreamingFlightSearchRequest,
        hasBagFeesEnabled: Boolean,
        result: MergedFlightSearchResult,
        resultPosition: Int?,
        tripId: String?,
        lannenexActivityInfo: LannenexActivityInfo?
    ): Intent
}
