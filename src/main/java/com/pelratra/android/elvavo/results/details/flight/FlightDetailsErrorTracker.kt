/*
 * Logs failed flight-details responses with extras chosen by the error code. RESULT_NOT_FOUND and
 * INVALID_REQUEST_CONTEXT get their own messages with IDs, and fuller request, state and poll data
 * only while the details-tracking feature flag is on. Every other code is logged with its code,
 * message and error details regardless of the flag. The no-results path also looks up the current
 * search poll state and, on success, attaches the matching result and flattened search extras.
 */
package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.util.ErrorExtrasBuilder
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import search.poll.PollState

class FlightDetailsErrorTracker(
    private val appConfig: AppFeatureConfig,
) {


    fun trackUnsuccessfulResponse(context: FlightDetailTrackingContext) {

        // Takes the tracking context's first two components, request then response.
        val (request, response) = context

        // Throws IllegalArgumentException for a successful response, so callers must check
        // isSuccessful first.
        require(!response.isSuccessful) { "Response must be unsuccessful" }

        val errorDetails = response.errorDetails

        // Codes are matched as exact strings; any other value, including an unknown one, goes to
        // the else branch.
        when (errorDetails.code) {
            "RESULT_NOT_FOUND" -> {
                Logger.errorWithExtras(
                    message = "RESULT NOT FOUND"
                ) {
                    addExtra("searchId", request.searchId)
                    addExtra("resultId", request.resultId)

                    // The flag is read on each call, so it can switch between two failures.
                    if (appConfig.Feature_Flight_Details_Tracking()) {
                        attachObjectForNoResults(this@errorWithExtras, context)
                    }

                }
            }

            "INVALID_REQUEST_CONTEXT" -> {
                Logger.errorWithExtras(
                    message = "INVALID REQUEST CONTEXT"
                ) {
                    addExtra("searchId", request.searchId)

                    if (appConfig.Feature_Flight_Details_Tracking()) {
                        attachObjectForInvalidRequest(this@errorWithExtras, context)
                    }
                }
            }

            else -> {
                Logger.errorWithExtras(
                    message = "FAILED DETAILS REQUEST"
                ) {
                    addExtra("code", errorDetails.code)
                    addExtra("message", errorDetails.message)

                    // Unlike the named codes, error details are attached here without checking the
                    // flag.
                    attachObjectForGeneral(this@errorWithExtras, context)
                }
            }
        }
    }

    private fun attachObjectForGeneral(
        builder: ErrorExtrasBuilder,
        context: FlightDetailTrackingContext
    ) {
        builder.addExtra("ErrorDetails", context.response.errorDetails)
    }

    private fun attachObjectForInvalidRequest(
        builder: ErrorExtrasBuilder,
        context: FlightDetailTrackingContext
    ) {

        // Same destructuring order as above: request first, then response.
        val (request, response) = context

        builder.addExtra("ErrorDetails", response.errorDetails)
        builder.addExtra("FlightDetailsRequest", request)
    }

    private fun attachObjectForNoResults(
        builder: ErrorExtrasBuilder,
        context: FlightDetailTrackingContext
    ) {
        builder.addExtra("ErrorDetails", context.response.errorDetails)
        builder.addExtra("FlightDetailsRequest", context.request)
        builder.addExtra("FlightDetailsContext", context.detailsContext)
        builder.addExtra("Previous_FlightDetailsState", context.detailsState)

        // Null when there is no search state, no response adapter or no current poll state; all
        // three cases log the text "null".
        val pollState = context.searchState?.responseAdapter?.currentPollState

        when (pollState) {
            is PollState.PollSuccess -> {
                val trackingStuff = pollState.response.toTrackingData()

                // The first result whose id equals the requested resultId, or null when the polled
                // results no longer contain it.
                val selectedResult = pollState.response.results.find { result ->
                    result.id == context.request.resultId
                }

                builder.addExtra("FlightSearchPollState", "Success")
                builder.addExtra("FlightDetailsResult", selectedResult)
                // Missing revision or status values are logged as the text "null" instead of a
                // null value.
                builder.addExtra("lastRevision", trackingStuff.lastRevision ?: "null")
                builder.addExtra("searchStatus", trackingStuff.searchStatus ?: "null")
                builder.addExtra("FlightSearchExtrasTrackingData", trackingStuff)
            }

            null -> {
                builder.addExtra("FlightSearchPollState", "null")
            }

            else -> {
                // Any other poll state is attached as the state object itself.
                builder.addExtra("FlightSearchPollState", pollState)
            }
        }
    }

    /**
     * Flattens the poll response's search extras into one tracking object; lastRevision comes from
     * the nested search parameters.
     */
    private fun GenericFlightPollResponse.toTrackingData(): FlightSearchExtrasTrackingData {
        return FlightSearchExtrasTrackingData(
            searchId = searchId,
            lastRevision = searchExtras.searchParameters.lastRevision,
            currencyCode = searchExtras.currencyCode,
            searchStatus = searchExtras.searchStatus,
            meta = searchExtras.meta,
            paymentMethods = searchExtras.paymentMethods
        )
    }
}
