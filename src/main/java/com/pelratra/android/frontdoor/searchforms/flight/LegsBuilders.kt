package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import java.time.LocalDate

/**
 * The legs of a flight search from a form's airports and dates: one leg for a one-way, the
 * outbound and its way back for a round trip.
 */
sealed class LegsBuilders {

    abstract fun buildLegs(): List<StreamingFlightSearchRequestLeg>

    protected fun leg(
        from: FlightSearchAirportParams,
        to: FlightSearchAirportParams,
        date: LocalDate,
        flex: DatePickerFlexibleDateOption,
    ): StreamingFlightSearchRequestLeg = StreamingFlightSearchRequestLeg.Builder()
        .setOrigin(from)
        .setDestination(to)
        .setDepartureDate(date)
        .setDepartureFlex(flex)
        .build()

    class ExactLegsBuilder(
        private val origin: FlightSearchAirportParams,
        private val destination: FlightSearchAirportParams,
        private val departureDate: LocalDate,
        private val departureFlex: DatePickerFlexibleDateOption,
    ) : LegsBuilders() {
        override fun buildLegs() = listOf(leg(origin, destination, departureDate, departureFlex))
    }

    class FlexibleLegsBuilder(
        private val origin: FlightSearchAirportParams,
        private val destination: FlightSearchAirportParams,
        private val departureDate: LocalDate,
        private val returnDate: LocalDate,
        private val departureFlex: DatePickerFlexibleDateOption,
        private val returnFlex: DatePickerFlexibleDateOption,
    ) : LegsBuilders() {
        override fun buildLegs() = listOf(
            leg(origin, destination, departureDate, departureFlex),
            leg(destination, origin, returnDate, returnFlex),
        )
    }
}
