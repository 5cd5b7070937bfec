package com.pelratra.android

import apprating.AppRatingConditionTracker
import prompts.UserPromptTracking

/**
 * Counts the app's launches where they are read: the app rating prompt's launch condition and
 * the user prompts' launch count.
 */
class AppStartupTracker(
    private val appRatingConditionTracker: AppRatingConditionTracker,
    private val userPromptTracking: UserPromptTracking,
) {

    fun trackOnStartup() {
        appRatingConditionTracker.incrementAppLaunchCounter()
        userPromptTracking.incrementLauncherCounter()
    }
}
