/*
 * A location id made from a pair of coordinates. It writes the LatLng as a nested Parcelable and
 * restores it on read.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.map.LatLng

data class StaysSearchRequestLocationIDLatLon(val coordinates: LatLng) : Parcelable,
    StaysSearchRequestLocationID {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(coordinates, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StaysSearchRequestLocationIDLatLon> {
        override fun createFromParcel(parcel: Parcel) = StaysSearchRequestLocationIDLatLon(
            parcel.readParcelable<LatLng>(StaysSearchRequestLocationIDLatLon::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<StaysSearchRequestLocationIDLatLon>(size)
    }
}
