/*
 * Tracks a flight tracker click with the selected vertical's tracking name, then fires the command
 * that opens the flight tracker.
 */
package com.pelratra.android.frontdoor

private class FlightTrackerClickAction(private val model: FrontDoorViewModel) : () -> Unit {
    override fun invoke() {
        model.tracker.trackFlightTrackerClickAction(model.selectedVertical.trackingName)
        model.openFlightTrackerCommand.call()
    }
}
