package com.pelratra.android.dateselector

import android.os.Parcelable

/**
 * The state of a date selector screen as it travels in a parcel: the calendar's dates, limits and
 * display options. Each kind of date selector has its own bundle.
 */
sealed interface DateSelectorFragmentViewModelBundle : Parcelable {
    val calendarStartDate: Long?
    val calendarMinStartDate: Long?
    val calendarEndDate: Long?
    val calendarMaxEndDate: Long?
    val calendarBuzzShown: Boolean?
    val calendarColorCodedCalendarEnabled: Boolean?
    val calendarShowColorCodedLegend: Boolean?
    val calendarMaximumDaysScope: Int?
    val calendarDisableDaysOutsideMaximumScope: Boolean?
    val calendarSingleDateSelection: Boolean?
    val calendarAllowSameTravelDates: Boolean?
    val timeRangeOptionsSelectorBundle: TimeRangeCalendarOptionsBundle?
    val isA11YCalendarColorsEnabled: Boolean
}
