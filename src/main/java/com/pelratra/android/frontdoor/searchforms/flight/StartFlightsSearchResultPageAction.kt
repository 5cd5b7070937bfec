/*
 * Builds an Intent for flight search results from a streaming request and starts it from the given
 * activity. execute takes a transition target from whichever of fragment or activity implements
 * SearchFormHost. It adds the price check and any pre-filtering to the intent, then picks
 * circular-reveal extras or a scene-transition bundle based on isMomondo.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.frontdoor.searchforms.SearchFormHost
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.model.flight.FlightsPriceCheckSearch
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.common.PhoenixSearchResultsActivity
import java.util.UUID

data class StartFlightsSearchResultPageAction(
    private val request: StreamingFlightSearchRequest,
    private val isMomondo: Boolean,
    private val trackingSearchId: UUID? = null,
    private val preFiltering: FlightsFilterSelections? = null,
    private val priceCheck: FlightsPriceCheckSearch? = null
) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // The fragment is preferred as host; the activity is the fallback
        val transitionTarget = ((fragment as? SearchFormHost) ?: (activity as? SearchFormHost))?.transitionTarget
        val intent = ElvaVoIntents.createInterstitialIntentToClearStack(activity, request, trackingSearchId)
        // priceCheck is put even when it is null, under a literal string key.
        intent.putExtra("StreamingFlightSearchResultsActivity.EXTRA_PRICE_CHECK_SEARCH", priceCheck)

        preFiltering?.let {
        ElvaVoIntents.addPreFilteringExtra(intent, it)
    }
        // The isMomondo path carries the transition in intent extras, while the other path passes
        // it as startActivity options.
        if (isMomondo) {
            ElvaVoIntents.addCircularRevealExtras(intent, transitionTarget)
            activity.startActivity(intent)
        } else {
            val bundle = PhoenixSearchResultsActivity.getSceneTransitionBundle(activity, transitionTarget)
            activity.startActivity(intent, bundle)
        }
    }
}
