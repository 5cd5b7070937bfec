package com.pelratra.android.trips.models.details.events

/** How a trip event came to be: CART for an item added to a business cart; label names it in tracking. */
enum class CreatedType(val label: String) {
    CART("cart"),
}
