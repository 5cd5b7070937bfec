package explore.search

/**
 * Tracks the feedback screen being closed and a feedback being submitted, by where the screen was
 * opened from.
 */
interface LannenexFeedbackTracker {
    fun trackClosed(source: FeedbackSource)

    fun trackFeedbackSubmitted(source: FeedbackSource)
}
