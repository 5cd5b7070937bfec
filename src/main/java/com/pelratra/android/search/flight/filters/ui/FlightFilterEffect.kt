/*
 * Flight filter UI commands; neither carries data, so each is a singleton data object.
 */
package com.pelratra.android.search.flight.filters.ui

import command.UiCommand

sealed interface FlightFilterEffect : UiCommand {
    data object DismissDialog : FlightFilterEffect
    data object OpenEstimateBaggageScreen : FlightFilterEffect
}
