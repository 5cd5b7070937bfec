package com.pelratra.android.explore

import android.content.Context
import com.pelratra.android.common.data.explore.ExploreRequest

/**
 * Opens the explore map, with the given search or, with none, the last one.
 */
interface ExploreMapLauncher {
    fun launchExploreMap(context: Context, exploreRequest: ExploreRequest? = null)
}
