/*
 * Lists the screen-side flight filter categories and maps incoming FlightFilterType values onto
 * them. It also reports which categories offer a select-all option.
 */
package com.pelratra.android.search.flight.filters.ui

import flight.filter.FlightFilterType

enum class FlightFilterCategory {
	AIRLINES,
	AIRPORTS,
	LAYOVER_AIRPORTS,
	AIRCRAFT,
	CABIN_CLASS,
	BOOKING_SITES,
	PAYMENT_METHODS,
	FLIGHT_QUALITY,
	TRANSPORTATION_TYPE,
	INSTANT_BOOKING;

    companion object {
        /**
         * Only these three categories get a select-all option.
         */
        private val filtersWithSelectAll: Set<FlightFilterCategory> =
            setOf(AIRLINES, AIRPORTS, BOOKING_SITES)

        /**
         * A null input, or any type not listed, returns null. TRANSPORTATION_OPTIONS maps to
         * TRANSPORTATION_TYPE.
         */
        fun findOrNull(flightFilter: FlightFilterType?): FlightFilterCategory? = when (flightFilter) {
            FlightFilterType.AIRLINES -> AIRLINES
            FlightFilterType.AIRPORTS -> AIRPORTS
            FlightFilterType.LAYOVER_AIRPORTS -> LAYOVER_AIRPORTS
            FlightFilterType.AIRCRAFT -> AIRCRAFT
            FlightFilterType.CABIN_CLASS -> CABIN_CLASS
            FlightFilterType.BOOKING_SITES -> BOOKING_SITES
            FlightFilterType.FLIGHT_QUALITY -> FLIGHT_QUALITY
            FlightFilterType.TRANSPORTATION_OPTIONS -> TRANSPORTATION_TYPE
            FlightFilterType.PAYMENT_METHODS -> PAYMENT_METHODS
            FlightFilterType.INSTANT_BOOKING -> INSTANT_BOOKING
            else -> null
        }

        fun hasSelectAllSupport(optionFilter: FlightFilterCategory): Boolean = filtersWithSelectAll.contains(optionFilter)
    }
}
