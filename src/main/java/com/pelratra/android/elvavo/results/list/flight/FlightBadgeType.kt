/*
 * Badge kinds for flight results, keyed by ids that match the badgeType XML attribute.
 */
package com.pelratra.android.elvavo.results.list.flight

enum class FlightBadgeType(val id: Int) {
    BEST(0),
    CHEAPEST(1),
    PRICECHECK_EXACT_MATCH(2),
    FASTTEST(3)
}
