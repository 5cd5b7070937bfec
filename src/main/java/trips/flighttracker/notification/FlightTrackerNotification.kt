/*
 * Gson model of one tracked flight sent in a notification request, with each field bound to the
 * JSON key named in its annotation.
 */
package trips.flighttracker.notification

import com.google.gson.annotations.SerializedName

/**
 * The date fields hold LocalDateTime text set by toNotificationModel.
 */
data class FlightTrackerNotification(

    @SerializedName("identifier")
    val identifier: FlightTrackerNotificationIdentifier,

    @SerializedName("endDate")
    val endDate: String,

    @SerializedName("startDate")
    val startDate: String,

    @SerializedName("airlineCode")
    val airlineCode: String,

    @SerializedName("flightNumber")
    val flightNumber: String,

    @SerializedName("originAirportCode")
    val originAirportCode: String,

    @SerializedName("arrivalAirportCode")
    val arrivalAirportCode: String,
)
