/*
 * Holds a history location entry with an optional location, a date, an hour of day and an expired
 * flag. Gson reads it from JSON using the serialized names, with custom adapters for the date and
 * hour fields. Android passes it between components through writeToParcel and CREATOR, which must
 * keep the same field order.
 */
package com.pelratra.android.search.common.history.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.io.CanonicalDateTypeAdapter
import com.pelratra.android.core.io.HourOfDayTypeAdapter
import java.time.LocalDate
import java.time.LocalTime

data class AccountHistoryCarSearchLocation(
        @SerializedName("location") val location: AccountHistoryLocation? = null,
        @SerializedName("date")
        @JsonAdapter(CanonicalDateTypeAdapter::class)
        val date: LocalDate? = null,
        @SerializedName("hour")
        @JsonAdapter(HourOfDayTypeAdapter::class)
        val hourOfDay: LocalTime = LocalTime.of(0, 0),
        @SerializedName("expired") val isExpired: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int marker (0 absent, 1 present) tells createFromParcel whether location bytes
        // follow.
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        dest.writeSerializable(date)
        dest.writeSerializable(hourOfDay)
        dest.writeInt(if (isExpired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryCarSearchLocation> = object : Parcelable.Creator<AccountHistoryCarSearchLocation> {
            override fun createFromParcel(parcel: Parcel): AccountHistoryCarSearchLocation {
                // Kotlin evaluates these arguments left to right, so each read matches the write
                // order: marker and location, date, hour, then expired as an int where any nonzero
                // value means true.
                return AccountHistoryCarSearchLocation(
                        if (parcel.readInt() == 0) null else AccountHistoryLocation.CREATOR.createFromParcel(parcel),
                        parcel.readSerializable() as LocalDate?,
                        parcel.readSerializable() as LocalTime,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<AccountHistoryCarSearchLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
