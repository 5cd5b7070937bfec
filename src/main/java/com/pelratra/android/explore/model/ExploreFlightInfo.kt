/*
 * Holds one flight summary whose fields Gson fills from JSON keys such as priceRounded and
 * maxDuration, and copies it through a Parcel as int, int, string, int. The creator reads those
 * four values in the same order and passes them positionally to the constructor.
 */
package com.pelratra.android.explore.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExploreFlightInfo (
        @SerializedName("priceRounded")
        val price: Int = 0,

        @SerializedName("maxDuration")
        val flightLengthMinutes: Int = 0,

        @SerializedName("priceFormatted")
        val priceFormatted: String? = null,

        @SerializedName("maxStops")
        val numStops: Int = 0
) : Parcelable {


    class ExploreFlightInfoCreator : Parcelable.Creator<ExploreFlightInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): ExploreFlightInfo {
            val price = parcel.readInt()
            val flightLengthMinutes = parcel.readInt()
            // readString gives null back where null was written, which matches the nullable
            // priceFormatted.
            val priceFormatted = parcel.readString()
            val numStops = parcel.readInt()

            return ExploreFlightInfo(
                    price,
                    flightLengthMinutes,
                    priceFormatted,
                    numStops)
        }
        override fun newArray(i: Int) = arrayOfNulls<ExploreFlightInfo>(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreFlightInfo> = ExploreFlightInfoCreator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(price)
        dest.writeInt(flightLengthMinutes)
        // writeString accepts null, so a missing formatted price needs no separate presence flag
        // here.
        dest.writeString(priceFormatted)
        dest.writeInt(numStops)
    }
}
