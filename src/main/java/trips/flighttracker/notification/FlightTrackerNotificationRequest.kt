/*
 * Gson request body pairing a udid with the list of flights to track.
 */
package trips.flighttracker.notification

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationRequest(
    @SerializedName("udid")
    val udid: String,

    @SerializedName("flights")
    val flights: List<FlightTrackerNotification>
)
