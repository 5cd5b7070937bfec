/*
 * Describes an airport choice with an optional location and whether nearby airports are included.
 * It is parceled as a presence marker, the location when present, and then the nearby flag as an
 * int.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountHistoryFlightSearchAirport(
        @SerializedName("location") val location: AccountHistoryLocation? = null,
        @SerializedName("nearby") val isNearbyAirportsIncluded: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A 0 marker means no location bytes follow, and 1 means the nested location is written next.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isNearbyAirportsIncluded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryFlightSearchAirport> = object : Parcelable.Creator<AccountHistoryFlightSearchAirport> {
            override fun createFromParcel(parcel: Parcel): AccountHistoryFlightSearchAirport {
                // The marker is read first so that the flag int is taken from the correct position
                // whether or not a location was written.
                return AccountHistoryFlightSearchAirport(
                        if (parcel.readInt() == 0) null else AccountHistoryLocation.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AccountHistoryFlightSearchAirport?> {
                return arrayOfNulls(size)
            }
        }
    }
}
