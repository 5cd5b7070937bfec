/*
 * Adapts an IrisRating to the RatingData interface by forwarding each property to the wrapped
 * rating on every read; verdict is exposed as evaluation.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.pelratra.android.search.hotels.model.RatingData
import app.iris.dralevik.IrisRating

internal data class IrisHotelResultRatingData(private val irisRating: IrisRating) : RatingData {
    override val evaluation: String?
        get() = irisRating.verdict

    override val rating: Double
        get() = irisRating.rating

    override val reviewCount: Int?
        get() = irisRating.reviewCount

    override val reviewsSentiment: String?
        get() = irisRating.reviewsSentiment

    override val reviewsText: String?
        get() = irisRating.reviewsText
}
