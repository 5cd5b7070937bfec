/*
 * Builds the intents that open FlightSearchResultsActivity and adds optional extras to them.
 * createBaseIntent puts the request and tracking id into a new intent. The clear-stack variant,
 * the circular-reveal helper and the pre-filtering helper then add flags or extras to such an
 * intent. Both the reveal extras and the transition override read the configuration from Koin on
 * each call and only take effect when isMomondo is true.
 */
package com.pelratra.android.elvavo.results.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.pelratra.android.AppConfiguration as BuildConfigHelper
import com.pelratra.android.core.ui.tooling.view.getCenterLocationOnScreenFrom
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import java.util.UUID
import org.koin.java.KoinJavaComponent

/**
 * Builds and decorates the intents that open the flight search results.
 */
object ElvaVoIntents {
    @JvmStatic
    @JvmOverloads
    fun addCircularRevealExtras(intent: Intent, transitioningView: View? = null) {
        // The configuration is resolved from Koin on every call, so Koin must already be started
        // before this runs.
        val appConfiguration = KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java)

        if (appConfiguration.isMomondo) {
            intent.putExtra("BaseChromeTabsActivity.EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL", true)
            // With no view only the boolean flag is written, and the receiver gets no center
            // coordinates.
            if (transitioningView != null) {
                // Index 0 of the returned location is read as the X coordinate and index 1 as the
                // Y coordinate of the view's center on screen.
                val centerLocation = getCenterLocationOnScreenFrom(transitioningView)
                intent.putExtra("BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_X_REVEAL", centerLocation[0])
                intent.putExtra("BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_Y_REVEAL", centerLocation[1])
            }
        }
    }

    @JvmStatic
    fun addPreFilteringExtra(intent: Intent, preFiltering: FlightsFilterSelections) {
        intent.putExtra("StreamingFlightSearchResultsActivity.EXTRA_PRE_FILTERING", preFiltering)
    }

    /**
     * Returns an intent to the flight search results with the flight request and the tracking search id populated.
     */
    @JvmStatic
    fun createBaseIntent(context: Context, request: StreamingFlightSearchRequest, trackingSearchId: UUID?): Intent {
        val intent = Intent(context, FlightSearchResultsActivity::class.java)
        intent.putExtra("StreamingFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST", request)
        // A UUID is Serializable, so it is stored as a serializable extra, and a null id is stored
        // as null.
        intent.putExtra("StreamingFlightSearchResultsActivity.EXTRA_TRACKING_SEARCH_ID", trackingSearchId)
        return intent
    }

    @JvmStatic
    fun createInterstitialIntentToClearStack(context: Context, request: StreamingFlightSearchRequest, trackingSearchId: UUID?): Intent {
        return createBaseIntent(context, request, trackingSearchId).apply {
            // Assigning flags replaces any earlier flags. With CLEAR_TOP and SINGLE_TOP, an
            // existing results activity in the task has the activities above it cleared and
            // receives the intent instead of being recreated.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("PhoenixSearchResultsActivity.EXTRA_SHOW_INTERSTITIAL", true)
        }
    }

    /**
     * Disables the default transition animation that plays when navigating to the next activity.
     * Only applies to momondo.
     */
    @JvmStatic
    fun disableTransitionAnimationIfRequired(context: Context) {
        val appConfiguration = KoinJavaComponent.get<BuildConfigHelper>(BuildConfigHelper::class.java)

        // overridePendingTransition is only available on an Activity, so other contexts are
        // skipped.
        if (appConfiguration.isMomondo && context is Activity) {
            // Passing 0 for both animations means no transition is played. This has to run right
            // after the startActivity or finish call it is meant to affect.
            context.overridePendingTransition(0, 0)
        }
    }
}
