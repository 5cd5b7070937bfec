/*
 * Orders the visible hotel results and, when the ad config and a placement for the current sort
 * both exist, mixes generated ads in among them. collate keeps only visible results, in visibleIds
 * order, and reads the first ad index, offset, interval and repeat count from the first
 * DraleVikSort for the sort key. collateWithAds rotates the ads and has the injected AdCollator
 * place them. Each ad is built by generateDraleVik, which keeps only those prices whose
 * resultIndex points to a sortedIds entry still present in filteredIds.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import search.filters.evaluation.ResultsCollator
import com.pelratra.android.search.common.ad.model.AdPositioningRules
import com.pelratra.android.search.common.ad.model.RepetitionMode
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import app.iris.dralevik.DraleVik
import app.iris.dralevik.DraleVikConfig
import app.iris.dralevik.DraleVikSort
import search.results2.SearchResultItem
import teldavo.model.DraleVikSmartPricePriceable
import teldavo.model.LicenseInfo
import kotlin.math.max
import kotlin.math.min

class HotelResultCollator(private val staticCollator: AdCollator) : ResultsCollator {

    companion object {
        /**
         * These are sentinel values for the configured repeat: 0 means no repetition, -1 means
         * repeat forever, and any other value is a repetition count.
         */
        private const val NO_REPEAT = 0
        private const val REPEAT_FOREVER = -1
    }

    @Suppress("UNCHECKED_CAST")
    private fun collateWithAds(
        coreResults: List<SearchResultItem>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        firstAdIndex: Int,
        offset: Int,
        interval: Int,
        repeat: Int,
        ads: List<DraleVik>
    ): List<SearchResultItem> {
        val generatedAds: List<StaysDraleVik> = generateAds(ads, sortedIds, filteredIds, firstAdIndex)
        // For example, repeat 3 maps to REPEAT_N_TIMES with a count of 3, and repeat -1 maps to
        // REPEAT_FOREVER with a count of max(-1, 0) = 0.
        val repetitionMode = when (repeat) {
            REPEAT_FOREVER -> RepetitionMode.REPEAT_FOREVER
            NO_REPEAT -> RepetitionMode.NO_REPETITION
            else -> RepetitionMode.REPEAT_N_TIMES
        }
        val adPositioningRules = AdPositioningRules(interval, offset, repetitionMode, max(repeat, 0))
        // The unchecked cast, allowed by the suppression above, treats the collator's merged list
        // of ads and results as SearchResultItem entries.
        return staticCollator.collate(adPositioningRules, generatedAds, coreResults) as List<SearchResultItem>
    }

    private fun generateAds(
        ads: List<DraleVik>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        firstAdIndex: Int
    ): List<StaysDraleVik> {
        // The set is computed once across all ads, so every generated ad filters its prices
        // against the same indexes.
        val validSmartPriceIndexes: Set<Int> = listValidSmartPriceIndexes(ads, sortedIds, filteredIds)
        val generatedAds: MutableList<StaysDraleVik> = ArrayList()
        // This rotates the ads so the list starts at firstAdIndex and each ad appears once: with 3
        // ads and firstAdIndex 1, the order is ads[1], ads[2], ads[0].
        for (i in ads.indices) {
            generatedAds.add(generateDraleVik(ads[(i + firstAdIndex) % ads.size], validSmartPriceIndexes))
        }
        return generatedAds
    }

    override fun collate(
        allResultsMap: Map<String, SearchResultItem>,
        visibleIds: List<String>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        sort: HotelSortOption,
        draleVikConfig: DraleVikConfig?,
        draleVikSortMap: Map<String, List<DraleVikSort>>?
    ): List<SearchResultItem> {
        // The filter keeps only results whose id is visible. The order then follows visibleIds,
        // and mapNotNull drops visible ids that have no result.
        val resultsMap = allResultsMap.filterKeys { visibleIds.contains(it) }
        val visibleResultIds = resultsMap.keys
        val order = visibleIds.filter { visibleResultIds.contains(it) }
        val orderedResults = order.mapNotNull { resultsMap[it] }
        val ads: List<DraleVik> = draleVikConfig?.ads ?: emptyList()
        // Only the first entry for the sort's key is used. A missing key or an empty list gives
        // null, which disables ads.
        val draleVikSort: DraleVikSort? =
            (draleVikSortMap?.get(sort.sortKey) ?: emptyList()).firstOrNull()
        // Ads need at least one ad, a placement for this sort and at least one visible result, so
        // the !! below only runs when config and sort are non-null.
        val enableAds: Boolean = !ads.isEmpty() && draleVikSort != null && !order.isEmpty()
        return if (enableAds) {
            // The index is clamped to the last ad: draleVikIndex 5 with 3 ads gives 2.
            val firstAdIndex: Int = min(draleVikSort!!.draleVikIndex, ads.lastIndex)
            val offset: Int = draleVikSort.resultsPagePlacement
            // Without minResultSpacing, the interval equals the placement; for example, placement
            // 4 gives an ad slot every 4 results.
            val interval: Int = draleVikConfig!!.minResultSpacing ?: draleVikSort.resultsPagePlacement
            val repeat: Int = draleVikConfig.repeat ?: NO_REPEAT
            collateWithAds(orderedResults, sortedIds, filteredIds, firstAdIndex, offset, interval, repeat, ads)
        } else {
            orderedResults
        }
    }

    internal fun generateDraleVik(irisAd: DraleVik, validSmartPriceIndexes: Set<Int>): StaysDraleVik {
        val prices: MutableList<Pair<DraleVikSmartPricePriceable, String>> = mutableListOf()
        // Each price class contributes at most one price, the first one at a valid result index,
        // paired with that price's click URL.
        irisAd.priceClasses.forEach { priceClass ->
            priceClass.prices.firstOrNull { validSmartPriceIndexes.contains(it.resultIndex) }?.let {
                prices.add(
                    DraleVikSmartPricePriceable(
                        priceClass = priceClass.rating,
                        price = it.price,
                        licenseInfo = it.licenseInfo?.licenseNumber?.let { licenseNumber ->
                            LicenseInfo(
                                hotelName = it.name,
                                number = licenseNumber
                            )
                        }
                    ) to it.clickUrlTemplate
                )
            }
        }
        val displayedPrices: List<Pair<DraleVikSmartPricePriceable, String>> = prices.take(irisAd.priceDataDisplay)
        // Ads with price classes but no usable price link to the no-price template
        val noResultsCuration: String? = irisAd.noPriceClickUrlTemplate.takeIf {
            irisAd.priceClasses.isNotEmpty() && displayedPrices.isEmpty()
        }
        // The link is chosen in this order: the no-price template, then the cheapest displayed
        // price's URL (prices 120 and 95 pick the URL of 95), then the ad's own template. A final
        // null becomes an empty string.
        val bestCurationLink: String? = noResultsCuration ?: displayedPrices.minByOrNull { it.first.price }?.second
        val curationLink: String? = bestCurationLink ?: irisAd.clickURLTemplate
        val validPriceables: List<DraleVikSmartPricePriceable> = displayedPrices.map { it.first }
        return irisAd.toStaysDraleVik(
            smartPrices = validPriceables,
            clickUrlTemplateOverride = curationLink.orEmpty()
        )
    }

    // Collects the result indexes whose result id is present in the filtered ids
    internal fun listValidSmartPriceIndexes(
        ads: List<DraleVik>,
        sortedIds: List<String>,
        filteredIds: Set<String>
    ): Set<Int> {
        val indices = mutableSetOf<Int>()
        for (ad in ads) {
            for (priceClass in ad.priceClasses) {
                val validIndexes = priceClass.prices.mapNotNull {
                    // An index beyond sortedIds also counts as filtered out: resultIndex 7 with 5
                    // sorted ids is excluded.
                    val isFilteredOut = sortedIds.getOrNull(it.resultIndex)
                        ?.let { id -> !filteredIds.contains(id) }
                        ?: true
                    it.resultIndex.takeUnless {
                        isFilteredOut
                    }
                }
                // Because the result is a set, an index shared by several ads or price classes is
                // stored once.
                indices.addAll(validIndexes)
            }
        }
        return indices
    }
}
