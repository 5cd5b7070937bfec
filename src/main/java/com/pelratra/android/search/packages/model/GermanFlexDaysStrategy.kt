/*
 * Models a search for a stay of a set length, given as amount in a FlexUnit, that may fall
 * anywhere inside dateRange. The range bounds the earliest start and latest end, while
 * lengthOfStay and the precision string use the stay length converted to nights. updateDateRange
 * shrinks the stay to the range's day count when it no longer fits.
 */
package com.pelratra.android.search.packages.model

import android.os.Parcel
import android.os.Parcelable
import app.packages.flex.FlexUnit
import app.packages.flex.adjusted

data class GermanFlexDaysStrategy(val amount: Int, val unit: FlexUnit, override val dateRange: DateRange) : PackageRalviLorStrategy, Parcelable {

    override val lannenexPrecision: String
        get() {
            val numberOfNights = unit.toNights(amount)
            // For a stay of 7 nights, this yields germanflexstrategy:7,7.
            return "$STRATEGY_NAME:$numberOfNights,$numberOfNights"
        }

    override fun validate() = unit.toNights(amount) <= dateRange.daysBetween

    override fun getEarliestStartDate() = dateRange.start

    override fun getLatestEndDate() = dateRange.end

    override val lengthOfStay: Int
        get() = unit.toNights(amount)

    override fun updateDateRange(newRange: DateRange?): PackageRalviLorStrategy {
        return newRange?.let {
            val adjusted = it.adjusted()
            // For example, a 7-night stay with an adjusted range whose daysBetween is 5 becomes
            // amount 5 with unit NIGHTS. A null range returns this unchanged.
            if (unit.toNights(amount) <= adjusted.daysBetween) {
                copy(dateRange = adjusted)
            } else {
                // The stay no longer fits, so shrink it to the whole range in nights
                copy(adjusted.daysBetween, unit = FlexUnit.NIGHTS, dateRange = adjusted)
            }
        } ?: this
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
        // The unit is written by its enum name and read back with FlexUnit.valueOf, which throws
        // on a name it does not know.
        dest.writeString(unit.name)
        dateRange.writeToParcel(dest, flags)
    }

    class GermanFlexDaysStrategyCreator : Parcelable.Creator<GermanFlexDaysStrategy> {
        override fun createFromParcel(parcel: Parcel): GermanFlexDaysStrategy {
            return GermanFlexDaysStrategy(
                parcel.readInt(),
                FlexUnit.valueOf(parcel.readString()!!),
                DateRange.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GermanFlexDaysStrategy?> = arrayOfNulls(size)
    }

    companion object {
        private const val STRATEGY_NAME = "germanflexstrategy"

        @JvmField
        val CREATOR: Parcelable.Creator<GermanFlexDaysStrategy> = GermanFlexDaysStrategyCreator()
    }
}
