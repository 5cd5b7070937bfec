/*
 * Gson model of one flight in the notification response, with an optional error.
 */
package trips.flighttracker.notification

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationFlight(

    @SerializedName("flightTrackerId")
    val flightTrackerId: String,

    @SerializedName("error")
    val error: FlightTrackerNotificationError?
)
