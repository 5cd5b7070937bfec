package com.pelratra.android.core.user.login

/**
 * The message key of a login response with status REDIRECT, and the step it asks for.
 */
enum class RedirectMessage(val messageKey: String, val loginStateRedirectAction: RedirectAction) {
    CONFIRM_PASSWORD("CONFIRM_PASSWORD", RedirectAction.CONFIRM_PASSWORD),
    LINK_EXISTING_ACCOUNT("LINK_EXISTING_ACCOUNT", RedirectAction.LINK_EXISTING_ACCOUNT);

    companion object {
        /**
         * Throws [IllegalArgumentException] for a missing or unknown key, so a malformed redirect
         * fails the login instead of being treated as another step.
         */
        @JvmStatic
        fun fromMessageKey(messageKey: String?): RedirectMessage =
            entries.firstOrNull { it.messageKey.equals(messageKey, ignoreCase = true) }
                ?: throw IllegalArgumentException("Unknown login redirect message: $messageKey")
    }
}
