/*
 * Action that opens the explore map through the injected launcher when executed; the fragment
 * argument goes unused.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.explore.ExploreMapLauncher

class ExploreMapAction(
    private val request: ExploreRequest? = null,
    private val exploreMapLauncher: ExploreMapLauncher,
) : Action {
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        exploreMapLauncher.launchExploreMap(activity, request)
    }
}
