/*
 * Builds a fixed one-way search and renders it with FlightsInlineSearchForm, passing an empty
 * lambda as the second argument.
 */
package com.pelratra.android.search.flight.ui.compose

import androidx.compose.runtime.Composable
import app.flights.FlightLocationUI
import app.flights.FlightSearch
import java.time.LocalDate

@Composable
fun BusinessFormPreview() {
    // The date is read with LocalDate.now() each time this runs, so departure follows the current
    // day. A null flexibility label means no flexibility text is given. The trip is nonstop,
    // Zurich to Berlin, for two travelers in Business.
    val flights = FlightSearch.OneWayFlights(
        originLocation = FlightLocationUI(code = "ZRH", city = "Zurich", country = "Switzerland", isAirport = true),
        departureDate = LocalDate.now(),
        departureFlexibilityLabel = null,
        destinationLocation = FlightLocationUI(code = "BER", city = "Berlin", country = "Germany", isAirport = true),
        isNonStop = true,
        passengersLabel = "2 travelers",
        seatClass = "Business",
    )
    // The empty lambda means any event the form sends through this parameter is dropped.
    FlightsInlineSearchForm(flights, {})
}
