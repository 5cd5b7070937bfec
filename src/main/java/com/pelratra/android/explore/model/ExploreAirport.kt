/*
 * An airport record whose JSON field names are mapped for Gson, made parcelable so it can pass
 * between screens.
 */
package com.pelratra.android.explore.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.map.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreAirport(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("shortName")
    val shortName: String? = null,
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
    @SerializedName("popularity")
    val popularity: Int = 0,
) : Parcelable {
    /**
     * It is built anew on each read and, having no backing field, is not written to the parcel.
     */
    val coordinates: LatLng
        get() = LatLng(
            latitude = latitude,
            longitude = longitude,
        )
}
