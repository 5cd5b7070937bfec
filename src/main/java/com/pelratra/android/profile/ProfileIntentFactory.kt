package com.pelratra.android.profile

import android.content.Context
import android.content.Intent
import app.pricecheck.ContextIntentBuilder
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivityIntentBuilder

/**
 * Builds the intent that opens the profile screen in the main activity.
 */
class ProfileIntentFactory(
    private val mainActivityIntentBuilder: MainActivityIntentBuilder
) : ContextIntentBuilder {

    /**
     * Reports no analytics event and marks the launch as navigation from an external flow. The
     * third argument is always null.
     */
    override fun buildIntent(context: Context): Intent {
        // only the navigation action is needed, so its default arguments are used
        val navDirection = ActionDirections.actionToProfile()

        return mainActivityIntentBuilder.buildMainActivityIntent(
            context,
            navDirection,
            null,
            shouldClearNavStack = false,
            navStackClearInclusive = true,
        )
    }
}
