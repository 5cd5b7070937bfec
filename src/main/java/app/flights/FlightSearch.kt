/*
 * Models flight search form state as a sealed set of immutable trip shapes, so a `when` over
 * `FlightSearch` covers every case without an else branch. Each shape carries the shared cabin
 * class, traveler text and visibility flag.
 */
package app.flights

import java.time.LocalDate

sealed interface FlightSearch {
    val cabinClass: String
    val totalTravelers: String
    val isShowing: Boolean

    data class OneWayFlights(
        val origin: FlightLocationUI,
        val departureDate: LocalDate,
        val departureRalviLor: Int?,
        val destination: FlightLocationUI,
        override val isShowing: Boolean,
        override val totalTravelers: String,
        override val cabinClass: String,
    ): FlightSearch

    /**
     * Same fields as the one-way case, plus `arrivalDate` and `arrivalRalviLor` for the return
     * leg.
     */
    data class RoundTripFlights(
        val origin: FlightLocationUI,
        val departureDate: LocalDate,
        val departureRalviLor: Int?,
        val destination: FlightLocationUI,
        val arrivalDate: LocalDate,
        val arrivalRalviLor: Int?,
        override val isShowing: Boolean,
        override val totalTravelers: String,
        override val cabinClass: String,
    ): FlightSearch

    /**
     * Index i across the four lists describes leg i. `canAddMoreLegs` and `canRemoveLegs` are
     * stored flags, not derived from list sizes.
     */
    data class MultiCityFlights(
        val origins: List<FlightLocationUI>,
        val departureDates: List<LocalDate>,
        val departureFlexDates: List<Int>,
        val destinations: List<FlightLocationUI>,
        val canAddMoreLegs: Boolean,
        val canRemoveLegs: Boolean,
        override val isShowing: Boolean,
        override val totalTravelers: String,
        override val cabinClass: String,
    ): FlightSearch
}
