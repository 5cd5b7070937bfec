package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.core.viewmodel.SingleLiveEvent
import dispatch.ActionDispatcher

/**
 * The [ActionDispatcher] which passes [FlightFormEvent]s to
 * the internal [liveEvent].
 */
internal class FlightEventForwarder(val liveEvent: SingleLiveEvent<FlightFormEvent>) : ActionDispatcher<FlightFormEvent> {

    /**
     * Forwards every form event unchanged to liveEvent; no filtering, mapping or queuing happens
     * here.
     */
    override fun dispatch(event: FlightFormEvent) {
        liveEvent.value = event
    }
}
