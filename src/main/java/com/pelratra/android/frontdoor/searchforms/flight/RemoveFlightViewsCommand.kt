/*
 * A FlightFormEvent naming a range of views by start position and count.
 */
package com.pelratra.android.frontdoor.searchforms.flight

data class RemoveFlightViewsCommand(val startPosition: Int, val count: Int) : FlightFormEvent
