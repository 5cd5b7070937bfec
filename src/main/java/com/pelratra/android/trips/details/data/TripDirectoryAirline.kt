/*
 * Holds an airline's name with an optional phone number and website, and writes and reads them to
 * a Parcel by hand.
 */
package com.pelratra.android.trips.details.data

import android.os.Parcel
import android.os.Parcelable

data class TripDirectoryAirline(
    val name: String,
    val phoneNumber: String?,
    val website: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * createFromParcel must read the fields in this same order: name, phoneNumber, website.
     * writeString also accepts the null optional fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phoneNumber)
        dest.writeString(website)
    }

    class TripDirectoryAirlineCreator : Parcelable.Creator<TripDirectoryAirline> {
        override fun createFromParcel(parcel: Parcel): TripDirectoryAirline {
            // name is forced non-null with !!, so a parcel whose first string is null throws
            // NullPointerException.
            return TripDirectoryAirline(parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TripDirectoryAirline?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDirectoryAirline> = TripDirectoryAirlineCreator()
    }
}
