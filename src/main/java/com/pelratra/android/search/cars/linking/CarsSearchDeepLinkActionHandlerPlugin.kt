/*
 * Handles a cars search deep link by building a streaming car search request, validating it and
 * launching screens. When either pick-up or drop-off params are missing, it opens the empty
 * front-door search form. Otherwise both locations are enriched in parallel with airport details
 * and the request is validated. A valid request is persisted and opened as a results flow over the
 * front-door form. An invalid one is logged and passed to the search form with its message. Every
 * path returns IntentLaunched.
 */
package com.pelratra.android.search.cars.linking

import android.content.Context
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.cars.elvavo.CarRequestPersister
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import taskstack.FrontDoorTaskStackBuilderFactory
import taskstack.TaskStackBuilderFactory
import search.results2.PageSource

class CarsSearchDeepLinkActionHandlerPlugin(
    private val carsSearchIntentsFactory: CarIntentsFactory,
    private val airportDetailsRepository: AirportDetailsProvider,
    private val requestValidator: CarSearchRequestValidator,
    private val appConfig: AppFeatureConfig,
    private val taskStackBuilderFactory: TaskStackBuilderFactory,
    private val frontDoorTaskStackBuilderFactory: FrontDoorTaskStackBuilderFactory,
    private val dispatchers: CoroutineDispatchers,
    private val searchRequestHelper: CarRequestPersister,
) : DeepLinkActionPlugin<CarsSearchDeeplinkAction> {

    /**
     * Class token for the action type this plugin handles.
     */
    override val actionClass: Class<CarsSearchDeeplinkAction> = CarsSearchDeeplinkAction::class.java

    /**
     * The whole handler runs on the IO dispatcher, covering the airport lookups, persistence and
     * the activity launches.
     */
    override suspend fun handleAction(action: CarsSearchDeeplinkAction, activityContext: Context): DeepLinkActionResult = withContext(dispatchers.io) {
        val pickupParams: CarsSearchDeeplinkAction.CarSearchParams? = action.pickUpParams
        val dropoffParams: CarsSearchDeeplinkAction.CarSearchParams? = action.dropOffParams
        // Both ends are needed to build a request, so without either one no lookup or validation
        // is done.
        if (pickupParams == null || dropoffParams == null) {
            // the flag is read, but its value does not change the flow
            appConfig.Feature_AA_Android_Client()
            taskStackBuilderFactory.create(
                activityContext,
                carsSearchIntentsFactory.newIntentToFrontDoorCarSearchForm(activityContext),
            )
                .startActivities()
            return@withContext DeepLinkActionResult.IntentLaunched
        }

        // both locations are enriched concurrently
        val enrichedPickUpLocation = async { enrichWithNetworkDataIfNeeded(pickupParams.location) }
        val enrichedDropOffLocation = async { enrichWithNetworkDataIfNeeded(dropoffParams.location) }
        // Both awaits run while the arguments are evaluated, so construction waits for both
        // lookups. A failed lookup gives back the unenriched location, not an exception.
        val datesAndLocationRequest = StreamingCarSearchRequest(
            enrichedPickUpLocation.await(),
            pickupParams.dateTime.toLocalDate(),
            pickupParams.dateTime.toLocalTime(),
            enrichedDropOffLocation.await(),
            dropoffParams.dateTime.toLocalDate(),
            dropoffParams.dateTime.toLocalTime(),
            null,
            action.filters,
            action.crossSellLinkId,
            PageSource.FRONT_DOOR,
        )

        // A non-null result is a localized message, and it decides between the results flow and
        // the search form.
        val validationError: String? = requestValidator.validate(datesAndLocationRequest)
        if (validationError == null) {
            // The request is persisted only on this branch, so an invalid request is never saved.
            searchRequestHelper.persisRequest(datesAndLocationRequest)
            @Suppress("DEPRECATION") val intent = carsSearchIntentsFactory
                .newIntentToCarsSearch(
                activityContext,
                datesAndLocationRequest,
                action.resultId
            )
            frontDoorTaskStackBuilderFactory.createWithCarsFrontDoorForm(
                activityContext,
                intent,
            )
                .startActivities()
        } else {
            Logger.errorWithExtras(TAG, "Invalid deep link") {
                addExtra("deepLinkAction", action)
                addExtra("validationError", validationError)
            }
            // The invalid request and its message go into the form intent rather than being
            // dropped.
            val intent = carsSearchIntentsFactory.newIntentToFrontDoorCarSearchForm(
                activityContext,
                datesAndLocationRequest,
                validationError
            )
            taskStackBuilderFactory.create(activityContext, intent).startActivities()
        }
        DeepLinkActionResult.IntentLaunched
    }

    /**
     * Only locations with an airport code are looked up. With no code, or no details returned, the
     * location comes back unchanged. A code with details gets its display name, search-form
     * fields, city fields, city id and airport code overwritten from the response.
     */
    private suspend fun enrichWithNetworkDataIfNeeded(location: CarSearchLocationParams): CarSearchLocationParams =
        location.airportCode?.let {
            val airportDetails = airportDetailsRepository.getAirportDetails(it)
            airportDetails?.let { details ->
                location.toBuilder()
                    .setDisplayName(details.localizedCityName)
                    .setSearchFormPrimary(details.airportCode)
                    .setSearchFormSecondary(details.localizedCityOnly)
                    .setAirportCode(details.airportCode)
                    .setCityId(details.cityId)
                    .setCityName(details.localizedCityOnly)
                    .build()
            }
        } ?: location

    private companion object {
        private const val TAG = "CarsSearchDeepLinkActionHandlerPlugin"
    }
}
