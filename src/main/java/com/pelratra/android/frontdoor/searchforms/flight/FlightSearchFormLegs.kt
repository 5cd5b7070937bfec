/*
 * Turns a flight form's airports, dates and flex options into request legs. Callers choose the
 * subclass that matches the trip shape, read isUnfilledLocation and isUnfilledDate, and only then
 * call buildLegs. buildLegs does no checks of its own and passes every held value, nulls included,
 * to StreamingFlightSearchRequestLeg.Builder through the shared leg helper.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import java.time.LocalDate

/**
 * The legs of a flight search from a form's airports and dates: one leg for a one-way, the
 * outbound and its way back for a round trip, one leg per flight of a multi-city form.
 * A form may still be incomplete: check isUnfilledLocation and isUnfilledDate before buildLegs.
 */
sealed class FlightSearchFormLegs {

    abstract val isUnfilledLocation: Boolean

    abstract val isUnfilledDate: Boolean

    /**
     * This is false only for MulticityLegsBuilder, so it is true for the exact and flexible
     * builders.
     */
    val isNonMultiCity: Boolean
        get() = this !is MulticityLegsBuilder

    abstract fun buildLegs(): List<StreamingFlightSearchRequestLeg>

    /**
     * Copies the four values into the builder one to one, with no validation or defaults added
     * here.
     */
    protected fun leg(
        from: FlightSearchAirportParams?,
        to: FlightSearchAirportParams?,
        date: LocalDate?,
        flex: DatePickerFlexibleDateOption?,
    ): StreamingFlightSearchRequestLeg = StreamingFlightSearchRequestLeg.Builder()
        .setOrigin(from)
        .setDestination(to)
        .setDepartureDate(date)
        .setDepartureFlex(flex)
        .build()

    class ExactLegsBuilder(
        private val origin: FlightSearchAirportParams?,
        private val destination: FlightSearchAirportParams?,
        private val departureDate: LocalDate?,
        private val departureFlex: DatePickerFlexibleDateOption?,
    ) : FlightSearchFormLegs() {
        override val isUnfilledLocation get() = origin == null || destination == null
        override val isUnfilledDate get() = departureDate == null
        override fun buildLegs() = listOf(leg(origin, destination, departureDate, departureFlex))
    }

    class FlexibleLegsBuilder(
        private val origin: FlightSearchAirportParams?,
        private val destination: FlightSearchAirportParams?,
        private val departureDate: LocalDate?,
        private val returnDate: LocalDate?,
        private val departureFlex: DatePickerFlexibleDateOption?,
        private val returnFlex: DatePickerFlexibleDateOption?,
    ) : FlightSearchFormLegs() {
        override val isUnfilledLocation get() = origin == null || destination == null
        override val isUnfilledDate get() = departureDate == null || returnDate == null
        /**
         * The return leg swaps the endpoints. With origin A and destination B, this gives A→B on
         * departureDate and then B→A on returnDate, each with its own flex option.
         */
        override fun buildLegs() = listOf(
            leg(origin, destination, departureDate, departureFlex),
            leg(destination, origin, returnDate, returnFlex),
        )
    }

    class MulticityLegsBuilder(
        private val flights: List<MulticityFlightParams>,
    ) : FlightSearchFormLegs() {
        /**
         * An empty flights list reports false here, and buildLegs then returns an empty list.
         */
        override val isUnfilledLocation get() = flights.any { it.origin == null || it.destination == null }
        /**
         * Always false. A multi-city flight with a null departureDate is not flagged and reaches
         * buildLegs as it stands.
         */
        override val isUnfilledDate get() = false
        override fun buildLegs() = flights.map { leg(it.origin, it.destination, it.departureDate, it.departureFlex) }
    }
}
