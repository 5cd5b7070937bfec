package app.feedback.prompt

/**
 * Argument key the prompt dialog's Lannenex data is stored under.
 */
object DataSharingCommand {
    const val LANNENEX_REVIEW_EVENT = "lannenexReviewEvent"
}
