/*
 * Launches the screen for a parsed flight search link. An action with no request opens the search
 * form, with a message chosen from its validationError when that is not NONE. A request whose legs
 * pass validateRequest is persisted and opened as a search through the flights front door stack
 * builder. Any other request returns to the form together with the error text. Strings and intents
 * use the injected context, while the task stack is built on activityContext.
 */
package app.flight.deeplink

import android.content.Context
import android.content.Intent
import taskstack.FrontDoorTaskStackBuilderFactory
import taskstack.TaskStackBuilderFactory
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.linking.FlightSearchDeeplinkAction
import com.pelratra.android.elvavo.FlightRequestPersister
import java.time.LocalDate

class FlightSearchDeepLinkHandler(
    private val context: Context,
    private val flightIntentsFactory: FlightIntentsFactory,
    private val appConfig: AppFeatureConfig,
    private val taskStackBuilderFactory: TaskStackBuilderFactory,
    private val frontDoorTaskStackBuilderFactory: FrontDoorTaskStackBuilderFactory,
    private val searchRequestHelper: FlightRequestPersister
) : DeepLinkActionPlugin<FlightSearchDeeplinkAction> {

    override val actionClass: Class<FlightSearchDeeplinkAction> = FlightSearchDeeplinkAction::class.java

    override suspend fun handleAction(action: FlightSearchDeeplinkAction, activityContext: Context): DeepLinkActionResult {
        val intent: Intent
        var frontDoor = false
        val request = action.request
        if (request == null) {
            val errorMessage = action.validationError.validateEmptyRequest()
            intent = if (errorMessage == null) {
                flightIntentsFactory.newIntentToFrontDoorFlightSearchForm(context)
            } else {
                flightIntentsFactory.newIntentToFrontDoorFlightSearchFormWithError(context, errorMessage)
            }
        } else {
            val errorMessage = validateRequest(request)
            if (errorMessage == null) {
                // The request is persisted only on the successful path, before the search intent
                // is built.
                searchRequestHelper.persisRequest(request)
                intent = flightIntentsFactory.newIntentToFlightSearch(context, request, action.resultId)
                frontDoor = true
            } else {
                intent = flightIntentsFactory.newIntentToFrontDoorFlightSearchFormWithError(context, request, errorMessage)
            }
        }
        appConfig.Feature_AA_Android_Client()
        // frontDoor is true only for a validated search; every form intent, with or without an
        // error, uses the plain task stack.
        if (frontDoor) {
            frontDoorTaskStackBuilderFactory.createWithFlightsFrontDoorForm(activityContext, intent).startActivities()
        } else {
            taskStackBuilderFactory.create(activityContext, intent).startActivities()
        }
        return DeepLinkActionResult.IntentLaunched
    }

    private fun FlightValidationError.validateEmptyRequest(): String? {
        // Maps each error to a string resource and resolves it. NONE gives null, which sends the
        // user to the form without a message.
        return when (this) {
            FlightValidationError.INVALID_ORIGIN -> R.string.FLIGHT_VALIDATION_ORIGIN_AIRPORT_CODE
            FlightValidationError.INVALID_DESTINATION -> R.string.FLIGHT_VALIDATION_DESTINATION_AIRPORT_CODE
            FlightValidationError.INVALID_MULTIPLE_AIRPORTS -> R.string.FLIGHT_VALIDATION_MULTIPLE_AIRPORTS_CODE
            FlightValidationError.NONE -> null
        }?.let(context::getString)
    }

    /**
     * Walks the legs in order and returns the message for the first check that fails. It returns
     * null when all pass, including when there are no legs. Example: legs departing on day 10 then
     * day 8 fail the order check with the return-before-departure message.
     */
    fun validateRequest(request: StreamingFlightSearchRequest): String? {
        var prevLeg: StreamingFlightSearchRequestLeg? = null
        request.legs.forEach { leg ->
            if (leg.origin.airportCode == leg.destination.airportCode) {
                return context.getString(R.string.FLIGHT_VALIDATION_SAME_LOCATIONS)
            }
            // Compared with today's date at call time, so a departure today passes.
            if (leg.departureDate.isBefore(LocalDate.now())) {
                return context.getString(R.string.FLIGHT_VALIDATION_DEPARTURE_DATE_IN_PAST)
            }
            // Each leg is compared only with the leg just before it, not with the first leg.
            prevLeg?.let { prevLeg ->
                if (leg.departureDate.isBefore(prevLeg.departureDate)) {
                    return context.getString(R.string.FLIGHT_VALIDATION_RETURN_BEFORE_DEPARTURE)
                }
            }
            prevLeg = leg
        }
        return null
    }
}
