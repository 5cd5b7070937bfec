package com.pelratra.android.explore

import android.content.Context
import com.pelratra.android.common.data.explore.ExploreRequest

/**
 * Opens the explore map, optionally for a given request (null opens it at its defaults).
 */
interface ExploreMapLauncher {
    fun launchExploreMap(context: Context, exploreRequest: ExploreRequest? = null)
}
