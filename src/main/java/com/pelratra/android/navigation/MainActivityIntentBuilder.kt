package com.pelratra.android.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavDirections

/**
 * Builds the intents that open the main activity at a destination of its navigation graph.
 */
interface MainActivityIntentBuilder {

    /**
     * An intent carrying [options]; [intentBuilder], when given, runs on the intent last.
     */
    fun build(
        context: Context,
        options: NavigationOptions,
        intentBuilder: (Intent.() -> Unit)? = null,
    ): Intent

    /**
     * An intent that opens the main activity at [navDirections] or [deepLink] (neither: where it
     * is). [shouldClearNavStack] empties the back stack first, up to and with the start destination
     * when [navStackClearInclusive]; [clearTop] reuses a main activity already running.
     */
    fun buildMainActivityIntent(
        context: Context,
        navDirections: NavDirections? = null,
        deepLink: Uri? = null,
        shouldClearNavStack: Boolean = false,
        navStackClearInclusive: Boolean = true,
        clearTop: Boolean = false,
    ): Intent {
        val options = NavigationOptions(
            deepLink = deepLink,
            shouldClearNavStack = shouldClearNavStack,
            navStackClearInclusive = navStackClearInclusive,
            clearTop = clearTop,
        )
        return build(context, navDirections?.let { options.with(it) } ?: options)
    }
}
