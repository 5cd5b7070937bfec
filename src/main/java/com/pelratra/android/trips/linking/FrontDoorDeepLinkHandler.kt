/*
 * Handles FlightTrackerDeepLinkAction, the type it names through actionClass. It chooses a tracker
 * intent from the link's request and launches it on top of the front door, so going back leads to
 * the front door. A flight request opens the search by flight, a schedule request opens that
 * airport's schedule search, and a link with no request opens the plain schedule screen.
 */
package com.pelratra.android.trips.linking

import android.content.Context
import androidx.core.app.TaskStackBuilder
import app.flight.deeplink.FlightIntentsFactory
import app.linking.frontdoor.FrontDoorIntentFactory
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult

/**
 * Opens a flight tracker link: the front door, then the tracker's search for the flight or the
 * airport's schedule the link names; a link without a complete search opens the schedule search.
 */
class FrontDoorDeepLinkHandler(
    private val commonDeepLinkIntentsFactory: FrontDoorIntentFactory,
    private val flightIntentsFactory: FlightIntentsFactory,
) : DeepLinkActionPlugin<FlightTrackerDeepLinkAction> {

    override val actionClass: Class<FlightTrackerDeepLinkAction> = FlightTrackerDeepLinkAction::class.java

    override suspend fun handleAction(action: FlightTrackerDeepLinkAction, activityContext: Context): DeepLinkActionResult {
        // The when covers both request subclasses and null, so the sealed class needs no else
        // branch.
        val trackerScreen = when (val request = action.type) {
            is FlightTrackerDeepLinkActionRequest.SearchByFlightFlightTrackerDeepLinkActionRequest ->
                flightIntentsFactory.newIntentToFlightTrackerSearchByFlight(
                    activityContext, request.airlineCode!!, request.flightNumber!!, request.departureDate!!,
                )
            is FlightTrackerDeepLinkActionRequest.SearchByScheduleFlightTrackerDeepLinkActionRequest ->
                flightIntentsFactory.newIntentToFlightTrackerSearchBySchedule(activityContext, request.airportCode)
            null -> flightIntentsFactory.newIntentToFlightTrackerSchedule(activityContext)
        }
        // The front door is added first so it sits below the tracker screen in the new back stack.
        TaskStackBuilder.create(activityContext)
            .addNextIntent(commonDeepLinkIntentsFactory.newIntentToFrontDoor(activityContext))
            .addNextIntent(trackerScreen)
            .startActivities()
        // Reports that activities were started.
        return DeepLinkActionResult.IntentLaunched
    }
}
