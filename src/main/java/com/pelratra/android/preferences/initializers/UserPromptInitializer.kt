/*
 * Clears the flag recording that an excluding prompt was shown, so the flag starts false on each
 * app launch.
 */
package com.pelratra.android.preferences.initializers

import android.content.Intent
import com.pelratra.android.initialization.Initializer
import prompts.UserPromptTracking

internal class UserPromptInitializer(
    private val userPromptTracker: UserPromptTracking
) : Initializer {
    override suspend fun execute(intent: Intent?) {
        userPromptTracker.isExcludingPromptShownInThisAppLaunch = false
    }
}
