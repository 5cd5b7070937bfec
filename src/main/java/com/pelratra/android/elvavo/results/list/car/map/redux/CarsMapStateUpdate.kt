/*
 * Groups the values a cars map update carries as one value with read-only properties: search
 * status, day count, currency, sorted and filtered results, the ids of the cheapest results, the
 * empty state and airport coordinates.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest

internal data class CarsMapStateUpdate(
    val isSearchSuccessful: Boolean,
    val dayCount: Int,
    val currencyCode: String,
    val searchId: String?,
    val agencyLogosByProviderCode: Map<String, String>?,
    val request: StreamingCarSearchRequest?,
    val sortedFilteredResults: List<CarSearchResult>,
    val cheapestResultIds: Set<String>,
    val emptyState: CarsMapEmptyState,
    val airportCoordinates: Map<String, LatLng>
)
