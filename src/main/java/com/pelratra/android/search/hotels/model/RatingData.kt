package com.pelratra.android.search.hotels.model

/**
 * Review rating of a stay result.
 */
interface RatingData {
    val evaluation: String?
    val rating: Double
    val reviewCount: Int?
    val reviewsSentiment: String?
    val reviewsText: String?
}
