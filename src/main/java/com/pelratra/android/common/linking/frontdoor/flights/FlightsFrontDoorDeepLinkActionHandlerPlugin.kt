/*
 * Handles a flights front-door deep-link action and opens the flight search form it describes. The
 * action's filter tags are resolved through SemFilterTagsHelper first, because the intent needs
 * them. The intent factory then builds the intent from the action's search parameters and those
 * tags. The intent is started through a TaskStackBuilder, and IntentLaunched is returned.
 */
package com.pelratra.android.common.linking.frontdoor.flights

import android.content.Context
import androidx.core.app.TaskStackBuilder
import app.linking.frontdoor.FrontDoorSearchIntents
import com.pelratra.android.common.linking.sem.SemFilterTagsHelper
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult

class FlightsFrontDoorDeepLinkActionHandlerPlugin(
    private val intentsFactory: FrontDoorSearchIntents,
    private val semFilterTagsHelper: SemFilterTagsHelper,
) : DeepLinkActionPlugin<FlightsFrontDoorDeepLinkAction> {

    /**
     * The action type this plugin declares it handles.
     */
    override val actionClass = FlightsFrontDoorDeepLinkAction::class.java

    override suspend fun handleAction(
        action: FlightsFrontDoorDeepLinkAction,
        activityContext: Context,
    ): DeepLinkActionResult {
        val semFilterTags = semFilterTagsHelper.resolveSemFilterTags(action.filterTags)
        val intent = intentsFactory
            .newIntentToFlightsFDWithSearchParameters(activityContext, action.parameters, semFilterTags)
        // TaskStackBuilder.startActivities adds new-task and clear-task flags to the first intent,
        // so the search form becomes the root of a fresh task instead of stacking on the current
        // one.
        TaskStackBuilder.create(activityContext)
            .addNextIntent(intent)
            .startActivities()

        return DeepLinkActionResult.IntentLaunched
    }
}
