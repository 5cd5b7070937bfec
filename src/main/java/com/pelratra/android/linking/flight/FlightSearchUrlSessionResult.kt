/*
 * Pairs an optional flight search URL result with optional deep link session data; both default to
 * null.
 */
package com.pelratra.android.linking.flight

import com.pelratra.android.core.session.DeeplinkSessionData

data class FlightSearchUrlSessionResult(
    val urlResult: FlightSearchUrlResult? = null,
    val sessionData: DeeplinkSessionData? = null,
)
