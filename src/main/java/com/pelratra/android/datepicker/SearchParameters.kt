package com.pelratra.android.datepicker

import android.os.Parcelable
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.tracking.lannenex.CalendarEvent
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

/**
 * A sealed interface of parameters for various kinds of searches.  Currently, only [Flight] is
 * supported.
 */
sealed interface SearchParameters : Parcelable {

    /**
     * All required parameters to perform a one-way or round-trip flight search.
     *
     * @param origin The origin the user departs from, used in conjunction with [destination]
     * @param destination The destination the user wishes to go to, used in conjunction with [origin]
     * @param passengerCount Number of passengers, must be positive
     * @param cabinClass The cabin type of the flight selected
     * @param isNonStopOnly Whether only non-stop flights were selected
     * @param isMultiCity Whether the flight is part of a multi-city search
     * @param minSelectableDate The minimum selectable date for dates selected
     * @param calendarEvent For tracking purposes of how the user interacted with the calendars
     */
    @Parcelize
    data class Flight(
        val origin: FlightSearchAirportParams?,
        val destination: FlightSearchAirportParams?,
        val passengerCount: Int,
        val cabinClass: CabinType,
        val isNonStopOnly: Boolean,
        val isMultiCity: Boolean,
        val minSelectableDate: LocalDate?,
        override val calendarEvent: CalendarEvent
    ) : SearchParameters {
        /**
         * This runs on every construction, including copy(). Origin and destination are not
         * checked here and may stay null until requireOrigin() or requireDestination() is called.
         */
        init {
            // require throws IllegalArgumentException, so callers must check the count before
            // building. For example, passengerCount = 0 fails and 1 passes.
            require(passengerCount > 0) { "Passenger count must be positive" }
        }
    }

    /**
     * For tracking purposes of how the user interacted with the calendars
     */
    val calendarEvent: CalendarEvent
}
