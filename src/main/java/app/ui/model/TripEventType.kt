/*
 * Trip event kinds whose value field equals the @SerializedName string that Gson uses.
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class TripEventType(val value: String) {
    @SerializedName("bookedTripEvent")
    BOOKED_TRIP_EVENT("bookedTripEvent"),
    @SerializedName("savedTripEvent")
    SAVED_TRIP_EVENT("savedTripEvent")
}
