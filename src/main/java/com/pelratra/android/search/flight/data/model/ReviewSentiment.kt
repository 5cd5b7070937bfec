/*
 * Enumerates whether a review reads positive, negative or neutral.
 */
package com.pelratra.android.search.flight.data.model

enum class ReviewSentiment {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
}
