package com.pelratra.android.core.user.model.business

/**
 * How a social account is tied to the user's account: [LINKED] to it, or [LINKED_ONLY], a separate
 * state the settings screen tells apart from [LINKED].
 */
enum class SocialConnectionStatus {
    LINKED,
    LINKED_ONLY,
    ;

    companion object {
        /**
         * The status stored or sent under [key] (its name, in any case), or null for an unknown key.
         */
        fun fromKey(key: String?): SocialConnectionStatus? = entries.firstOrNull { it.name.equals(key, ignoreCase = true) }
    }
}
