/*
 * Computes the allowed date window for stay searches in the location's time zone. The window runs
 * from the earliest check-in date to one year after it, and the default checkout is three days
 * after check-in.
 */
package com.pelratra.android.elvavo.params

import app.datetime.DateTimeProvider
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import java.time.LocalDate
import java.time.ZonedDateTime

object StaysDateHelper {
    private const val yesterdayCheckinAllowedUntilHour = 3

    private const val defaultHotelStayLengthYears: Int = 1

    @JvmStatic
    @JvmOverloads
    fun getEarliestDateAllowed(
            location: StaysSearchRequestLocation? = null,
            timeProvider: DateTimeProvider = DateTimeProvider(),
    ): LocalDate {

        val timeZone = getDatePivotReferenceDateTime(location, timeProvider)

        // Before 03:00 local time, yesterday is still allowed. At 02:30 the earliest date is the
        // previous day, and at 03:00 it is today.
        val yesterday: LocalDate? = timeZone.toLocalDate().minusDays(1).takeIf {
            timeZone.hour < yesterdayCheckinAllowedUntilHour
        }

        return yesterday ?: timeZone.toLocalDate()
    }

    private fun getDatePivotReferenceDateTime(
            location: StaysSearchRequestLocation?,
            timeProvider: DateTimeProvider
    ): ZonedDateTime =
            timeProvider.getZonedDateTime(location?.timeZoneId)

    @JvmStatic
    fun getDefaultCheckoutDate(checkinDate: LocalDate): LocalDate = checkinDate.plusDays(3L)

    @JvmStatic
    fun getLatestDateAllowed(earliestDate: LocalDate): LocalDate =
            earliestDate.plusYears(defaultHotelStayLengthYears.toLong())
}
