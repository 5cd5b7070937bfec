/*
 * Holds the URLs, prices, texts and provider details needed to place this entry among
 * server-driven search results. It does so by implementing ServerDrivenResult.SearchResult, which
 * supplies resultId.
 */
package app.stay

import search.results2.ServerDrivenResult

/**
 * Only isUseStarRating, pageOrigin and layout are non-null. Every other property, including the
 * overridden resultId, may be null. As a data class, equality compares all of them.
 */
data class StayInlineDisplayAd(
    override val resultId: String?,
    val clickUrl: Url?,
    val trackUrl: Url?,
    val trackUrl2: Url?,
    val logoUrl: Url?,
    val backgroundImageUrl: Url?,
    val price: Price2?,
    val prices: StayPrices?,
    val site: String?,
    val localizedHeadline: String?,
    val localizedDescription: String?,
    val localizedButtonText: String?,
    val providerName: String?,
    val providerCode: String?,
    val phoneNumber: String?,
    val debugInfo: String?,
    val companyName: String?,
    val debugLink: Url?,
    val stars: Int?,
    val isUseStarRating: Boolean,
    val pageOrigin: String,
    val layout: String
): ServerDrivenResult.SearchResult {
}
