/*
 * Holds target result id, optional position, and a first-fetch flag defaulting true.
 */
package com.pelratra.android.elvavo.results.details.flight

data class FlightDetailsContext(
    val lannenexResultPosition: Int?,
    val targetResultId: String?,
    val isFirstFetchingFromPolling: Boolean = true
)
