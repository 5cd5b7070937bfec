/*
 * Works out the pick-up and drop-off date-times for a car search. They are bounded by a window
 * that starts at the current time in the search location's zone and ends one year later.
 * getCarSearchRequestDateTimes fills any missing value with a default, then clamps the pair into
 * that window through its local withDateTimeSwitch. isLocationChanged compares two locations field
 * by field.
 */
package com.pelratra.android.elvavo.params

import app.datetime.TimeFormatter
import com.pelratra.android.elvavo.model.car.CarDateTimesData
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

object CarDateTimesHelper {

    private const val DEFAULT_RENTAL_LENGTH_DAYS = 3L
    private const val DEFAULT_RENTAL_LENGTH_YEARS = 1L
    private val DEFAULT_TIME: LocalTime = LocalTime.NOON

    @JvmStatic
    @JvmOverloads
    fun getEarliestDateAllowed(carSearchLocation: CarSearchLocationParams? = null): LocalDateTime =
        getDatePivotReferenceDateTime(carSearchLocation).toLocalDateTime()

    @JvmStatic
    fun getCarSearchRequestDateTimes(
        carSearchLocation: CarSearchLocationParams? = null,
        pickUpLocalDateTime: LocalDateTime? = null,
        dropOffLocalDateTime: LocalDateTime? = null,

        ): CarDateTimesData {
        val earliestDateAllowed = getEarliestDateAllowed(carSearchLocation)
        val latestDateAllowed = getLatestDateAllowed(earliestDateAllowed)
        // If the earliest allowed time is 10:30 on some day, the default pick-up is noon on the
        // next day and the default drop-off is noon three days after that.
        val defaultPickUpLocalDateTime =
            earliestDateAllowed.plusDays(1L).toLocalDate().atTime(DEFAULT_TIME)
        val pickUp = pickUpLocalDateTime ?: defaultPickUpLocalDateTime
        val dropOff = dropOffLocalDateTime ?: pickUp.plusDays(DEFAULT_RENTAL_LENGTH_DAYS)

        // Invalid or too early requests fall back to the default pick-up; too late ones end at the latest allowed date
        fun withDateTimeSwitch(range: Int): CarDateTimesData = run {
            if (dropOff.isBefore(pickUp) ||
                pickUp.isBefore(
                    earliestDateAllowed
                )
            ) {
                // If drop-off comes before pick-up, range is negative, so three days are used
                // instead. If only the pick-up is too early, the computed range is kept.
                CarDateTimesData(
                    pickupLocalDateTime = defaultPickUpLocalDateTime,
                    dropoffLocalDateTime = defaultPickUpLocalDateTime.plusDays(
                        if (range < 0) DEFAULT_RENTAL_LENGTH_DAYS else range.toLong()
                    )
                )
            } else if (dropOff.isAfter(latestDateAllowed)) {
                // Example: pick-up eleven months out and drop-off thirteen months out give a range
                // of about 60 days, so the result is the 60 days ending at the latest allowed
                // time.
                CarDateTimesData(
                    pickupLocalDateTime = latestDateAllowed.minusDays(range.toLong()),
                    dropoffLocalDateTime = latestDateAllowed
                )
            } else CarDateTimesData(
                pickupLocalDateTime = pickUp,
                dropoffLocalDateTime = dropOff
            )
        }

        // DAYS.between counts whole days only, so noon to 10:00 two days later gives 1. Capping at
        // the window length stops the shifted pick-up from moving before the earliest time.
        val rangeDays = minOf(
            ChronoUnit.DAYS.between(pickUp, dropOff).toInt(),
            ChronoUnit.DAYS.between(earliestDateAllowed, latestDateAllowed).toInt()
        )

        return withDateTimeSwitch(rangeDays)
    }

    private fun getDatePivotReferenceDateTime(carSearchLocation: CarSearchLocationParams?): ZonedDateTime =
        TimeFormatter.getZonedDateTime(carSearchLocation?.timeZoneId)


    @JvmStatic
    fun getLatestDateAllowed(earliestDate: LocalDateTime): LocalDateTime =
        earliestDate.plusYears(DEFAULT_RENTAL_LENGTH_YEARS)

    /**
     * The comparison is null-safe and treats two nulls as equal. A null location and a location
     * whose three fields are all null therefore report no change.
     */
    @JvmStatic
    fun isLocationChanged(
        original: CarSearchLocationParams?,
        current: CarSearchLocationParams?
    ): Boolean = (original?.airportCode != current?.airportCode) ||
        (original?.cityId != current?.cityId) ||
        (original?.address != current?.address)
}
