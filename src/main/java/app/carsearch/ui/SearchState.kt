/*
 * Models the car search form as one of three states: no location or dates, one shared location, or
 * separate pickup and dropoff locations; all three share the age and visibility fields.
 */
package app.carsearch.ui

import java.time.LocalDate
import java.time.LocalTime

sealed interface SearchState {
    val shouldShowAge: Boolean
    /**
     * Nullable, and nothing here keeps it between lowestAge and highestAge.
     */
    val driverAge: Int?
    val lowestAge: Int?
    val highestAge: Int?
    val isVisible: Boolean

    /**
     * Only isVisible lacks a default, so Empty(isVisible = true) builds a state with hidden, null
     * age fields.
     */
    data class Empty(
        override val shouldShowAge: Boolean = false,
        override val driverAge: Int? = null,
        override val lowestAge: Int? = null,
        override val highestAge: Int? = null,
        override val isVisible: Boolean
    ) : SearchState {}

    data class SameDropoff(
        val pickUpLocation: CarLocation, val pickupDate: LocalDate, val pickupTime: LocalTime,
        val dropoffDate: LocalDate, val dropoffTime: LocalTime,
        override val shouldShowAge: Boolean,
        override val driverAge: Int?,
        override val lowestAge: Int?,
        override val highestAge: Int?,
        override val isVisible: Boolean
    ) : SearchState {}

    /**
     * Unlike SameDropoff, it also stores its own dropoffLocation.
     */
    data class DifferentDropoff(
        val pickupLocation: CarLocation, val pickupDate: LocalDate, val pickupTime: LocalTime,
        val dropoffLocation: CarLocation, val dropoffDate: LocalDate, val dropoffTime: LocalTime,
        override val shouldShowAge: Boolean,
        override val driverAge: Int?,
        override val lowestAge: Int?,
        override val highestAge: Int?,
        override val isVisible: Boolean
    ) : SearchState {}
}
