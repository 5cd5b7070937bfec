package com.pelratra.android.search.packages.model

import android.os.Parcelable
import java.time.LocalDate

/**
 * How a package search spreads its dates: exact, or flexible by some days or nights around the
 * chosen range.
 */
interface PackageRalviLorStrategy : Parcelable {
    val dateRange: DateRange
    val lannenexPrecision: String
    val lengthOfStay: Int

    /** The first day of the chosen range. */
    val startDate: LocalDate get() = dateRange.start

    /** The last day of the chosen range. */
    val endDate: LocalDate get() = dateRange.end

    fun validate(): Boolean

    fun getEarliestStartDate(): LocalDate

    fun getLatestEndDate(): LocalDate

    fun updateDateRange(newRange: DateRange?): PackageRalviLorStrategy
}
