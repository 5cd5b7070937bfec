package carsearch

import search.results2.PlacementKey

/**
 * The orders of a car result list; sortMapKey names the order in a poll response's sort map.
 * trackingLabel is the label of the "sort-changed" event; lannenexEventObject/lannenexEventValue
 * name the order and its direction in the results page's sorting event (the flight sorts' form:
 * the recommended order has no direction).
 */
enum class SearchSort(
    val sortMapKey: String,
    val trackingLabel: String,
    val lannenexEventObject: String,
    val lannenexEventValue: String?,
) : PlacementKey {
    RECOMMENDED("recommended", "recommended", "recommended", null),
    CHEAPEST("cheapest", "price-cheapest", "price", "asc"),
    CLOSEST("closest", "distance-closest", "distance", "asc"),
    CLOSEST_TO_USER("closest_to_user", "distance-closest-to-user", "distance", "asc"),
}
