package explore.search

/**
 * Where the feedback screen was opened from, for its tracking: after a click-out to a provider,
 * or anywhere else.
 */
enum class FeedbackSource {
    AfterClick,
    Other,
}
