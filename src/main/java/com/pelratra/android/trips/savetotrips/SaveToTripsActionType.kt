package com.pelratra.android.trips.savetotrips

/**
 * Why the select-trip sheet was opened: a plain save into the chosen trip, moving a saved item to
 * another trip, or (with the cart) changing the active cart trip or moving the cart's items.
 */
enum class SaveToTripsActionType {
    SAVE_TO_TRIPS_TRIP_SELECTED,
    SAVE_TO_TRIPS_MOVE_ITEM,
    CART_UPDATE_ACTIVE_TRIP,
    CART_MOVE_TRIPS,
}
