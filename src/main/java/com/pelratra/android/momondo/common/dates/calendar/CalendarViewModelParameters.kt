/*
 * A parcelable holder for one position, two resource ids, a time-selection flag, an optional
 * BuzzRequest and two optional bounds. writeToParcel and ParametersCreator.createFromParcel must
 * handle the fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.pelratra.android.momondo.common.dates.calendar

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.calendar.net.BuzzRequest
import org.b.a.f

@SuppressLint("ParcelCreator")
data class CalendarViewModelParameters @JvmOverloads constructor(
    val position: Int,
    val iconResourceId: Int,
    val titleResourceId: Int,
    val showTimeSelection: Boolean,
    val buzzRequest: BuzzRequest? = null,
    val minSelectedDate: f? = null,
    val maxSelectedDate: f? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(iconResourceId)
        parcel.writeInt(titleResourceId)
        // The Boolean goes in as an int, 1 or 0, and the reader turns any nonzero value back into
        // true.
        parcel.writeInt(if (showTimeSelection) 1 else 0)
        // A null buzzRequest is written as null and read back as null.
        parcel.writeParcelable(buzzRequest, flags)
        parcel.writeSerializable(minSelectedDate)
        parcel.writeSerializable(maxSelectedDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarViewModelParameters> = ParametersCreator()
    }

    class ParametersCreator : Parcelable.Creator<CalendarViewModelParameters> {
        /**
         * The three readInt calls run left to right, so they fill position, iconResourceId and
         * titleResourceId in their written order.
         */
        override fun createFromParcel(source: Parcel) =
            CalendarViewModelParameters(
                source.readInt(), source.readInt(), source.readInt(),
                source.readInt() != 0,
                source.readParcelable(CalendarViewModelParameters::class.java.classLoader),
                source.readSerializable() as f?,
                source.readSerializable() as f?)

        override fun newArray(size: Int) = arrayOfNulls<CalendarViewModelParameters?>(size)
    }
}
