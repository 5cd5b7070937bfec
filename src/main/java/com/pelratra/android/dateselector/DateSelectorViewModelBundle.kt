package com.pelratra.android.dateselector

import android.os.Parcelable

/**
 * The state of a date selector as it travels in a parcel: the chosen dates (epoch milliseconds),
 * the dates it was opened with, and how it selects. Each kind of date selector has its own bundle.
 */
sealed interface DateSelectorViewModelBundle : Parcelable {
    val startDate: Long
    val endDate: Long
    val singleDateSelection: Boolean
    val originalStartDate: Long?
    val originalEndDate: Long?
    val isA11YColorsEnabled: Boolean
}
