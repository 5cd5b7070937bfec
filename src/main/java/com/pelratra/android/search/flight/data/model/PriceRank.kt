/*
 * Enumerates price ranks that are parsed from text labels.
 */
package com.pelratra.android.search.flight.data.model

enum class PriceRank {
    HIGHEST, SECOND_HIGHEST, LOWEST, SECOND_LOWEST, MEAN, UNKNOWN;

    companion object {
        /**
         * Matches names case-insensitively, so "lowest" gives LOWEST; any other text gives
         * UNKNOWN.
         */
        fun fromPriceType(priceType: String): PriceRank {
            return values().firstOrNull {
                it.name.equals(priceType, ignoreCase = true)
            } ?: UNKNOWN
        }
    }
}
