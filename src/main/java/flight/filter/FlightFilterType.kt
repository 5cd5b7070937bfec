/*
 * Lists the flight filter kinds as seventeen constants, whose declaration order sets each one's
 * ordinal.
 */
package flight.filter

enum class FlightFilterType {
    STOPS,
    TIMES,
    AIRLINES,
    BAGS,
    PAYMENT_METHODS,
    AIRPORTS,
    LAYOVER_AIRPORTS,
    DURATION,
    PRICE,
    CABIN_CLASS,
    BOOKING_SITES,
    FLIGHT_QUALITY,
    FLEX_DATES,
    TRANSPORTATION_OPTIONS,
    FLEXIBLE_OPTIONS,
    AIRCRAFT,
    INSTANT_BOOKING
}
