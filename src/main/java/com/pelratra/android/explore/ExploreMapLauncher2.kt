/*
 * Opens the explore map by asking the injected ExploreIntentBuilder for an intent built from the
 * context and the optional request, then starting it from that same context.
 */
package com.pelratra.android.explore

import android.content.Context
import com.pelratra.android.common.data.explore.ExploreRequest

class ExploreMapLauncher2(private val exploreMapIntentBuilder: ExploreIntentBuilder) : ExploreMapLauncher {

    override fun launchExploreMap(context: Context, exploreRequest: ExploreRequest?) {
        context.startActivity(exploreMapIntentBuilder.buildIntent(context, exploreRequest))
    }
}
