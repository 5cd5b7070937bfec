/*
 * Turns trigger calls into one-off worker runs: every choice for a full run, only CONTINUE_SEARCH
 * for the other.
 */
package com.pelratra.android.engagefeed.repository

import android.content.Context
import com.pelratra.android.engagefeed.work.EngageFeedWorker

internal class EngageFeedTriggerImpl(private val applicationContext: Context): EngageFeedTrigger {

    override fun triggerEngageFeed() {
        EngageFeedWorker.launchSingleRun(applicationContext, EngageFeedChoice.entries)
    }
    /**
     * Both methods share one unique single-run name, so this call replaces a pending full run.
     */
    override fun triggerEngageContinueSearchFeed() {
        EngageFeedWorker.launchSingleRun(applicationContext, listOf(EngageFeedChoice.CONTINUE_SEARCH))
    }
}
