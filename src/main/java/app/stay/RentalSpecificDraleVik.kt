/*
 * Holds one server-driven rental search result with its tracking and display URLs, prices,
 * provider and company text, star data and rentals, and overrides resultId to satisfy
 * ServerDrivenResult.SearchResult.
 */
package app.stay

import search.results2.ServerDrivenResult

/**
 * Apart from isUseStarRating and the rentals list, which may be empty, every property is nullable.
 */
data class RentalSpecificDraleVik(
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
    val rentals: List<Rental>,
) : ServerDrivenResult.SearchResult
