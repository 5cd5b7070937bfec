/*
 * Lists cabin types, each with its request value and its analytics key.
 */
package com.pelratra.android.search.flight.data.model

enum class CabinType(val queryValue: String, val googleAnalyticsKey: String) {
    ECONOMY("economy", "economy"),
    PREMIUM_ECONOMY("premium", "premium-economy"),
    BUSINESS("business", "business"),
    FIRST("first", "first"),
    ;

    /**
     * First letter of queryValue, so "premium" gives "p".
     */
    val apiShortKey = queryValue.substring(0, 1)

    companion object {
        // Matches case-insensitively and throws NoSuchElementException when no entry matches.
        @JvmStatic
        fun fromApiShortKey(apiShortKey: String) =
            entries.first { it.apiShortKey.equals(apiShortKey, ignoreCase = true) }
    }
}
