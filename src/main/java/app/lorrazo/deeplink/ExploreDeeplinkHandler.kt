/*
 * Turns an open-link action whose link action is EXPLORE into a launch of the explore map.
 * canHandle filters the actions. handle checks the action type again and maps
 * ExploreLinkParameters to an ExploreRequest through generateExploreDeeplinkParams. It passes that
 * request to ExploreMapLauncher, then reports the outcome through the DynamicUnitAction callbacks.
 */
package app.lorrazo.deeplink

import explore.DatesMode
import android.content.Context
import app.syrivia.ExploreLinkParameters
import app.search.location.LinkAction
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.util.Logger
import com.pelratra.android.lorrazo.actions.DynamicUnitAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.actions.UnitAction
import com.pelratra.android.explore.ExploreMapLauncher
import java.time.LocalDate

class ExploreDeeplinkHandler (
    private val exploreMapLauncher: ExploreMapLauncher
) : DeeplinkActionHandler {

    /**
     * Copies the link parameters into an ExploreRequest field by field, except that the two dates
     * and the dates mode are derived from searchDates.
     */
    private fun generateExploreDeeplinkParams(linkActionParameters: ExploreLinkParameters): ExploreRequest {
        var datesMode: DatesMode? = null
        // Declared as vals with no initial value; every branch below assigns both exactly once,
        // and the compiler checks this.
        val startDate: LocalDate?
        val endDate: LocalDate?
        // Exact dates win over a month range; without any search dates no dates mode is set
        with(linkActionParameters.searchDates) {
            if (this == null) {
                startDate = null
                endDate = null
            } else if (this.exactStartDate != null && this.exactEndDate != null) {
                startDate = this.exactStartDate
                endDate = this.exactEndDate
                datesMode = DatesMode.EXACT_DATES
            } else if (this.monthStartDate != null && this.monthEndDate != null) {
                startDate = this.monthStartDate
                endDate = this.monthEndDate
                datesMode = DatesMode.MONTHS
            } else {
                startDate = null
                endDate = null
                datesMode = DatesMode.ANYTIME
            }
        }
        val fromAirport = linkActionParameters.originAirportCode
        val maxPrice = linkActionParameters.budget
        val nonstopOnly = linkActionParameters.isNonStop
        val maxFlightTime = linkActionParameters.travelDurationHours
        val minDuration = linkActionParameters.tripDurationDays
        val maxDuration = linkActionParameters.tripDurationDays
        val typeOfTrip = linkActionParameters.typeOfTrip

        return ExploreRequest(
            flightDuration = maxFlightTime,
            budget = maxPrice,
            firstDate = startDate,
            lastDate = endDate,
            isNonStop = nonstopOnly == true,
            airportCode = fromAirport,
            datesMode = datesMode,
            tripDurationDaysMin = minDuration,
            tripDurationDays = maxDuration,
            typeOfTrip = typeOfTrip,
        )
    }

    override fun canHandle(action: UnitAction): Boolean {
        if (action is OpenLinkAction) {
            // A null link yields null, which is not EXPLORE, so the result is false.
            return action.link?.linkAction == LinkAction.EXPLORE
        }
        return false
    }

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        val action = actionContext.action.action
        if (action is OpenLinkAction) {
            val linkActionParameters = action.link?.linkActionParameters
            if (linkActionParameters is ExploreLinkParameters) {
                exploreMapLauncher.launchExploreMap(context, generateExploreDeeplinkParams(linkActionParameters))
            } else {
                exploreMapLauncher.launchExploreMap(context)
                Logger.error(throwable = IllegalStateException("Invalid linkActionParameters for exploreMapPromo"))
            }
            // Success is reported on both branches above, including the fallback launch.
            actionContext.onSuccess()
        } else {
            actionContext.onFailed()
        }
    }
}
