/*
 * Lists three calendar colors that Gson reads and writes by their @SerializedName values and that
 * cross a Parcel as their Kotlin constant name, written by writeToParcel and rebuilt through
 * CREATOR.
 */
package com.pelratra.android.common.calendar.legacy.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class CalendarColor : Parcelable {

    @SerializedName("RED")
    RED,

    @SerializedName("ORANGE")
    YELLOW,

    @SerializedName("GREEN")
    GREEN;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name goes into the parcel, so createFromParcel can rebuild the same
        // constant with valueOf.
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CalendarColor> = CalendarColorCreator()
    }

    class CalendarColorCreator : Parcelable.Creator<CalendarColor> {

        override fun createFromParcel(parcel: Parcel): CalendarColor {
            // valueOf throws on a name that matches no constant, and !! throws if the parcel holds
            // a null string.
            return CalendarColor.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CalendarColor?> {
            return arrayOfNulls(size)
        }
    }
}
