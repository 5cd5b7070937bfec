/*
 * Maps the two upcoming trip content JSON tags to enum constants for Gson.
 */
package app.miberix

import com.google.gson.annotations.SerializedName

enum class UpcomingTripsContentType {
    @SerializedName("upcomingTripContent") TRIP_CONTENT,
    @SerializedName("upcomingTripGallery") TRIP_GALLERY
}
