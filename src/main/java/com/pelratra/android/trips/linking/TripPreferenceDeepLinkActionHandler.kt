/*
 * Handles the trip-preferences deep link by launching a two-screen back stack, front door first
 * and trips preferences on top, so Back from preferences lands on the front door.
 */
package com.pelratra.android.trips.linking

import android.content.Context
import androidx.core.app.TaskStackBuilder
import app.linking.frontdoor.FrontDoorIntentFactory
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult

open class TripPreferenceDeepLinkActionHandler(
    private val commonDeepLinkIntentsFactory: FrontDoorIntentFactory,
    private val tripsDeepLinkIntentFactory: TripsDeepLinkIntentFactory,
) : DeepLinkActionPlugin<TripPreferenceDeepLinkAction> {
    override val actionClass: Class<TripPreferenceDeepLinkAction> = TripPreferenceDeepLinkAction::class.java

    /**
     * Nothing in the action is used here; the result is IntentLaunched once startActivities
     * returns.
     */
    override suspend fun handleAction(action: TripPreferenceDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        startActivities(activityContext)
        return DeepLinkActionResult.IntentLaunched
    }

    /**
     * Open and internal, so a subclass in the same module can replace how the stack is started.
     */
    internal open fun startActivities(context: Context) {
        TaskStackBuilder.create(context)
            .addNextIntent(commonDeepLinkIntentsFactory.newIntentToFrontDoor(context))
            .addNextIntent(tripsDeepLinkIntentFactory.newIntentToTripsPreferences(context))
            .startActivities()
    }

}
