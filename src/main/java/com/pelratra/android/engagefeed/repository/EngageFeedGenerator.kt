package com.pelratra.android.engagefeed.repository

/**
 * Repository for EngageFeed content.
 */
interface EngageFeedGenerator {
    /**
     * Generates the entries that should appear in the engage feed.
     */
    suspend fun generateEngageFeed(choices: List<EngageFeedChoice>)
}
