package app.feedback.prompt

/**
 * Chooses how the prompt dialog is shown: committed immediately, or deferred.
 */
enum class PromptStartType {
    ALLOWING_STATE_LOSS, PENDING_ACTION
}
