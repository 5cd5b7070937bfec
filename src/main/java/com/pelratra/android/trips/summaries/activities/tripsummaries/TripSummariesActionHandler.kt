/*
 * Builds the trips summary list adapter and connects each of its callbacks to an action. Some
 * callbacks forward a TripsEvent through eventCallback, and others open bottom sheets, start
 * activities or run the login challenge. Three callbacks call this handler's own override methods,
 * so the adapter and the TripSummariesAdapterDelegate overrides reach the same code. Every action
 * runs against the single activity passed in.
 */
package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.view.View
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.trips.details.TripDetailsLauncher
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet
import com.pelratra.android.trips.summaries.activities.FlightTrackerTransitionHelper
import com.pelratra.android.trips.summaries.adapters.TripSummaryAdapter
import com.pelratra.android.trips.summaries.views.TripsEmailClientChooserBottomSheetFragment

class TripSummariesActionHandler(
    private val activity: BaseActivity,
    private val tripsAnimationConfig: SwipeDemoFlags,
    private val flightTrackerDetailsLauncher: FlightTrackerTransitionHelper,
    private val openTripsDetailsHandler: TripDetailsLauncher,
    private val loginChallengeLauncher: LoginChallengeLauncher,
    private val eventCallback: (event: TripsEvent) -> Unit,
    private val searchFormIntentsFactory: SearchFormIntentBuilder,
    ) : TripSummariesAdapterDelegate {

    /**
     * The adapter is created once, on first access, and it reads both swipe demo flags at that
     * moment, so later flag changes never reach it. The lambdas are passed by position, so their
     * order must follow TripSummaryAdapter's parameter order. Swapping two lambdas of the same
     * shape would still compile but would route taps to the wrong action.
     */
    override val adapter: TripSummaryAdapter by lazy {
        TripSummaryAdapter(
            tripsAnimationConfig.showWishlistSwipeDemoAnimation,
            tripsAnimationConfig.showSwipeDemoAnimation,
            {
                eventCallback(TripsEvent.ClearFiltersEvent)
            },
            {
                // The inbox sheet is shown at once here, while the email client chooser below goes
                // through addPendingAction instead.
                TripsConnectYourInboxBottomSheet.show(activity.supportFragmentManager)
            },
            {
                eventCallback(TripsEvent.InboxAction)
            },
            {
                showEmailClientChooser()
            },
            { tripSummaryItem ->
                openTripsDetailsHandler.openActivity(activity, tripSummaryItem)
            },
            { view, flightTrackerDetailsPayloadString ->
                openFlightTracker(view, flightTrackerDetailsPayloadString)
            },
            { showLoginChallenge() },
            {
                // Builds the search form intent for the HOTELS vertical from the activity and
                // starts it, and the `let` only passes the activity through.
                activity.startActivity(
                    activity.let { searchFormIntentsFactory.buildIntent(it, SearchVertical.HOTELS) }
                )
            },
            { eventCallback(TripsEvent.NavigateEvent) }
        )
    }

    override fun openFlightTracker(view: View, encodedString: String) {
        flightTrackerDetailsLauncher.openFlightTrackerDetailsActivity(activity, view, encodedString)
    }

    override fun showEmailClientChooser() {
        // The show call is wrapped and handed to addPendingAction rather than run directly against
        // the fragment manager.
        activity.addPendingAction { TripsEmailClientChooserBottomSheetFragment.show(activity.supportFragmentManager) }
    }

    override fun showLoginChallenge() {
        // The TRIPS challenge type is paired with the TRIPS event invoker, and the last argument
        // is passed as null.
        loginChallengeLauncher.launchLoginChallenge(
            activity,
            LoginChallengeType.TRIPS,
            LannenexLoginPayloadEventInvoker.TRIPS,
            null
        )
    }
}
