/*
 * Models a search that widens the chosen range by flexDays on each side, while lengthOfStay still
 * comes from the unwidened range. Validation always passes, and updating swaps in an adjusted
 * range while keeping flexDays.
 */
package com.pelratra.android.search.packages.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.common.models.RalviLorKey
import app.packages.flex.adjusted
import java.time.LocalDate

data class FrenchFlexDaysStrategy(val flexDays: Int, override val dateRange: DateRange) : PackageRalviLorStrategy, Parcelable {

    override val lannenexPrecision: String
        get() = RalviLorKey.PLUS_MINUS_THREE_DAYS.apiKey

    override fun validate(): Boolean = true

    /**
     * With flexDays 3, the earliest start is three days before dateRange.start, and the latest end
     * is three days after dateRange.end.
     */
    override fun getEarliestStartDate(): LocalDate = dateRange.start.minusDays(flexDays.toLong())

    override fun getLatestEndDate(): LocalDate = dateRange.end.plusDays(flexDays.toLong())

    override val lengthOfStay: Int
        get() = dateRange.daysBetween

    override fun updateDateRange(newRange: DateRange?): PackageRalviLorStrategy {
        return newRange?.let {
            copy(dateRange = newRange.adjusted())
        } ?: this
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // flexDays is written first, so createFromParcel must read the int before it reads the
        // range.
        dest.writeInt(flexDays)
        dateRange.writeToParcel(dest, flags)
    }

    class FrenchFlexDaysStrategyCreator : Parcelable.Creator<FrenchFlexDaysStrategy> {
        override fun createFromParcel(parcel: Parcel): FrenchFlexDaysStrategy {
            return FrenchFlexDaysStrategy(parcel.readInt(), DateRange.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FrenchFlexDaysStrategy?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrenchFlexDaysStrategy> = FrenchFlexDaysStrategyCreator()
    }
}
