/*
 * Carries the SymeTor date selector's state through an Android Parcel, using the same scheme as
 * the hotel bundle. The difference is a leading startTimeSeconds long in place of nested
 * parameters. writeToParcel and CREATOR.createFromParcel read and write the fields in one matching
 * order. Nullable values carry a 0/1 int flag, and the calendar event travels as its enum name.
 */
package com.pelratra.android.dateselector

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.tracking.lannenex.CalendarEvent

data class SymeTorDateSelectorViewModelBundle(
    val startTimeSeconds: Long,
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
        // This has to stay the first value written, because createFromParcel passes its first
        // readLong to startTimeSeconds.
        dest.writeLong(startTimeSeconds)
        dest.writeLong(startDate)
        dest.writeLong(endDate)
        dest.writeInt(if (singleDateSelection) 1 else 0)
        // For a null value, only int 0 is written and no long follows. A present value writes int
        // 1 and then the long, which keeps the reader's position aligned.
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
            // The event is stored by enum name. If the constant is renamed, valueOf throws when it
            // reads the old name.
            dest.writeString(tripCalendarEvent.name)
        }
        dest.writeInt(if (isA11YColorsEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymeTorDateSelectorViewModelBundle> =
            object : Parcelable.Creator<SymeTorDateSelectorViewModelBundle> {
                override fun createFromParcel(parcel: Parcel): SymeTorDateSelectorViewModelBundle {
                    // The arguments are evaluated left to right, which mirrors the write order.
                    // Three longs come first, then a boolean int, then flag-guarded values, and
                    // finally the accessibility int.
                    return SymeTorDateSelectorViewModelBundle(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else CalendarEvent.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0
                    )
                }

                // Parcelable arrays are created with null slots, and the framework fills them.
                override fun newArray(size: Int): Array<SymeTorDateSelectorViewModelBundle?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
