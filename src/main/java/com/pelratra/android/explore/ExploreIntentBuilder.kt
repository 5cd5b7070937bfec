/*
 * Builds an Intent that opens the main activity and navigates to the stateless Explore
 * destination, optionally passing an ExploreRequest along.
 */
package com.pelratra.android.explore

import android.content.Context
import android.content.Intent
import com.pelratra.android.ActionDirections
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.navigation.MainActivityIntentBuilder

class ExploreIntentBuilder(private val mainActivityIntentBuilder: MainActivityIntentBuilder) {

    /**
     * With the default null the action is built with no request, and navStackClearInclusive is
     * always set to true.
     */
    fun buildIntent(
        context: Context,
        exploreRequest: ExploreRequest? = null,
    ): Intent = mainActivityIntentBuilder.buildMainActivityIntent(
        context,
        ActionDirections.actionToExploreStateLess(exploreRequest),
        null,
        false,
        navStackClearInclusive = true
    )
}
