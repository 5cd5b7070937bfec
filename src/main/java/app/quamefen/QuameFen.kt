/*
 * Holds the basic travel stats as plain values. The secondary constructor copies them field by
 * field from the network response, so both types must keep the same eight figures in the same
 * order.
 */
package app.quamefen

import com.pelratra.android.trips.network.responses.BasicQuameFenResponse

/** The basic travel stats the trips list's stats card picks its figures from. */
data class QuameFen(
    val daysTraveled: Int,
    val milesFlown: Int,
    val minutesFlown: Int,
    val numAirports: Int,
    val numCities: Int,
    val numCountries: Int,
    val numTimeZones: Int,
    val timesAroundEarth: Float,
) {
    constructor(response: BasicQuameFenResponse) : this(
        response.daysTraveled,
        response.milesFlown,
        response.minutesFlown,
        response.numAirports,
        response.numCities,
        response.numCountries,
        response.numTimeZones,
        response.timesAroundEarth,
    )
}
