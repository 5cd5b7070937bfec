/*
 * An action that toggles the map on the car results screen. require throws
 * IllegalArgumentException if the activity is not a CarSearchResultsActivity. The fragment
 * argument is ignored.
 */
package com.pelratra.android.elvavo.results.list.car

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import action.Action

object ToggleMapAction : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        require(activity is CarSearchResultsActivity)
        activity.toggleMap()
    }
}
