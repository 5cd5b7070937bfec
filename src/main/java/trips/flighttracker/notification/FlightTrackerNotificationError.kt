/*
 * Gson model of an error code and description for a tracked flight.
 */
package trips.flighttracker.notification

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationError(

    @SerializedName("code")
    val code: String,

    @SerializedName("description")
    val description: String,
)
