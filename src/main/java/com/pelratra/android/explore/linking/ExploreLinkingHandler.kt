/*
 * Turns an explore deep link action into an explore request, builds the explore map intent from
 * that request and starts it through a task stack made by the factory, then reports that an intent
 * was launched. actionClass names the action type this plugin handles; the mapping to the request
 * is private and reads only fields of the action.
 */
package com.pelratra.android.explore.linking

import android.content.Context
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.explore.ExploreIntentBuilder
import explore.DatesMode
import explore.DurationValue
import taskstack.TaskStackBuilderFactory

/**
 * Opens the explore map for an explore deep link, with the link's origin and destination, dates,
 * flight duration, budget and stops as the explore request.
 */
class ExploreLinkingHandler(
    private val exploreIntentBuilder: ExploreIntentBuilder,
    private val taskStackBuilderFactory: TaskStackBuilderFactory,
) : DeepLinkActionPlugin<ExploreDeepLinkAction> {

    override val actionClass: Class<ExploreDeepLinkAction> = ExploreDeepLinkAction::class.java

    override suspend fun handleAction(action: ExploreDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        val intent = exploreIntentBuilder.buildIntent(activityContext, action.toExploreRequest())
        // Starts the intent through the task stack that the factory builds for it, not by starting
        // the intent alone.
        taskStackBuilderFactory.create(activityContext, intent).startActivities()
        return DeepLinkActionResult.IntentLaunched
    }

    private fun ExploreDeepLinkAction.toExploreRequest(): ExploreRequest {
        // The stop count maps to a duration value: 0 gives NONSTOP, 1 gives ONE_STOP and any other
        // value gives ANY. For example, 2 stops gives ANY, so isNonStop is false.
        val stopsValue = when (stops) {
            0 -> DurationValue.NONSTOP
            1 -> DurationValue.ONE_STOP
            else -> DurationValue.ANY
        }
        // Dates and location are optional. With no dates, both dates and datesMode stay null; with
        // dates, datesMode is EXACT_DATES.
        return ExploreRequest(
            flightDuration = duration,
            budget = budget,
            firstDate = dates?.firstDate,
            lastDate = dates?.lastDate,
            isNonStop = stopsValue == DurationValue.NONSTOP,
            airportCode = location?.origin,
            destinationId = location?.destination,
            datesMode = if (dates != null) DatesMode.EXACT_DATES else null,
            stops = stopsValue,
        )
    }
}
