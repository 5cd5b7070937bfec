/*
 * Carries a trips date selection across a Parcel. writeToParcel flattens each field in a fixed
 * order, and CREATOR reads them back in that same order to rebuild the bundle. Booleans are
 * written as 0 or 1 ints, and the nested parameters go through their own parcel methods. The
 * calendar event is written by its enum name.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.dateselector.trips.TripsDateSelectorParameters
import com.pelratra.android.tracking.lannenex.CalendarEvent

data class TripsDateSelectorViewModelBundle(
    override val startDate: Long,
    override val endDate: Long,
    override val singleDateSelection: Boolean,
    override val originalStartDate: Long?,
    override val originalEndDate: Long?,
    override val isA11YColorsEnabled: Boolean,
    val dateSelectorParameters: TripsDateSelectorParameters,
    val calendarEvent: CalendarEvent
) : DateSelectorViewModelBundle {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startDate)
        dest.writeLong(endDate)
        dest.writeInt(if (singleDateSelection) 1 else 0)
        // A null date writes only 0, while a set date writes 1 and then its value, so a reader
        // must check the flag before reading a long.
        if (originalStartDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(originalStartDate)
        }
        if (originalEndDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(originalEndDate)
        }
        dest.writeInt(if (isA11YColorsEnabled) 1 else 0)
        // The parameters are written inline rather than through writeParcelable, so
        // createFromParcel must call their CREATOR at exactly this position.
        dateSelectorParameters.writeToParcel(dest, flags)
        dest.writeString(calendarEvent.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TripsDateSelectorViewModelBundle> = object : Parcelable.Creator<TripsDateSelectorViewModelBundle> {

            override fun createFromParcel(source: Parcel): TripsDateSelectorViewModelBundle {
                val startDate = source.readLong()
                val endDate = source.readLong()
                val singleDateSelection = source.readInt() != 0
                // For example, the sequence 1 then 1700000000000 yields that value, while a lone 0
                // yields null and consumes no long.
                val originalStartDate = if (source.readInt() == 0) null else source.readLong()
                val originalEndDate = if (source.readInt() == 0) null else source.readLong()
                val isA11YColorsEnabled = source.readInt() != 0
                val dateSelectorParameters = TripsDateSelectorParameters.CREATOR.createFromParcel(source)
                // valueOf throws if the stored name matches no CalendarEvent constant, and the !!
                // throws if the string read is null.
                val calendarEvent = CalendarEvent.valueOf(source.readString()!!)
                return TripsDateSelectorViewModelBundle(startDate, endDate, singleDateSelection,
                    originalStartDate, originalEndDate, isA11YColorsEnabled, dateSelectorParameters, calendarEvent)
            }

            override fun newArray(size: Int): Array<TripsDateSelectorViewModelBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
