/*
 * Parcelable inputs for the ground-transfer date selector: a start date, an end date and a start
 * time in seconds. All three are written and read as Longs in the same order.
 */
package com.pelratra.android.dateselector.symetor

import android.os.Parcel
import android.os.Parcelable
import app.datetime.epochMillisFromLocalDate
import java.time.LocalDate

/**
 * The endDate default is evaluated on each construction that omits it, giving today plus one year
 * as epoch millis. createFromParcel always passes the parceled value, so a restored object keeps
 * its original end date rather than recomputing it.
 */
data class SymeTorDateSelectorParameters(
    val startDate: Long,
    val endDate: Long = LocalDate.now().plusYears(1).epochMillisFromLocalDate(),
    val startTimeSeconds: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startDate)
        dest.writeLong(endDate)
        dest.writeLong(startTimeSeconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SymeTorDateSelectorParameters> =
            object : Parcelable.Creator<SymeTorDateSelectorParameters> {
                override fun createFromParcel(parcel: Parcel): SymeTorDateSelectorParameters {
                    return SymeTorDateSelectorParameters(
                        startDate = parcel.readLong(),
                        endDate = parcel.readLong(),
                        startTimeSeconds = parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<SymeTorDateSelectorParameters?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
