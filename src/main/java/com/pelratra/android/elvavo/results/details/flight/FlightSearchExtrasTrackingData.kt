/*
 * Groups the search-level values passed along with flight detail extras for tracking; only
 * searchId and lastRevision may be omitted, and both default to null.
 */
package com.pelratra.android.elvavo.results.details.flight

import core.status.FlowPhase
import iris.flight.poll.FeatureToggle
import iris.flight.poll.IrisFlightPollResponse

data class FlightSearchExtrasTrackingData(
    val searchId: String? = null,
    val lastRevision: Long? = null,
    val currencyCode: String,
    val searchStatus: FlowPhase?,
    val meta: Set<FeatureToggle>,
    val paymentMethods: List<IrisFlightPollResponse.PaymentMethod>
)
