/*
 * Holds the inputs for the trips date selector and makes them Parcelable by hand, so they can be
 * passed between Android components. writeToParcel and createFromParcel must keep the same field
 * order: long, two serialized dates, then the enum name.
 */
package com.pelratra.android.dateselector.trips

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import java.time.LocalDate

/**
 * Lint's creator check is silenced because CREATOR is declared by hand in the companion object.
 */
@SuppressLint("ParcelCreator")
data class TripsDateSelectorParameters(
    val selectedDate: Long,
    val minSelectedDate: LocalDate,
    val maxSelectedDate: LocalDate,
    val calendarDayDescription: CalendarDayDescriptionType,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The enum is written by its name, so reading it back depends on that constant still existing
     * under the same name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(selectedDate)
        dest.writeSerializable(minSelectedDate)
        dest.writeSerializable(maxSelectedDate)
        dest.writeString(calendarDayDescription.name)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, which is where the Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TripsDateSelectorParameters> = ParametersCreator()
    }

    class ParametersCreator : Parcelable.Creator<TripsDateSelectorParameters> {
        override fun createFromParcel(parcel: Parcel): TripsDateSelectorParameters {
            return TripsDateSelectorParameters(
                selectedDate = parcel.readLong(),
                minSelectedDate = parcel.readSerializable() as LocalDate,
                maxSelectedDate = parcel.readSerializable() as LocalDate,
                calendarDayDescription = CalendarDayDescriptionType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<TripsDateSelectorParameters?> {
            return arrayOfNulls(size)
        }
    }
}
