/*
 * Gson wrapper holding a flight tracker id under the flightTrackerId key.
 */
package trips.flighttracker.notification

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationIdentifier(

    @SerializedName("flightTrackerId")
    val flightTrackerId: String
)
