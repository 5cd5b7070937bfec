/*
 * Holds code-share details of a flight segment, mapped from JSON by Gson through the serialized
 * field names and passed between Android components as a Parcelable.
 */
package com.pelratra.android.whisky.flight.model.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlightTripInfoCodeShare(
        @field:SerializedName("isCShare")
        val isCodeShare: Boolean,
        @field:SerializedName("laydur")
        val layoverDurationMinutes: Int,
        @field:SerializedName("dName")
        val operatingAirlineName: String?
) : Parcelable {

    /**
     * Reads the fields back in the exact order writeToParcel writes them; the Boolean travels as
     * an int, where any nonzero value means true.
     */
    class CodeShareCreator : Parcelable.Creator<FlightTripInfoCodeShare> {
        override fun createFromParcel(parcel: Parcel): FlightTripInfoCodeShare {
            return FlightTripInfoCodeShare(parcel.readInt() != 0, parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FlightTripInfoCodeShare?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isCodeShare) 1 else 0)
        parcel.writeInt(layoverDurationMinutes)
        parcel.writeString(operatingAirlineName)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by name.
         */
        @JvmField val CREATOR = CodeShareCreator()
    }

}
