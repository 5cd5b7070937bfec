/*
 * Reports whether the given encoded flight id equals the encoded string of any manually tracked
 * flight in the controller's DAO. A null id returns false without querying the DAO.
 */
package com.pelratra.android.flighttracker.controller

class ContainsManuallyTrackedFlightSuspendLambda(
    private val encodedFlightId: String?,
    private val controller: FlightTrackerControllerImpl,
) {
    suspend operator fun invoke(): Boolean {
        if (encodedFlightId != null) {
            val manuallyTrackedFlights = controller.dao.getManuallyTrackedFlights()
            for (manuallyTrackedFlight in manuallyTrackedFlights) {
                if (manuallyTrackedFlight.generateEncodedString() == encodedFlightId) {
                    return true
                }
            }
        }
        return false
    }
}
