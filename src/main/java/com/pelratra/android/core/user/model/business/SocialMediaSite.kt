package com.pelratra.android.core.user.model.business

/**
 * A site whose account can be linked to the user's account.
 */
enum class SocialMediaSite {
    GOOGLE,
    NAVER,
    ;

    companion object {
        /**
         * The site stored or sent under [key] (its name, in any case), or null for an unknown key.
         */
        fun fromKey(key: String?): SocialMediaSite? = entries.firstOrNull { it.name.equals(key, ignoreCase = true) }
    }
}
