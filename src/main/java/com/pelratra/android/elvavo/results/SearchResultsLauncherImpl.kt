/*
 * Opens car, flight or stay search results from a URI and records that a user started a search.
 * Each method parses the URI into a request and creates a random UUID. It starts performance
 * tracking on the injected coroutine scope, then starts the activity. Tracking is launched rather
 * than awaited, so the activity starts without waiting for it. Only the stays path can skip
 * tracking, when the intent factory says so.
 */
package com.pelratra.android.elvavo.results

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelratra.android.linking.CarSearchUriParser
import com.pelratra.android.linking.HotelsDeepLinkParser
import com.pelratra.android.linking.flight.FlightSearchUrlResult
import com.pelratra.android.linking.flight.FlightSearchUrlSessionResult
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.car.CarSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.hotel.CyviTixPerformanceTracker
import com.pelratra.core.coroutines.handleException
import app.linking.flight.FlightLinkHandler
import search.api.SearchResultsNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

class SearchResultsLauncherImpl(
    private val flightSearchUrlHandler: FlightLinkHandler,
    private val carSearchPerformanceTracker: CarSearchPerformanceTracker,
    private val cyviTixPerformanceTracker: CyviTixPerformanceTracker,
    private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker,
    private val coroutineScope: CoroutineScope,
    private val hotelSearchController: StaysSearchService,
    private val staysSearchDeepLinkIntentsFactory: StaysSearchIntentFactory
): SearchResultsNavigator {

    override fun openCarSearchResults(context: Context, uri: Uri) {
        val streamingCarSearchRequest = CarSearchUriParser(uri).buildRequest()
        // The same id goes to the tracker and to the results intent, which ties the tracked search
        // to the screen that shows it.
        val logId = UUID.randomUUID()

        coroutineScope.launch(handleException()) {
            carSearchPerformanceTracker.trackSearchInitiated(logId, SearchOrigin.USER)
        }

        val intent = CarSearchResultsActivity.newIntent(streamingCarSearchRequest, context, null, logId)
        // If the results activity is already in the task, activities above it are cleared and that
        // instance gets the new intent instead of a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }

    override fun openFlightSearchResults(context: Context, uri: Uri) {
        // The nullable cast lets a null result through to the check below. A non-null result of
        // any other type throws ClassCastException here instead.
        val flightSearchUrlSessionResult = flightSearchUrlHandler.buildResult(uri) as FlightSearchUrlSessionResult?
        val flightSearchUrlResult = flightSearchUrlSessionResult?.urlResult
        // Throws IllegalStateException when the URL result is missing or is not a Request. It also
        // smart-casts it for the request read below.
        check(flightSearchUrlResult is FlightSearchUrlResult.Request)

        val logId = UUID.randomUUID()

        coroutineScope.launch(handleException()) {
            flightSearchPerformanceTracker.trackSearchInitiated(logId, SearchOrigin.USER)
        }

        // Passes the parsed request and the same logId that the flight tracker got.
        val intent = ElvaVoIntents.createInterstitialIntentToClearStack(
            context,
            flightSearchUrlResult.request,
            logId
        )
        context.startActivity(intent)
    }

    override fun openCyviTixResults(context: Context, uri: Uri) {
        // Runs before the new request is parsed and opened.
        hotelSearchController.idleIfNotPerformingInstasearch()

        // Unlike the car and flight paths, this id only reaches the tracker, not the intent.
        val searchId = UUID.randomUUID()
        val staysSearchRequest = HotelsDeepLinkParser.parseUri(uri).buildRequest()

        // The factory returns both the intent and whether this search should be tracked;
        // isForcedDetailsPage is always true from this entry point.
        val (intent, shouldTrack) = staysSearchDeepLinkIntentsFactory.newIntentToStaysSearch(
            context,
            staysSearchRequest,
            isForcedDetailsPage = true
        )

        if (shouldTrack) {
            coroutineScope.launch(handleException()) {
                cyviTixPerformanceTracker.trackSearchInitiated(searchId, SearchOrigin.USER)
            }
        }

        // Started whether or not tracking ran.
        context.startActivity(intent)
    }
}
