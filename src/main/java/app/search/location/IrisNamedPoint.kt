/*
 * A named map coordinate from JSON; every field has a default, so an absent lat or lng stays 0.0.
 */
package app.search.location

import com.google.gson.annotations.SerializedName

data class IrisNamedPoint(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("lat")
    val lat: Double = 0.0,
    @SerializedName("lng")
    val lng: Double = 0.0,
)
