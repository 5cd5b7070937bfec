/*
 * On startup, schedules the daily EngageFeed worker, but only when the configuration enables the
 * feed; the intent argument is ignored.
 */
package com.pelratra.android.engagefeed.initializer

import android.content.Context
import android.content.Intent
import com.pelratra.android.AppConfiguration
import com.pelratra.android.engagefeed.work.EngageFeedWorker
import com.pelratra.android.initialization.Initializer

/**
 * Initializes EngageFeed resources.
 */
class EngageFeedInitializer(
    private val appContext: Context,
    private val buildConfigHelper: AppConfiguration,
) : Initializer {

    override suspend fun execute(intent: Intent?) {
        if (buildConfigHelper.isEngageFeedEnabled) {
            EngageFeedWorker.launchPeriodicRun(appContext)
        }
    }
}
