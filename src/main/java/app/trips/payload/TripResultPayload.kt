/*
 * This Gson payload carries an optional trip id and hash; each is null when absent.
 */
package app.trips.payload

import com.google.gson.annotations.SerializedName

data class TripResultPayload(
    @SerializedName("tripId")
    val tripId: String? = null,
    @SerializedName("tripHash")
    val tripHash: String? = null
)
