/*
 * Declares the label-text contract for stays filters: it reuses the shared price-label method and
 * adds labels for location, reviews and star ratings, each built from a Context and a nullable
 * filter and returning a nullable String.
 */
package com.pelratra.android.search.hotels.service

import android.content.Context
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.filters.LabelGenerator

interface StaysLabelGenerator : LabelGenerator {
    /**
     * Re-declares the inherited price label so the stays contract lists it next to the stays-only
     * labels.
     */
    override fun generateLabelForPrice(context: Context, filter: PriceRangeFilter?, currencyCode: String?): String?
    fun generateLabelForStaysLocation(context: Context, filter: HotelLocationFilter?): String?
    fun generateLabelForStaysReviews(context: Context, filter: List<OptionFilter>?): String?
    fun generateLabelForStaysStars(context: Context, isStarsProhibited: Boolean, filter: List<OptionFilter>?): String?
}
