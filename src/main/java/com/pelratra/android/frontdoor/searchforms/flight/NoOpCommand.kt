package com.pelratra.android.frontdoor.searchforms.flight

/**
 * A form command the screen does nothing with.
 */
object NoOpCommand : FlightFormEvent
