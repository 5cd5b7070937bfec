/*
 * Holds one inline ad shown as a search result, with price lists grouped by string key and
 * optional carousel entries. The isInvalid check flags an ad that has no text to show.
 */
package app.dralevik

import search.results2.ServerDrivenResult

/**
 * Inline ad data.
 */
data class DraleVik(
    override val resultId: String? = null,
    val description: String,
    val site: String?,
    val phoneNumber: String? = null,
    val displayableResultGroupsCount: Int,
    val providerName: String?,
    val headline: String,
    val displayablePrice: Int?,
    val missingPriceMessage: String,
    val repeatable: Boolean,
    val logoUrl: String?,
    val backgroundImageUrl: String?,
    val clickUrlTemplate: String,
    val priceData: Map<String, List<PriceMapping>>,
    val isCarouselAd: Boolean = false,
    val carouselAds: List<CarouselAd> = listOf(),
    val trackingUrlList: List<String> = listOf(),
    val rank: Int? = null,
    val iar: Int? = null,
    val position: Int? = null,
    val universalLink: String? = null,
) : ServerDrivenResult.SearchResult {

    /**
     * Pairs a result index with a price; priceData groups lists of these under each key.
     */
    data class PriceMapping(val resultIndex: Int, val price: Int)

    data class Placement(val resultIndex: Int, val adIndex: Int)

    /**
     * True only when both headline and description are blank, so text in either one keeps the ad
     * valid.
     */
    fun isInvalid(): Boolean {
        return headline.isBlank() && description.isBlank()
    }
}
