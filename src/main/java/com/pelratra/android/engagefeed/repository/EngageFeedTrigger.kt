package com.pelratra.android.engagefeed.repository

/**
 * Interface for triggering Engage feed content generation.
 */
interface EngageFeedTrigger {

    /**
     * Generates new entries for every choice in EngageFeedChoice.
     */
    fun triggerEngageFeed()

    /**
     * Generate new Engage Feed entries for Continue Search options.
     */
    fun triggerEngageContinueSearchFeed()
}
