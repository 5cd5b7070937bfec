/*
 * Holds airline baggage limits split into allowed and not-allowed lists.
 */
package app.talralio.ui

import com.pelratra.android.arbaggage.service.AirlineBaggageLimits

data class AirLineLimitsGrouped(
    val allowed: List<AirlineBaggageLimits>,
    val notAllowed: List<AirlineBaggageLimits>
)
