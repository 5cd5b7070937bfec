package com.pelratra.android.newflighttracker.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A flight tracker search for the flights of a route on a day, optionally of one airline, within
 * a part of the day.
 */
@Parcelize
data class SearchByRouteRequest(
    val originAirportCode: String,
    val destinationAirportCode: String,
    val airlineCode: String?,
    val departureDate: LocalDate,
    val timeframe: Timeframe,
) : Parcelable {

    /** The day and the middle of the timeframe, as the flight tracker reads it (yyyyMMdd-HH:mm). */
    val departureText: String
        get() = departureDate.atTime(timeframe.centerTime).format(DEPARTURE_FORMAT)

    val jitterMinutes: Int
        get() = timeframe.jitterMinutes

    private companion object {
        val DEPARTURE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm")
    }
}
