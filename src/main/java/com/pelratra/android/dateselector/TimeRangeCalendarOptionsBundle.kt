/*
 * Parcels two time-range selector settings: a show-dates flag written as int 1/0, followed by the
 * layout id. The Creator reads them back in that order.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable

data class TimeRangeCalendarOptionsBundle(
    val timeRangeSelectorShowDates: Boolean,
    val timeRangeSelectorLayoutId: Int
) :
    Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (timeRangeSelectorShowDates) 1 else 0)
        parcel.writeInt(timeRangeSelectorLayoutId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeRangeCalendarOptionsBundle> = TimeRangeCalendarOptionsBundleCreator()
    }

    class TimeRangeCalendarOptionsBundleCreator : Parcelable.Creator<TimeRangeCalendarOptionsBundle> {
        override fun createFromParcel(parcel: Parcel): TimeRangeCalendarOptionsBundle {
            // The arguments are evaluated left to right, so the first readInt gives the flag
            // (non-zero means true) and the second gives the layout id.
            return TimeRangeCalendarOptionsBundle(parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<TimeRangeCalendarOptionsBundle?> {
            return arrayOfNulls(size)
        }
    }
}
