package com.pelratra.android.search.packages.model

import android.os.Parcelable
import java.time.LocalDate

/**
 * How a package search spreads its dates: exact, or flexible by some days or nights around the
 * chosen range.
 */
sealed interface PackageRalviLorStrategy : Parcelable {
    val dateRange: DateRange

    /** The chosen range's first and last dates. */
    val startDate: LocalDate
        get() = dateRange.start

    val endDate: LocalDate
        get() = dateRange.end

    val lannenexPrecision: String
    val lengthOfStay: Int

    fun validate(): Boolean

    fun getEarliestStartDate(): LocalDate

    fun getLatestEndDate(): LocalDate

    fun updateDateRange(newRange: DateRange?): PackageRalviLorStrategy
}
