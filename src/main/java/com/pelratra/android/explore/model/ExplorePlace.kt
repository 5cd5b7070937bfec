/*
 * Holds a country, region or origin parsed by Gson from an explore response. It exposes its
 * position as a LatLng and can be passed between Android components as a hand-written Parcelable.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.map.LatLng

/** A country, region or origin of an explore response. */
data class ExplorePlace(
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
) : Parcelable {

    /** Where the place is (the origin's marker); a place left at the defaults maps to 0.0, 0.0. */
    val coordinates: LatLng
        get() = LatLng(latitude = latitude, longitude = longitude)

    /**
     * The field order must match the reads in createFromParcel: three strings, then latitude and
     * longitude as doubles.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(shortName)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExplorePlace> {
            // Reads the fields in the order writeToParcel wrote them; a null string that was
            // written comes back as null.
            override fun createFromParcel(parcel: Parcel) =
                ExplorePlace(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<ExplorePlace>(size)
        }
    }
}
