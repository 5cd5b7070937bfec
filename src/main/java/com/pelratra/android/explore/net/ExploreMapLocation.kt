package com.pelratra.android.explore.net

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A point of the map area an explore response asks the map to show. */
data class ExploreCoordinates(
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0,
)

/** The map area (southwest and northeast corners) an explore response asks the map to show. */
data class ExploreMapLocation(
    @SerializedName("southwest")
    val southwestBoundaryCoordinates: ExploreCoordinates = ExploreCoordinates(),
    @SerializedName("northeast")
    val northeastBoundaryCoordinates: ExploreCoordinates = ExploreCoordinates(),
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(southwestBoundaryCoordinates.latitude)
        dest.writeDouble(southwestBoundaryCoordinates.longitude)
        dest.writeDouble(northeastBoundaryCoordinates.latitude)
        dest.writeDouble(northeastBoundaryCoordinates.longitude)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExploreMapLocation> {
            override fun createFromParcel(parcel: Parcel) = ExploreMapLocation(
                ExploreCoordinates(parcel.readDouble(), parcel.readDouble()),
                ExploreCoordinates(parcel.readDouble(), parcel.readDouble()),
            )

            override fun newArray(size: Int) = arrayOfNulls<ExploreMapLocation>(size)
        }
    }
}
