/*
 * Pairs one leg with a full flight result; as a data class, equality compares both fields.
 */
package com.pelratra.android.search.flight.data.model

data class LegFlightPair(
    val leg: GenericFlightResult.Leg,
    val cheapestResult: GenericFlightResult,
)
