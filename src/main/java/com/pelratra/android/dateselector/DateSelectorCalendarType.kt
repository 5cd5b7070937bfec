/*
 * Lists the five calendar kinds a date selector can be shown for.
 */
package com.pelratra.android.dateselector

enum class DateSelectorCalendarType {

    FLIGHTS_CALENDAR,
    HOTELS_CALENDAR,
    PACKAGES_CALENDAR,
    TRIPS_CALENDAR,
    GROUND_TRANSFER_CALENDAR
}
