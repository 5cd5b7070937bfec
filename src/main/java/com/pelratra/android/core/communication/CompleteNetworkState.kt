/*
 * Carries a network snapshot of availability, transport, internet capability and a blocked flag
 * across Android parcels. Each enum is written by its name and the flag as an int, and the nested
 * creator exposed as CREATOR rebuilds the object in the same order.
 */
package com.pelratra.android.core.communication

import android.os.Parcel
import android.os.Parcelable
import app.network2.InternetCapability
import app.network2.NetworkAvailability
import app.network2.NetworkTransport

data class CompleteNetworkState(
    val state: NetworkAvailability = NetworkAvailability.NOT_AVAILABLE,
    val transport: NetworkTransport = NetworkTransport.NONE,
    val internetCapability: InternetCapability = InternetCapability.NONE,
    val blocked: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel. Renaming an enum constant breaks
     * parcels written under the old name, because valueOf throws on an unknown name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(state.name)
        dest.writeString(transport.name)
        dest.writeString(internetCapability.name)
        dest.writeInt(if (blocked) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CompleteNetworkState> = CompleteNetworkStateCreator()
    }

    class CompleteNetworkStateCreator : Parcelable.Creator<CompleteNetworkState> {
        override fun createFromParcel(parcel: Parcel): CompleteNetworkState {
            // A null string fails at the !! check. Any nonzero int reads as blocked, e.g. 1 gives
            // true and 0 gives false.
            return CompleteNetworkState(
                NetworkAvailability.valueOf(parcel.readString()!!),
                NetworkTransport.valueOf(parcel.readString()!!),
                InternetCapability.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CompleteNetworkState?> {
            return arrayOfNulls(size)
        }
    }
}
