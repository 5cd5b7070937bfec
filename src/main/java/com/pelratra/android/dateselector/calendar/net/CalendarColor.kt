/*
 * Enumerates three calendar colors that Gson maps from JSON strings and that pass between Android
 * components as parcels by constant name.
 */
package com.pelratra.android.dateselector.calendar.net

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class CalendarColor : Parcelable {
    @SerializedName("RED")
    RED,

    /**
     * The JSON value ORANGE maps to the constant YELLOW, whereas parcels carry the name YELLOW.
     */
    @SerializedName("ORANGE")
    YELLOW,

    @SerializedName("GREEN")
    GREEN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarColor> {
            override fun createFromParcel(parcel: Parcel): CalendarColor {
                // valueOf throws if the string matches no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CalendarColor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
