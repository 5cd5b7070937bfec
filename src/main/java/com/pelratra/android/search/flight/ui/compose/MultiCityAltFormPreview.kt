/*
 * Builds a fixed multi-city search from literal lists and renders it with FlightsInlineSearchForm,
 * with an empty lambda as the second argument.
 */
package com.pelratra.android.search.flight.ui.compose

import androidx.compose.runtime.Composable
import com.pelratra.android.search.flight.SearchFlightResources
import app.flights.FlightLocationUI
import app.flights.FlightSearch
import java.time.LocalDate

@Composable
fun MultiCityAltFormPreview() {
    // All arguments are positional, so each one's meaning depends on the parameter order of
    // MultiCityFlights. If two boolean or two string parameters there swap places, these values
    // move with them and no type error appears. The dates are today and today plus five days, so
    // day 10 gives day 15.
    val flights = FlightSearch.MultiCityFlights(
        listOf(
            FlightLocationUI(code = "ZRH", city = "Zurich", country = "Switzerland", isAirport = true),
            FlightLocationUI(code = "BER", city = "Berlin", country = "Germany", isAirport = false),
        ),
        listOf(LocalDate.now(), LocalDate.now().plusDays(5)),
        listOf(null, SearchFlightResources.FlightValidationStrings.RESULTS_HEADER_PLUS_MINUS_ONE_DAY_V3),
        listOf(FlightLocationUI(code = "BER", city = "Berlin", country = "Germany", isAirport = true)),
        true,
        false,
        true,
        "2 travelers",
        "Economy",
    )
    // The empty lambda means any event the form sends through this parameter is dropped.
    FlightsInlineSearchForm(flights, {})
}
