/*
 * Holds a latitude and longitude, converts them to the map's LatLng type and parcels both doubles.
 */
package com.pelratra.android.common.car.search.model.business

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.map.LatLng

/**
 * A point of a car search: an airport or an agency location.
 */
data class CarAirportCoordinates(val lat: Double, val lng: Double) : Parcelable {

    fun toLatLng(): LatLng = LatLng(lat, lng)

    override fun describeContents() = 0

    /**
     * Latitude is written first and longitude second, and createFromParcel reads them back in that
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarAirportCoordinates> = object : Parcelable.Creator<CarAirportCoordinates> {
            // Kotlin evaluates arguments left to right, so the first readDouble fills lat and the
            // second fills lng.
            override fun createFromParcel(parcel: Parcel) = CarAirportCoordinates(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int): Array<CarAirportCoordinates?> = arrayOfNulls(size)
        }
    }
}
