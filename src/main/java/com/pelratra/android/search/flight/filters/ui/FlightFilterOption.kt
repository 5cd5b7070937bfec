/*
 * An option is either select-all with its selection flag, or a single toggle identified by id.
 */
package com.pelratra.android.search.flight.filters.ui

sealed interface FlightFilterOption {
	val optionFilter: FlightFilterCategory

    data class All(val isSelected: Boolean, override val optionFilter: FlightFilterCategory) : FlightFilterOption

    data class ToggleSingle(val id: String, override val optionFilter: FlightFilterCategory) : FlightFilterOption
}
