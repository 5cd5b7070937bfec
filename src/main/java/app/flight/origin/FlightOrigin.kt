package app.flight.origin

/**
 * Exposes the airport code of a flight's origin.
 */
interface FlightOrigin {
    /**
     * Read-only here; each implementer decides whether it is stored or computed.
     */
    val flightOriginCode: String
}
