package destinations

/** What kind of place a wishlist entry saves (its destinationId is a city, a country or an airport id). */
enum class DestinationType {
    CITY,
    COUNTRY,
    AIRPORT,
}
