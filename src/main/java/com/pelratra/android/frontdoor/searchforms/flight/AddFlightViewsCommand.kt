/*
 * Form event listing leg view models to show, with clear and scroll flags.
 */
package com.pelratra.android.frontdoor.searchforms.flight

data class AddFlightViewsCommand(val flightViewModels: List<FlightLegViewModel>, val clearParent: Boolean, val scrollToBottom: Boolean) : FlightFormEvent
