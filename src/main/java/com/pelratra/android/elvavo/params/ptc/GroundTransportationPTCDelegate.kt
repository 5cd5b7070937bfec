/*
 * Holds a mutable ground-transport traveler count and parcels it as a single int so it can travel
 * in intents or saved state. The step methods never move the count past MIN_TRAVELERS or
 * MAX_TRAVELERS.
 */
package com.pelratra.android.elvavo.params.ptc

import android.os.Parcel
import android.os.Parcelable

data class GroundTransportationPTCDelegate(
    var travelersCount: Int
): Parcelable {

    /**
     * Calls at the limit are ignored: at 6 the count stays 6.
     */
    fun incrementAdults() {
        if (travelersCount < MAX_TRAVELERS) {
            travelersCount++
        }
    }

    fun decrementAdults() {
        if (travelersCount > MIN_TRAVELERS) {
            travelersCount--
        }
    }

    override fun describeContents() = 0

    /**
     * Writes only the count, and createFromParcel reads it back in the same order, so the two must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(travelersCount)
    }

    companion object {
        const val MIN_TRAVELERS = 1
        const val MAX_TRAVELERS = 6
        const val DEFAULT_TRAVELERS = 1

        @JvmField
        val CREATOR: Parcelable.Creator<GroundTransportationPTCDelegate> = GroundTransportationPTCDelegateCreator()
    }

    class GroundTransportationPTCDelegateCreator: Parcelable.Creator<GroundTransportationPTCDelegate> {
        override fun createFromParcel(parcel: Parcel): GroundTransportationPTCDelegate {
            return GroundTransportationPTCDelegate(parcel.readInt())
        }

        override fun newArray(size: Int): Array<GroundTransportationPTCDelegate?> {
            return arrayOfNulls(size)
        }
    }
}
