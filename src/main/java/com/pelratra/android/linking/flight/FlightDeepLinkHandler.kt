/*
 * Turns flight deep-link URIs into the Intent that opens the matching screen. The constructor's
 * type picks one of three Koin-injected link parsers. constructIntent asks that parser for a
 * result and branches on its kind to build a results, details, prefilled-form, explore-map or
 * plain search-form Intent. The request and form branches resolve locations on the computation
 * scheduler but block the caller while they do, and failures along the way end in the plain search
 * form.
 */
package com.pelratra.android.linking.flight

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.flight.deeplink.FlightIntentsFactory
import app.linking.flight.BasicFlightLinkHandler
import app.linking.flight.FlightLinkHandler
import app.linking.flight.SimpleFlightLinkHandler
import com.pelratra.android.R
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.linking.DeepLinkHandler
import com.pelratra.android.linking.SearchRequestPersister
import com.pelratra.android.linking.flight.FlightLinkType.CHEAPFLIGHTS
import com.pelratra.android.linking.flight.FlightLinkType.DEFAULT
import com.pelratra.android.linking.flight.FlightLinkType.HOTELSCOMBINED
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsIntentFactory
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import java.time.LocalDate
import java.util.concurrent.TimeUnit

internal class FlightDeepLinkHandler @JvmOverloads constructor(
        context: Context,
        private val type: FlightLinkType = DEFAULT,
        private val exploreMapIntentBuilder: ExploreIntentBuilder
) : DeepLinkHandler(context), KoinComponent {

    /**
     * Koin resolves each dependency lazily on first access, so each handler type only touches the
     * parser it uses.
     */
    private val flightsSearchUrlHandler: FlightLinkHandler by inject()
    private val cheapflightsUrlHandler: SimpleFlightLinkHandler by inject()
    private val hotelscombinedUrlHandler: BasicFlightLinkHandler by inject()
    private val schedulersProvider: SchedulersProvider by inject()
    private val deepLinkLocationResolver: SearchRequestPersister by inject()
    private val flightSearchUrlResolver: FlightSearchUrlResolver by inject()
    internal val flightDetailsIntentFactory: FlightDetailsIntentFactory by inject()
    private val flightSearchDeepLinkIntentsFactory: FlightIntentsFactory by inject()

    /**
     * Default links reject survey URIs before the parser is asked; the other types rely on their
     * parser alone.
     */
    override fun handles(uri: Uri): Boolean = when (type) {
        DEFAULT -> !isSurvey(uri) && findUrlHandler().canHandle(uri)
        else -> findUrlHandler().canHandle(uri)
    }

    public override fun constructIntent(uri: Uri): Array<Intent> {
        return try {
            val urlHandler = findUrlHandler()
            // A result of any other class makes this cast throw, and the catch below turns that
            // into the plain form Intent.
            val sessionResult = urlHandler.buildResult(uri) as FlightSearchUrlSessionResult?
            val result = sessionResult?.urlResult

            val intent = when (result) {
                is FlightSearchUrlResult.Request -> buildRequestIntent(result)
                is FlightSearchUrlResult.PrepareForm -> buildFormIntent(result, uri)
                is FlightSearchUrlResult.Empty -> buildDefaultIntent()
                is FlightSearchUrlResult.ExploreMap -> buildExploreMapIntent(result)
                // The parser produced nothing for this URI, so log it and open the plain form
                // instead of failing.
                null -> {
                    val errorMessage = "Can't handle URI"
                    Logger.errorWithExtras(message = errorMessage) { addExtra("uri", uri.toString()) }
                    buildDefaultIntent()
                }
            }

            arrayOf(intent)
        } catch (ex: Throwable) {
            Logger.errorWithExtras(message = "Failed to handle URI for the Flight form", throwable = ex) { addExtra("uri", uri.toString()) }
            arrayOf(buildDefaultIntent())
        }
    }

    private fun buildDefaultIntent(): Intent {
        return flightSearchDeepLinkIntentsFactory.newIntentToFrontDoorFlightSearchForm(applicationContext)
    }

    private fun buildExploreMapIntent(result: FlightSearchUrlResult.ExploreMap): Intent {
        return exploreMapIntentBuilder.buildIntent(applicationContext, result.params)
    }

    /**
     * The timeout comes after onErrorReturn, so a lookup slower than 10000 ms still throws from
     * blockingGet and reaches the catch in constructIntent.
     */
    private fun buildFormIntent(result: FlightSearchUrlResult.PrepareForm, uri: Uri): Intent {
        // The resolved map is keyed by airport code, and each location is swapped for its resolved
        // version or kept as parsed; for example, an origin whose code is missing from the map
        // stays the parsed origin.
        val origin = result.origin
        val destination = result.destination

        // Without a destination the form can't be prefilled, so the origin is dropped as well.
        if (destination == null) {
            Logger.errorWithExtras(message = "Can't find destination URI") { addExtra("destinationUri", uri.toString()) }
            return flightSearchDeepLinkIntentsFactory.newIntentToFrontDoorFlightSearchForm(applicationContext)
        }

        // Blocks until the airports are resolved; falls back to the default form on error
        return flightSearchUrlResolver.resolveAirports(listOfNotNull(origin, destination))
                .subscribeOn(schedulersProvider.computation())
                .map { updatedLocations ->
                    flightSearchDeepLinkIntentsFactory.newIntentToFrontDoorFlightSearchFormOriginDestination(applicationContext,
                            origin?.let { updatedLocations[it.airportCode] ?: it }, updatedLocations[destination.airportCode] ?: destination)
                }
                .onErrorReturn { buildDefaultIntent() }
                .timeout(10000L, TimeUnit.MILLISECONDS)
                .blockingGet()
    }

    private fun buildRequestIntent(result: FlightSearchUrlResult.Request): Intent {
        val request = result.request
        val requestErrorMessage = validateRequest(request)
        // A validation error, or a link that only prefills, stops here and opens the form; a valid
        // request with startSearch false passes an empty error message.
        if (requestErrorMessage != null || !result.startSearch) {
            if (!result.startSearch) {
                // Set only for prefill links; a validation failure on a search link leaves the
                // stored flag as it was.
                SearchParamsStorage.setResetFlightParams(applicationContext, false)
            }
            return flightSearchDeepLinkIntentsFactory.newIntentToFrontDoorFlightSearchFormWithError(applicationContext, request, requestErrorMessage ?: "")
        }

        // The request is updated and persisted before any Intent is built, and as in
        // buildFormIntent the timeout lies outside onErrorReturn.
        return deepLinkLocationResolver.updateAndPersistFlightsRequest(request)
                .subscribeOn(schedulersProvider.computation())
                .map { updatedRequest ->
                    val resultId = result.resultId
                    // A result id opens that result's details; without one, the results list opens
                    // with circular-reveal extras.
                    if (resultId != null) {
                        flightDetailsIntentFactory.buildIntent(applicationContext, updatedRequest, resultId, null)
                    } else {
                        ElvaVoIntents.createBaseIntent(applicationContext, updatedRequest, null).apply {
                            ElvaVoIntents.addCircularRevealExtras(this)
                        }
                    }
                }
                .onErrorReturn { buildDefaultIntent() }
                .timeout(10000L, TimeUnit.MILLISECONDS)
                .blockingGet()
    }

    /**
     * The when is exhaustive over FlightLinkType, so a new value won't compile until it is given a
     * parser here.
     */
    private fun findUrlHandler(): FlightLinkHandler = when (type) {
        DEFAULT -> flightsSearchUrlHandler
        CHEAPFLIGHTS -> cheapflightsUrlHandler
        HOTELSCOMBINED -> hotelscombinedUrlHandler
    }

    /**
     * Checks the legs in order and returns the first failing rule's localized message, or null
     * when all pass, which includes a request with no legs. For example, legs departing on the
     * 10th and then the 5th fail the third rule on the second leg.
     */
    private fun validateRequest(request: StreamingFlightSearchRequest): String? {
        var previousLeg: StreamingFlightSearchRequestLeg? = null
        for (leg in request.legs) {
            if (leg.origin.airportCode == leg.destination.airportCode) {
                return applicationContext.getString(R.string.FLIGHT_VALIDATION_SAME_LOCATIONS)
            }

            // A departure today passes; only dates strictly before today fail.
            if (leg.departureDate.isBefore(LocalDate.now())) {
                return applicationContext.getString(R.string.FLIGHT_VALIDATION_DEPARTURE_DATE_IN_PAST)
            }

            // Only neighbouring legs are compared, so each leg must not depart before the previous
            // one; equal dates pass.
            if (previousLeg != null) {
                if (leg.departureDate.isBefore(previousLeg.departureDate)) {
                    return applicationContext.getString(R.string.FLIGHT_VALIDATION_RETURN_BEFORE_DEPARTURE)
                }
            }
            previousLeg = leg
        }
        return null
    }

}
