/*
 * A location id that holds a single string id, written to and read from a parcel as one string.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable

data class StaysSearchRequestLocationIDSimple(val id: String) : Parcelable, StaysSearchRequestLocationID {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StaysSearchRequestLocationIDSimple> {
        /**
         * Throws if the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel) = StaysSearchRequestLocationIDSimple(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<StaysSearchRequestLocationIDSimple>(size)
    }
}
