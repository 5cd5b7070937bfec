package com.pelratra.android.trips.summaries.activities

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity

/**
 * Responsible for animating the expansion to [com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity].
 * The flight info background, the status bar background and the navigation bar background are shared in the transition.
 */
class FlightTrackerTransitionHelper {

    /**
     * Returns null when either the view or its name is missing, so listOfNotNull drops the pair
     * instead of sharing an unnamed element.
     */
    private fun createPair(view: View?, transitionName: String?): Pair<View, String>? {
        return if (view != null && transitionName != null) Pair(view, transitionName) else null
    }

    private fun getFlightTrackerDetailsSceneTransitionBundle(flightInfoBackgroundView: View, fragmentActivity: FragmentActivity): Bundle? {
        // These system bar views may be absent; findViewById then returns null and that bar is
        // left out of the shared elements.
        val navigationBackgroundView =
            fragmentActivity.findViewById<View>(android.R.id.navigationBarBackground)
        val statusBackgroundView = fragmentActivity.findViewById<View>(android.R.id.statusBarBackground)

        // views or transition names that are missing are left out of the transition
        val pairs = listOfNotNull(
            createPair(flightInfoBackgroundView, ViewCompat.getTransitionName(flightInfoBackgroundView)),
            createPair(statusBackgroundView, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME),
            createPair(navigationBackgroundView, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME),
        ).toTypedArray()

        return ActivityOptionsCompat.makeSceneTransitionAnimation(
            fragmentActivity,
            *pairs,
        ).toBundle()
    }

    fun openFlightTrackerDetailsActivity(activity: FragmentActivity, flightInfoBackgroundView: View, encodedString: String?) {
        val intent = FlightTrackerFlightDetailActivity.newIntentWithTransition(activity, encodedString)

        // remove exitTransition from the origin activity
        activity.window.exitTransition = null
        // The bundle must come from this same activity for startActivity to run the scene
        // transition.
        val bundle = getFlightTrackerDetailsSceneTransitionBundle(flightInfoBackgroundView, activity)
        activity.startActivity(intent, bundle)
    }

}
