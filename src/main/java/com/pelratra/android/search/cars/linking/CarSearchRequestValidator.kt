/*
 * Checks a car search request's dates and times against today and a server-configured booking
 * horizon. It returns the localized message for the first broken rule, or null when every rule
 * passes.
 */
package com.pelratra.android.search.cars.linking

import android.content.Context
import androidx.annotation.StringRes
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import resources.R
import server.ServerConfigProvider
import java.time.LocalDate

class CarSearchRequestValidator(
    private val context: Context,
    private val serverMonitor: ServerConfigProvider,
) {

    /**
     * Read from server config on each access, so the horizon follows config changes.
     */
    private val calendarMaxDaysOut: Long
        get() = serverMonitor.serverConfig().calendarMaxDaysOutOrDefault.toLong()

    fun validate(request: StreamingCarSearchRequest): String? {
        @StringRes val errorMsg = when {
            request.pickupDate.isBefore(LocalDate.now()) -> R.string.ERROR_MSG_PICK_UP_DATE_IN_PAST
            request.dropoffDate.isBefore(request.pickupDate) -> R.string.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_DATE
            // Same-day rentals need drop-off strictly after pick-up, so equal times fail: 10:00 to
            // 10:00 on one day is rejected.
            request.dropoffDate == request.pickupDate && !request.dropoffTime.isAfter(request.pickupTime) -> R.string.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_TIME
            request.pickupDate.isAfter(LocalDate.now().plusDays(calendarMaxDaysOut)) || request.dropoffDate
                .isAfter(LocalDate.now().plusDays(calendarMaxDaysOut)) -> R.string.ERROR_MSG_PICKUP_DATE_TOO_FAR
            else -> null
        }
        return errorMsg?.let { context.getString(it) }
    }
}
