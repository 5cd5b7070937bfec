package carsearch

import search.results2.PlacementKey

/** The orders of a car result list; sortMapKey names the order in a poll response's sort map. */
enum class SearchSort(val sortMapKey: String) : PlacementKey {
    RECOMMENDED("recommended"),
    CHEAPEST("cheapest"),
    CLOSEST("closest"),
    CLOSEST_TO_USER("closest_to_user"),
}
