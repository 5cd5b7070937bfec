package apprating

import java.util.Locale

/**
 * What a user did that makes them a candidate for the app rating prompt. Stored by name in the
 * app rating settings, so names must stay stable.
 */
enum class AppRatingCondition {
    FLIGHT_SEARCH,
    HOTEL_SEARCH,
    CAR_SEARCH,
    STARTED_WHISKY_BOOKING,
    TRACKED_FLIGHT,
    CREATED_PRICE_ALERT,
    BROWSED_PRICE_ALERT,
    BROWSED_TRIP_ITINERARY,
    BROWSED_TRIP_STATS,
    ;

    /** The condition's name in the rating prompt's tracking (the action that triggered the prompt). */
    val eventName: String get() = name.lowercase(Locale.ROOT)
}
