package com.pelratra.android

/**
 * Lets one user prompt show at a time: a prompt asks before showing and hands back when closed.
 */
class UserPromptsCoordinator {
    private var shownPrompt: String? = null

    @Synchronized
    fun tryShow(promptId: String): Boolean {
        if (shownPrompt != null && shownPrompt != promptId) return false
        shownPrompt = promptId
        return true
    }

    @Synchronized
    fun onDismissed(promptId: String) {
        if (shownPrompt == promptId) shownPrompt = null
    }
}
