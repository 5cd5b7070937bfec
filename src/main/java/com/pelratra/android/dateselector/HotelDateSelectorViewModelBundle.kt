/*
 * Holds the hotel date selector's state so it can pass through an Android Parcel: the nested hotel
 * parameters, start and end dates, single-date mode, optional original dates, an optional trip
 * calendar event and the accessibility-colors flag. writeToParcel writes the fields in one fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two must always
 * be changed together. Each nullable field is preceded by an int flag, and the enum is stored by
 * its name.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters
import com.pelratra.android.tracking.lannenex.CalendarEvent

data class HotelDateSelectorViewModelBundle(
    val dateSelectorParameters: HotelDateSelectorParameters,
    override val startDate: Long,
    override val endDate: Long,
    override val singleDateSelection: Boolean,
    override val originalStartDate: Long?,
    override val originalEndDate: Long?,
    val tripCalendarEvent: CalendarEvent?,
    override val isA11YColorsEnabled: Boolean
) : DateSelectorViewModelBundle {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested parameters go first and have no length prefix, so their own writer and
        // CREATOR must stay in step, or every later field is read from the wrong position.
        dateSelectorParameters.writeToParcel(dest, flags)
        dest.writeLong(startDate)
        dest.writeLong(endDate)
        dest.writeInt(if (singleDateSelection) 1 else 0)
        // Presence flag: when the value is null, only int 0 is written. Otherwise int 1 is
        // followed by the long, so a null costs 4 bytes and a present value costs 12.
        if (originalStartDate == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(originalStartDate)
        }
        if (originalEndDate == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(originalEndDate)
        }
        if (tripCalendarEvent == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // Only the constant's name is stored. On read, CalendarEvent.valueOf throws if that
            // name no longer matches a constant.
            dest.writeString(tripCalendarEvent.name)
        }
        dest.writeInt(if (isA11YColorsEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelDateSelectorViewModelBundle> =
            object : Parcelable.Creator<HotelDateSelectorViewModelBundle> {
                override fun createFromParcel(parcel: Parcel): HotelDateSelectorViewModelBundle {
                    // Kotlin evaluates constructor arguments from left to right, and that produces
                    // the read order. Each flag read comes before its conditional readLong or
                    // readString, just as the writer emitted them.
                    return HotelDateSelectorViewModelBundle(
                        HotelDateSelectorParameters.CREATOR.createFromParcel(parcel),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else CalendarEvent.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<HotelDateSelectorViewModelBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
