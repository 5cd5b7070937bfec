/*
 * Declares the domain operations for cross-sell: loading one section for a search, page and
 * section type with an optional price mode, and reporting a click together with its analytics.
 */
package com.pelratra.android.crosssell.domain

import com.pelratra.android.crosssell.data.network.request.CrossSellPriceMode
import crosssell.ClickAnalytics
import crosssell.CrossSellSection
import crosssell.SectionType

interface CrossSellRepository {

    suspend fun fetchCrossSellResults(
        searchId: String,
        pageOrigin: String,
        crossSellType: SectionType,
        priceMode: CrossSellPriceMode? = null,
    ): Result<CrossSellSection>

    suspend fun trackCrossSellClick(clickAnalytics: ClickAnalytics, pageOrigin: String)
}
