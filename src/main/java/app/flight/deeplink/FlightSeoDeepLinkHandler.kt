/*
 * Opens the flight search form prefilled from an SEO flight link. The action's airports are
 * converted to FlightSearchAirportParams, and the form intent is started as a single-entry task
 * stack on activityContext.
 */
package app.flight.deeplink

import android.content.Context
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.search.flight.linking.FlightSEODeepLinkAction
import com.pelratra.android.search.flight.linking.FlightSEODeepLinkActionAirport
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams

class FlightSeoDeepLinkHandler(private val flightSearchDeepLinkIntentsFactory: FlightIntentsFactory) :
    DeepLinkActionPlugin<FlightSEODeepLinkAction> {

    override val actionClass: Class<FlightSEODeepLinkAction> = FlightSEODeepLinkAction::class.java

    override suspend fun handleAction(action: FlightSEODeepLinkAction, activityContext: Context): DeepLinkActionResult {
        // Origin is optional and is passed on as null when absent, while destination is always
        // converted.
        val origin = action.origin?.toParams()
        val destination = action.destination.toParams()
        TaskStackBuilder.create(activityContext)
            .addNextIntent(flightSearchDeepLinkIntentsFactory.newIntentToFrontDoorFlightSearchFormOriginDestination(activityContext, origin, destination))
            .startActivities()
        return DeepLinkActionResult.IntentLaunched
    }

    /**
     * airportCode fills the display name, the primary form value and the code itself; only the API
     * code and the nearby flag come from their own fields.
     */
    private fun FlightSEODeepLinkActionAirport.toParams(): FlightSearchAirportParams {
        return FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setDisplayName(airportCode)
            .setSearchFormPrimary(airportCode)
            .setAirportCode(airportCode)
            .setAirportApiCode(airportApiCode)
            .setIncludeNearbyAirports(isNearbyAirportsIncluded)
            .build()
    }
}
