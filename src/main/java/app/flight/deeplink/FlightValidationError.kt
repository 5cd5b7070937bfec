/*
 * Which airport check failed while parsing a flight link; NONE means none did.
 */
package app.flight.deeplink

enum class FlightValidationError {
    INVALID_ORIGIN,
    INVALID_DESTINATION,
    INVALID_MULTIPLE_AIRPORTS,
    NONE,
}
