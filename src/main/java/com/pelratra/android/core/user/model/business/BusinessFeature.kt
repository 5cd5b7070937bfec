package com.pelratra.android.core.user.model.business

/**
 * A feature the user's company has turned on for business users.
 */
enum class BusinessFeature {
    CALENDAR_PRICE_LEVEL,
    INBOX_SYNC,
    ;

    companion object {
        /**
         * The feature stored or sent under [key] (its name, in any case), or null for an unknown key.
         */
        fun fromKey(key: String?): BusinessFeature? = entries.firstOrNull { it.name.equals(key, ignoreCase = true) }
    }
}
