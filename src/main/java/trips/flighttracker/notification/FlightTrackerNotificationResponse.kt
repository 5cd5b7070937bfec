/*
 * Gson response body listing per-flight tracker results for a udid, with defaults for both fields.
 */
package trips.flighttracker.notification

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationResponse(

    @SerializedName("udid")
    val udid: String = "",

    @SerializedName("flights")
    val flights: List<FlightTrackerNotificationFlight> = emptyList()
)
