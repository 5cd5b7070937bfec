/*
 * Enumerates three view options: map display, pinned private rate and hotel-specific search.
 */
package app.stay

enum class StayViewOption {
    SHOW_ON_MAP,
    PINNED_PRIVATE_RATE,
    HOTEL_SPECIFIC_SEARCH,
}
