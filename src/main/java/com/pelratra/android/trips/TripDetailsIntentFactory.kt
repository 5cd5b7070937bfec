/*
 * Implements TripDetailsIntentBuilder by passing every argument, unchanged and in order, to
 * TripDetailsActivity.newIntent. Callers can therefore get a trip-details intent through the
 * interface without referring to the activity.
 */
package com.pelratra.android.trips

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.TripDetailsIntentScrollInfo

class TripDetailsIntentFactory : TripDetailsIntentBuilder {

    override fun newIntent(
        ctx: Context,
        tripId: String,
        tripHash: String?,
        isOpenedFromDeepLink: Boolean,
        eventIdToScroll: Int?,
        legNumberToScroll: Int?,
        segmentNumberToScroll: Int?,
        scrollInfo: TripDetailsIntentScrollInfo?,
        isForceRefreshTrip: Boolean,
        eventIdToStart: Int?,
        tripSummaryItem: Parcelable?,
        isOpenedFromCheckInNotification: Boolean,
        isForceOpenTripShareDialog: Boolean,
        isClearTop: Boolean
    ): Intent {
        // Arguments are positional, and several share a type (three Int? scroll values, several
        // Booleans), so swapping two of them would still compile but would open the wrong scroll
        // target or flag.
        return TripDetailsActivity.newIntent(
            ctx, tripId, tripHash, isOpenedFromDeepLink, eventIdToScroll,
            legNumberToScroll, segmentNumberToScroll, scrollInfo, isForceRefreshTrip, eventIdToStart,
            tripSummaryItem, isOpenedFromCheckInNotification, isForceOpenTripShareDialog, isClearTop
        )
    }
}
