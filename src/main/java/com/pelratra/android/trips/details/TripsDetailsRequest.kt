/*
 * Parcelable holder of a trip's ID, share URL, name and dates, written and read by hand in the
 * same field order.
 */
package com.pelratra.android.trips.details

import android.os.Parcel
import android.os.Parcelable

data class TripsDetailsRequest(
    val tripId: String,
    val shareUrl: String,
    val tripName: String,
    val tripDates: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Must match the read order in createFromParcel; since every field is a String, a swap
        // would silently mix values up.
        dest.writeString(tripId)
        dest.writeString(shareUrl)
        dest.writeString(tripName)
        dest.writeString(tripDates)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripsDetailsRequest> =
            object : Parcelable.Creator<TripsDetailsRequest> {
                override fun createFromParcel(parcel: Parcel) =
                    TripsDetailsRequest(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int): Array<TripsDetailsRequest?> = arrayOfNulls(size)
            }
    }
}
