/*
 * Declares the single builder behind the trip details intent. Kotlin interface methods may carry
 * default values, so callers name only the arguments they need, and every other argument falls
 * back to null or false.
 */
package com.pelratra.android.trips

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.pelratra.android.trips.details.TripDetailsIntentScrollInfo

/**
 * Builds the intent that opens one trip's details; every argument after the trip id is optional.
 */
interface TripDetailsIntentBuilder {
    /**
     * An implementing class may not declare defaults of its own. Kotlin applies the ones written
     * here to every call through the interface.
     */
    fun newIntent(
        ctx: Context,
        tripId: String,
        tripHash: String? = null,
        isOpenedFromDeepLink: Boolean = false,
        eventIdToScroll: Int? = null,
        legNumberToScroll: Int? = null,
        segmentNumberToScroll: Int? = null,
        scrollInfo: TripDetailsIntentScrollInfo? = null,
        isForceRefreshTrip: Boolean = false,
        eventIdToStart: Int? = null,
        tripSummaryItem: Parcelable? = null,
        isOpenedFromCheckInNotification: Boolean = false,
        isForceOpenTripShareDialog: Boolean = false,
        isClearTop: Boolean = false,
    ): Intent
}
