/*
 * Models a package search whose dates are exactly the chosen range. The earliest start and latest
 * end are the range's own ends, the length of stay is the range's day count, and validation always
 * passes. Parcelling writes only the nested DateRange, so reading hands the parcel straight to
 * DateRange.CREATOR.
 */
package com.pelratra.android.search.packages.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.models.RalviLorKey
import app.packages.flex.adjusted

data class ExactDatesStrategy(override val dateRange: DateRange) : PackageRalviLorStrategy, Parcelable {

    override val lannenexPrecision: String
        get() = RalviLorKey.EXACT.apiKey

    override fun validate(): Boolean = true

    override fun getEarliestStartDate() = dateRange.start

    override fun getLatestEndDate() = dateRange.end

    override val lengthOfStay: Int
        get() = dateRange.daysBetween

    /**
     * A null range returns this unchanged; otherwise the new range is passed through adjusted()
     * before it is copied in.
     */
    override fun updateDateRange(newRange: DateRange?): ExactDatesStrategy {
        return newRange?.let {
            copy(dateRange = newRange.adjusted())
        } ?: this
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dateRange.writeToParcel(dest, flags)
    }

    class ExactDatesStrategyCreator : Parcelable.Creator<ExactDatesStrategy> {
        override fun createFromParcel(parcel: Parcel): ExactDatesStrategy {
            return ExactDatesStrategy(DateRange.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ExactDatesStrategy?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExactDatesStrategy> = ExactDatesStrategyCreator()
    }
}
