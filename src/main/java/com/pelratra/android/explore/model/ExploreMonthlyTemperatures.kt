/*
 * Holds a Celsius flag, which Gson fills from "unit" through TemperatureUnitAdapter, and a map
 * from month key to temperature range, and parcels both by hand. writeToParcel writes the flag,
 * then the entry count, then each key followed by that range's fields. createFromParcel reads back
 * that exact sequence.
 */
package com.pelratra.android.explore.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class ExploreMonthlyTemperatures(
    @SerializedName("unit") @JsonAdapter(TemperatureUnitAdapter::class) val isUseCelsius: Boolean = false,
    @SerializedName("month") val monthlyTemperatures: @JvmSuppressWildcards Map<Int, ExploreMonthTemperatureRange> = emptyMap()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isUseCelsius) 1 else 0)
        dest.writeInt(monthlyTemperatures.size)
        monthlyTemperatures.forEach {
            dest.writeInt(it.key)
            it.value.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExploreMonthlyTemperatures> {
        override fun createFromParcel(parcel: Parcel): ExploreMonthlyTemperatures {
            val isUseCelsius = parcel.readInt() != 0
            val n = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written, so iteration order
            // survives the round trip.
            val temp = LinkedHashMap<Int, ExploreMonthTemperatureRange>(n)
            (1..n).forEach {
                // The range reads its own flags and values from the shared parcel, leaving it at
                // the next key.
                temp[parcel.readInt()] = ExploreMonthTemperatureRange.createFromParcel(parcel)
            }
            return ExploreMonthlyTemperatures(isUseCelsius, temp)
        }

        override fun newArray(size: Int): Array<ExploreMonthlyTemperatures?> {
            return arrayOfNulls(size)
        }
    }
}
