/*
 * Holds the display values for one train event, passing the caller's texts through and defaulting
 * each visibility flag to whether its text is non-empty. At construction it also derives, from the
 * two timestamps, whether the red icon shows and which arrival label to use; both rest on the same
 * day comparison.
 */
package com.pelratra.android.trips.viewmodel

import android.content.Context
import app.datetime.DateComparisons
import app.datetime.TimeFormats
import com.pelratra.android.AppResources
import com.pelratra.android.core.util.I18NUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * view model that represent a train event in the streaming list
 */
internal class TripTrainEventViewModel(
    context: Context,
    val title: CharSequence?,
    val departureCity: CharSequence?,
    val departureStation: CharSequence?,
    val seats: CharSequence?,
    val arrivalCity: CharSequence?,
    val arrivalStation: CharSequence?,
    val departureTime: Long?,
    val arrivalTime: Long?,
    val arrivalTimeText: CharSequence?,
    val departureTimeText: CharSequence?,
    val confirmationCode: CharSequence?,
    val operator: CharSequence?,
    val duration: CharSequence?,
    val siteUrl: String?,
    val tripName: String?,
    val manageBookingViewModel : ManageBookingViewModel?,
    val baggage: CharSequence? = null,
    val baggageVisible: Boolean? = baggage.isNullOrEmpty().not(),
    val operatedByVisible: Boolean = operator.isNullOrEmpty().not(),
    val arrivalPlatform: CharSequence? = null,
    val arrivalPlatformVisible: Boolean = arrivalPlatform.isNullOrEmpty().not(),
    val departurePlatform: CharSequence? = null,
    val departurePlatformVisible: Boolean = departurePlatform.isNullOrEmpty().not(),

    ) : KoinComponent {

    /**
     * Resolved through Koin on first access, which happens while arrivalText is initialized during
     * construction.
     */
    val i18NUtils: I18NUtils by inject()

    /**
     * determines if red circle should be shown or not
     */
    val redIconVisible: Boolean = isSameDay()

    /**
     * value that represent the arrival text,
     * with the arrival weekday added when arrival and departure fall on different days
     */
    val arrivalText: Any? = obtainArrivalText(context)

    /**
     * True only when both timestamps are present and fall on different days. A missing timestamp
     * gives false, so neither the red icon nor the weekday appears.
     */
    private fun isSameDay(): Boolean = arrivalTime != null && departureTime != null && !DateComparisons.sameDay(arrivalTime, departureTime)

    /**
     * For a departure late one evening and an arrival the next morning, this returns the red-eye
     * string built from the arrival label and the arrival weekday. Otherwise it returns the plain
     * arrival label.
     */
    private fun obtainArrivalText(context: Context): Any? {
        val arrivalText = i18NUtils.getString(AppResources.StringResources.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_FLIGHT)
        return if (isSameDay()) {
            i18NUtils.getString(
                AppResources.StringResources.TRIPS_TRANSIT_EVENT_RED_EYE_LABEL_UPPERCASE,
                arrivalText,
                arrivalTime?.let { TimeFormats.weekday(context, it) }
            )
        } else arrivalText
    }
}
