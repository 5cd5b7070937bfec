/*
 * Builds the launch Intent for MainActivity from NavigationOptions. Each option goes into a
 * "MainActivity."-prefixed extra that the navigation setup reads back at startup. The task flags
 * are applied next, and the caller's lambda runs last.
 */
package com.pelratra.android.navigation

import android.content.Context
import android.content.Intent
import intents.IntentFactory

class MainActivityIntentBuilderImpl(
    private val intentFactory: IntentFactory
) : MainActivityIntentBuilder {
    override fun build(
        context: Context,
        options: NavigationOptions,
        intentBuilder: (Intent.() -> Unit)?
    ): Intent {
        return intentFactory.create(context, MainActivity::class.java)
            .putExtra("MainActivity.Bundle", options.bundle)
            .putExtra("MainActivity.EXTRA_ACTION_ID", options.actionId)
            .putExtra("MainActivity.EXTRA_DEEP_LINK", options.deepLink)
            .putExtra("MainActivity.ClearNavStack", options.shouldClearNavStack)
            .putExtra("MainActivity.NavStackClearInclusive", options.navStackClearInclusive)
            .apply {
                if (options.clearTop) {
                    // Assigning flags replaces any set earlier, so this has to stay ahead of the
                    // addFlags calls below.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                // A new task for callers outside an activity; a forced restart also clears it.
                if (options.newTask || options.forceRestart) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (options.forceRestart) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // launchMode is treated as raw flag bits and ORed into the existing flags.
                options.launchMode?.let { addFlags(it) }
                if (intentBuilder != null) {
                    // This runs after everything above, so the caller can override any extra or
                    // flag set here.
                    intentBuilder(this)
                }
            }
    }
}
