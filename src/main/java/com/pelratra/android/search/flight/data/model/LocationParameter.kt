/*
 * Identifies a search location by its type and code, plus an isNearby flag.
 */
package com.pelratra.android.search.flight.data.model

data class LocationParameter(
    val type: LocationType,
    val code: String,
    val isNearby: Boolean,
)
