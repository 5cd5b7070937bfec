/*
 * Declares the intents deep links use to open the trips list, the trips preferences and one trip,
 * which can also be given an event id and scroll information.
 */
package com.pelratra.android.trips.linking

import android.content.Context
import android.content.Intent
import com.pelratra.android.trips.details.TripDetailsIntentScrollInfo

/**
 * The intents of the trips screens that deep links open.
 */
interface TripsDeepLinkIntentFactory {
    fun newIntentToTripsSummaries(context: Context): Intent

    fun newIntentToTripsPreferences(context: Context): Intent

    fun newIntentToTripDetail(
        context: Context,
        tripId: String,
        tripHash: String?,
        eventId: Int? = null,
        scrollInfo: TripDetailsIntentScrollInfo? = null,
    ): Intent
}
