package com.pelratra.android.newflighttracker.flight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A flight tracker search for one flight (airline and number) departing on a day. */
@Parcelize
data class SearchByFlightRequest(
    val airlineCode: String,
    val flightNumber: String,
    val departureDate: LocalDate,
) : Parcelable {

    /** The departure day as the flight tracker reads it (yyyyMMdd). */
    val departureText: String
        get() = departureDate.format(DateTimeFormatter.BASIC_ISO_DATE)
}
