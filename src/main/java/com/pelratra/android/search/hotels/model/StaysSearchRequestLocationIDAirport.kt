/*
 * An airport-based location id with a required code and an optional API code. It writes both
 * strings to a parcel and reads them back in the same order.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable

data class StaysSearchRequestLocationIDAirport(
    val airportCode: String,
    val airportApiCode: String? = null,
) : Parcelable, StaysSearchRequestLocationID {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airportCode)
        parcel.writeString(airportApiCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StaysSearchRequestLocationIDAirport> {
        /**
         * The first read must not be null because of `!!`. The second read may be null, matching
         * the nullable airportApiCode.
         */
        override fun createFromParcel(parcel: Parcel) =
            StaysSearchRequestLocationIDAirport(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<StaysSearchRequestLocationIDAirport>(size)
    }
}
