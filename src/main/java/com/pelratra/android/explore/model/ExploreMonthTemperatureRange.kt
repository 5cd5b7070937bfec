/*
 * Holds an optional high and low monthly temperature, read from the JSON keys "high" and "low",
 * and writes it to a Parcel by hand. Each value goes out as a presence flag followed by the value
 * when present. createFromParcel reads in the same order, so both methods must change together.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExploreMonthTemperatureRange(
    @SerializedName("high") val highTemp : Int? = null,
    @SerializedName("low") val lowTemp : Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null takes one int; for example, high 25 and low null write 1, 25, 0.
        if (highTemp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(highTemp)
        }
        if (lowTemp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lowTemp)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExploreMonthTemperatureRange> {
        override fun createFromParcel(parcel: Parcel): ExploreMonthTemperatureRange {
            return ExploreMonthTemperatureRange(
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() }
            )
        }

        override fun newArray(size: Int): Array<ExploreMonthTemperatureRange?> {
            return arrayOfNulls(size)
        }
    }
}
