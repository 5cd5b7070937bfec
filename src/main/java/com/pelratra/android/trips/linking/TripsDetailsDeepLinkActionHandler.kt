/*
 * Opens a trip from a deep link by building a back stack of front door, then trip summaries, then
 * that trip's detail screen on top when the action has a non-blank tripId.
 */
package com.pelratra.android.trips.linking

import android.content.Context
import androidx.core.app.TaskStackBuilder
import app.linking.frontdoor.FrontDoorIntentFactory
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult

class TripsDetailsDeepLinkActionHandler(
    private val commonDeepLinkIntentsFactory: FrontDoorIntentFactory,
    private val tripsDeepLinkIntentFactory: TripsDeepLinkIntentFactory
) : DeepLinkActionPlugin<TripsDetailsDeepLinkAction> {

    override val actionClass: Class<TripsDetailsDeepLinkAction> = TripsDetailsDeepLinkAction::class.java

    override suspend fun handleAction(action: TripsDetailsDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        startActivities(activityContext, action.tripId, action.tripHash)
        return DeepLinkActionResult.IntentLaunched
    }

    private fun startActivities(context: Context, tripId: String?, tripHash: String?) {
        val tripScreen = when {
            // A null, empty or whitespace-only tripId skips the detail screen, so the link opens
            // on the summaries; tripHash is passed on as given, even when null.
            tripId.isNullOrBlank() -> null
            else -> tripsDeepLinkIntentFactory.newIntentToTripDetail(context, tripId, tripHash)
        }

        val tripSummaryScreen = tripsDeepLinkIntentFactory.newIntentToTripsSummaries(context)

        TaskStackBuilder.create(context)
            .addNextIntent(commonDeepLinkIntentsFactory.newIntentToFrontDoor(context))
            .addNextIntent(tripSummaryScreen)
            .apply {
                if (tripScreen != null) {
                    addNextIntent(tripScreen)
                }
            }
            .startActivities()
    }
}
