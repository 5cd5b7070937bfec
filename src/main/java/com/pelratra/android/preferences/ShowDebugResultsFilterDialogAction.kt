/*
 * Opens the search results filter screen by building a main-activity intent that carries the
 * navigation directions to that destination and starting it from the given activity; the fragment
 * argument is not used.
 */
package com.pelratra.android.preferences

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivityIntentBuilder

/**
 * Shows the debug search results filter dialog.
 */
data class ShowDebugResultsFilterDialogAction(
    private val builder: MainActivityIntentBuilder,
) : Action {

    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        val startDir = ActionDirections.actionSearchResultsFilter()
        activity.startActivity(builder.buildMainActivityIntent(activity, startDir))
    }
}
