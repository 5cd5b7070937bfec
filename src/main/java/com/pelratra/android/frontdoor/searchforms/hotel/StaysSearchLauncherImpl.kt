/*
 * Starts the stays search results screen from a fragment. launch idles the search service, starts
 * a prefiltered search when filter selections are given, and builds the results intent through the
 * intent factory with the caller's activity info. It then starts that intent in one of three ways:
 * a circular reveal from the target view, a scene transition when the factory reports a Phoenix
 * search, or a plain start. Afterwards it resets the request handler's component id, records the
 * submitted search for tracking and marks the search start.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.common.PhoenixSearchResultsActivity
import com.pelratra.android.tracking.elvavo.HotelSearchParamsTracking
import com.pelratra.android.elvavo.service.ElvaVoService
import java.util.UUID

class StaysSearchLauncherImpl(
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val hotelSearchController: StaysSearchService,
    private val buildConfigHelper: AppConfiguration,
    private val searchParamsManager: ElvaVoRequestHandler,
    private val staysSearchDeepLinkIntentsFactory: StaysSearchIntentFactory
) : StaysSearchLauncher {

    /**
     * The circular-reveal extras must be on the intent before startActivity, because the started
     * screen reads them only from the intent it receives.
     */
    private fun startActivityWithCustomInterstitial(intent: Intent, context: Context, transitionTarget: View) {
        ElvaVoIntents.addCircularRevealExtras(intent, transitionTarget)
        context.startActivity(intent)
    }

    override fun launch(
        fragment: Fragment,
        request: StaysSearchRequest,
        preFiltering: StaysFilterSelections?,
        transitionTarget: View?,
        trackingSearchId: UUID?,
    ) {
        // Both calls throw IllegalStateException when the fragment is not attached, so launch must
        // run while it is attached.
        val activity = fragment.requireActivity()
        val context = fragment.requireContext()

        // Runs before any prefiltered search below is started on the same service.
        hotelSearchController.idleIfNotPerformingInstasearch()
        // The intent carries no filters, so a prefiltered search is started here; the results
        // screen then reuses it for the same request.
        preFiltering?.let { hotelSearchController.startSearch(request, it) }

        // the third parameter keeps its default value
        val (intent, isPhoenixSearch) = staysSearchDeepLinkIntentsFactory.newIntentToStaysSearch(
            context,
            request,
            callerActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity),
            trackingSearchId = trackingSearchId,
        )
        // With CLEAR_TOP and SINGLE_TOP, an existing results activity in the task is reused: the
        // activities above it are cleared and it gets the intent in onNewIntent instead of a new
        // instance being created.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Branches are checked in order. When isMomondo is set and a target view exists, the
        // circular reveal is used even for a Phoenix search. Otherwise a Phoenix search gets a
        // scene-transition bundle, built even when the target is null.
        when {
            buildConfigHelper.isMomondo && transitionTarget != null -> startActivityWithCustomInterstitial(
                intent,
                context,
                transitionTarget
            )
            isPhoenixSearch -> context.startActivity(
                intent,
                PhoenixSearchResultsActivity.getSceneTransitionBundle(activity, transitionTarget)
            )
            else -> context.startActivity(intent)
        }
        // startActivity only queues the launch, so these steps run before the results screen is
        // created, whichever branch was taken.
        searchParamsManager.invalidateComponentId()
        HotelSearchParamsTracking.onSearchSubmitted()
        ElvaVoService.markSearchStart()
    }

}
