/*
 * Enumerates place kinds: single airport, region or free region.
 */
package com.pelratra.android.search.flight.data.model

enum class LocationType {
    AIRPORT, REGION, FREE_REGION
}
