package flight.filters

/**
 * The filter groups a flight poll can ask for; value is the group's name in the request's
 * "include" set and in the response's filter data.
 */
enum class FilterType(val value: String) {
    AIRLINES("airlines"),
    AIRPORTS("airports"),
    ARRIVAL("arrival"),
    CABIN_CLASS("cabinClass"),
    DEPARTURE("departure"),
    EQUIPMENT("equipment"),
    FLEX_OPTION("flexOption"),
    LAYOVER("layover"),
    LEG_LENGTH("legLength"),
    PRICE("price"),
    QUALITY("quality"),
    BOOKING_SITES("bookingSites"),
    STOPS("stops"),
    STOPS_PER_LEG("stopsPerLeg"),
    TRANSPORTATION("transportation"),
    FLEX_DATES("flexDates"),
    WHISKY_CONTENT("whiskyContent"),
}
