/*
 * Pairs a start and end LocalDate and carries them across an Android Parcel as two serialized
 * values, start first. The strategy classes embed it by calling its writeToParcel and
 * DateRange.CREATOR directly.
 */
package com.pelratra.android.search.packages.model

import android.os.Parcel
import android.os.Parcelable
import app.datetime.TimeFormatter.daysBetween
import java.time.LocalDate

data class DateRange(val start: LocalDate, val end: LocalDate) : Parcelable {

    override fun describeContents() = 0

    override fun toString() = "[$start,$end]"

    /**
     * Delegates to TimeFormatter.daysBetween on every access; nothing is cached.
     */
    val daysBetween: Int
        get() = daysBetween(start, end)

    fun isSingleDay() = start.isEqual(end)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(start)
        dest.writeSerializable(end)
    }

    class DateRangeCreator : Parcelable.Creator<DateRange> {
        override fun createFromParcel(parcel: Parcel): DateRange {
            // Reads start and then end, the same order writeToParcel wrote them.
            return DateRange(parcel.readSerializable() as LocalDate, parcel.readSerializable() as LocalDate)
        }

        override fun newArray(size: Int): Array<DateRange?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRange> = DateRangeCreator()
    }
}
