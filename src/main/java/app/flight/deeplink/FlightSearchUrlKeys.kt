/*
 * Holds the key strings naming query parameters in flight search deep links.
 */
package app.flight.deeplink

object FlightSearchUrlKeys {
    const val AFFILIATE = "a"
    const val PLACEMENT = "p"

    const val GCLID = "gclid"
    const val ORIGIN = "origin"
    const val DESTINATION = "destination"
    const val FILTER_STATE = "fs"
}
