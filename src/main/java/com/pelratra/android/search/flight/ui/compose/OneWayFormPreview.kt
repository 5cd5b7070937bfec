/*
 * Builds a fixed round-trip search, Zurich to Berlin and back, nonstop, for one traveler in
 * Economy. It renders that search with FlightsInlineSearchForm and an empty lambda.
 */
package com.pelratra.android.search.flight.ui.compose

import androidx.compose.runtime.Composable
import com.pelratra.android.search.flight.SearchFlightResources
import app.flights.FlightLocationUI
import app.flights.FlightSearch
import java.time.LocalDate

@Composable
fun OneWayFormPreview() {
    // Departure and return each call LocalDate.now(), so the return is five days after the current
    // date: leaving on day 10 means returning on day 15. Both legs use the same plus-minus-one-day
    // flexibility label.
    val flights = FlightSearch.RoundTripFlights(
        originLocation = FlightLocationUI(code = "ZRH", city = "Zurich", country = "Switzerland", isAirport = true),
        departureDate = LocalDate.now(),
        departureFlexibilityLabel = SearchFlightResources.FlightValidationStrings.RESULTS_HEADER_PLUS_MINUS_ONE_DAY_V3,
        destinationLocation = FlightLocationUI(code = "BER", city = "Berlin", country = "Germany", isAirport = true),
        returnDate = LocalDate.now().plusDays(5),
        returnFlexibilityLabel = SearchFlightResources.FlightValidationStrings.RESULTS_HEADER_PLUS_MINUS_ONE_DAY_V3,
        isNonStop = true,
        passengersLabel = "1 traveler",
        seatClass = "Economy",
    )
    // The empty lambda means any event the form sends through this parameter is dropped.
    FlightsInlineSearchForm(flights, {})
}
