/*
 * Pairs a baggage policy header type with its dimensions text.
 */
package com.pelratra.android.elvavo.results.details.flight

data class BaggagePolicyFeature(
    val headerType: BaggagePolicyHeaderType,
    val dimensions: String,
)
