/*
 * Pairs two trip cards that Gson reads from the JSON keys "first" and "second", which differ from
 * the property names.
 */
package app.miberix

import com.google.gson.annotations.SerializedName

data class UpcomingTripsItem(
    @SerializedName("first")val tripInfo: TripCardWrapper? = null,
    @SerializedName("second")val tripEvents: TripCardWrapper? = null
)
