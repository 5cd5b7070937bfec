/*
 * Wraps a tracker call in an Action, so executing it records that watching a search started.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.elvavo.results.list.hotel.StaysResultsListTracker

data class TrackStartWatchingSearchAction(private val staysSearchResultsTracker: StaysResultsListTracker) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        // Only the activity reaches the tracker; the fragment argument, possibly null, is ignored.
        staysSearchResultsTracker.trackStartWatchingSearch(activity)
    }
}
