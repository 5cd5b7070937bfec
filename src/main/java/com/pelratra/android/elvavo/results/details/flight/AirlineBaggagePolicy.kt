/*
 * One airline's carry-on and checked-bag policies and optional allowance link; each may be null.
 */
package com.pelratra.android.elvavo.results.details.flight

data class AirlineBaggagePolicy(
    val airlineName: String,
    val carryOn: BaggagePolicyFeature?,
    val checkedBag: BaggagePolicyFeature?,
    val allowanceLinkText: String?,
    val allowanceLink: String?
)
