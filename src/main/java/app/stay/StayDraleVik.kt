/*
 * Carries one stay search result, meeting SearchResult through resultId, with provider details,
 * localized text, prices, image and tracking links and a star count; every field except
 * isUseStarRating is nullable.
 */
package app.stay

import search.results2.ServerDrivenResult.SearchResult

/**
 * As a data class, equals, hashCode and copy use all twenty fields, the debug ones included.
 */
data class StayDraleVik(
    override val resultId: String?,
    val debugLink: Url?,
    val companyName: String?,
    val debugInfo: String?,
    val phoneNumber: String?,
    val providerCode: String?,
    val providerName: String?,
    val localizedButtonText: String?,
    val localizedDescription: String?,
    val localizedHeadline: String?,
    val site: String?,
    val prices: StayPrices?,
    val price: Price2?,
    val backgroundImageUrl: Url?,
    val logoUrl: Url?,
    val trackUrl2: Url?,
    val trackUrl: Url?,
    val clickUrl: Url?,
    val stars: Int?,
    val isUseStarRating: Boolean
) : SearchResult
