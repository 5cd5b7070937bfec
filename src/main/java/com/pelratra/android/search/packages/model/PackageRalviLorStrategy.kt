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

    fun validate(): Boolean

    fun getEarliestStartDate(): LocalDate

    fun getLatestEndDate(): LocalDate

    fun updateDateRange(newRange: DateRange?): PackageRalviLorStrategy
}
