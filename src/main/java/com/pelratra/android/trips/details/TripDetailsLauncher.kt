/*
 * Opens the trip details screen for a summary item, then records an app-rating condition.
 */
package com.pelratra.android.trips.details

import android.app.Activity
import apprating.AppRatingCondition
import apprating.AppRatingConditionTracker
import com.pelratra.android.R
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem

class TripDetailsLauncher(
    private val appRatingConditionTracker: AppRatingConditionTracker,
    private val tripDetailsIntentBuilder: TripDetailsIntentBuilder
) {
    fun openActivity(activity: Activity, item: TripSummaryItem) {
        // Started for a result with a request code read from resources. The scroll targets come
        // from the item's upcoming event and are null when it has none.
        activity.startActivityForResult(
            tripDetailsIntentBuilder.newIntent(
                ctx = activity,
                tripId = item.tripID,
                tripHash = item.tripHash,
                eventIdToScroll = item.upcomingEvent?.eventId,
                legNumberToScroll = item.upcomingEvent?.legNum,
                segmentNumberToScroll = item.upcomingEvent?.segNum,
                tripSummaryItem = item,
            ),
            activity.resources.getInteger(R.integer.REQUEST_TRIP_DETAILS)
        )
        // Marks the browsed-itinerary condition for the trips vertical once the launch call has
        // been made.
        appRatingConditionTracker.triggerUserCondition(AppRatingCondition.BROWSED_TRIP_ITINERARY, Vertical.TRIPS)
    }
}
