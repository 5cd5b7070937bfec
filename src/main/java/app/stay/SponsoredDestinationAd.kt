/*
 * Carries the data for one sponsored destination ad and lets it appear among server-driven search
 * results by implementing ServerDrivenResult.SearchResult.
 */
package app.stay

import search.results2.ServerDrivenResult

/**
 * Every field except isUseStarRating and images is nullable, so readers must handle missing
 * values; images is never null but may be empty.
 */
data class SponsoredDestinationAd(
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

    val images: List<DraleVikImage>

) : ServerDrivenResult.SearchResult
