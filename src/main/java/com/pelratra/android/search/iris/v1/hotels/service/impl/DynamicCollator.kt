/*
 * Merges the visible hotel results with inline ads into one display list. When both ads and
 * placements for the current sort exist, collate builds a list of pointers: result indexes into
 * sortedIds and ad indexes into the ad list. It spaces the ads by a minimum gap, appends rounds of
 * repeated ads after the last placed one, then swaps each pointer for its hotel item or a priced
 * ad impression. Without ads or placements it returns the visible results in visibleIds order.
 * Smart-price data for each ad is limited to result indexes that the client-side filter kept.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.iris.v1.hotels.model.HotelSortOption
import search.filters.evaluation.ResultsCollator
import app.iris.dralevik.DraleVik
import app.iris.dralevik.DraleVikConfig
import app.iris.dralevik.DraleVikSort
import teldavo.model.DraleVikSmartPricePriceable
import teldavo.model.LicenseInfo
import search.results2.SearchResultItem
import java.util.LinkedList

class DynamicCollator : ResultsCollator {
    /**
     * @param allResultsMap full results set of core hotel results
     * @param visibleIds   the visible result IDs
     * @param filteredIds  the client-side filtered result IDs
     * @param sortedIds    the result IDs in sorted order
     * @param sort         the selected sort option
     * @param draleVikConfig the ad results and configuration
     * @return a list of hotels, in the correct order, including inline ads
     */
    override fun collate(
        allResultsMap: Map<String, SearchResultItem>,
        visibleIds: List<String>,
        sortedIds: List<String>,
        filteredIds: Set<String>,
        sort: HotelSortOption,
        draleVikConfig: DraleVikConfig?,
        draleVikSortMap: Map<String, List<DraleVikSort>>?
    ): List<SearchResultItem> {
        // Keeps only visible entries, in the iteration order of allResultsMap; the map is used
        // below as a lookup by id, and its keys become the set of core ids used for ad spacing.
        val orderedResults =
            allResultsMap.entries
                .asSequence()
                .filter { visibleIds.contains(it.key) }
                .map { it.key to it.value }
                .toMap(LinkedHashMap())

        // Placements are chosen per sort key; a missing map or key yields none, which disables ads
        // for this call.
        val hotelSortedDraleVikPlacement = draleVikSortMap?.get(sort.sortKey)
            ?: emptyList()

        val teldaVo = draleVikConfig?.ads ?: emptyList()
        // An absent config means a gap of 0 and no repetition.
        val minResultSpacing = draleVikConfig?.minResultSpacing ?: 0
        val repeated = draleVikConfig?.repeat ?: 0

        val collated = if (teldaVo.isNotEmpty() && hotelSortedDraleVikPlacement.isNotEmpty()) {
            collateWithAds(
                orderedResults,
                minResultSpacing,
                sortedIds,
                hotelSortedDraleVikPlacement,
                teldaVo,
                repeated,
                filteredIds,
            )
        } else {
            // Ids with no entry in the results map are dropped.
            visibleIds
                .mapNotNull { id -> orderedResults[id] }
        }

        return collated
    }

    /**
     * Runs initial placement, then repetition, then pointer resolution; ads are converted
     * one-to-one in list order, so an AdPointer's draleVikIndex also indexes staysTeldaVo.
     */
    private fun collateWithAds(
        coreResultsMap: Map<String, SearchResultItem>,
        minResultSpacing: Int,
        sortedIds: List<String>,
        placements: List<DraleVikSort>,
        ads: List<DraleVik>,
        repeat: Int,
        filteredIds: Set<String>,
    ): List<SearchResultItem> {
        val collated =
            collateRepeatedTeldaVo(
                collateTeldaVoFromMap(coreResultsMap.keys, sortedIds, placements, ads, minResultSpacing),
                placements,
                ads,
                minResultSpacing,
                repeat
            )
        val validSmartPriceIndexes = listValidSmartPriceIndexes(ads, sortedIds, filteredIds)
        val staysTeldaVo =
            ads
                .map { ad ->
                    generateDraleVik(ad, validSmartPriceIndexes)
                }
        val typedResults =
            replacePointers(collated, sortedIds, coreResultsMap, staysTeldaVo)

        return typedResults
    }

    /**
     * Collects each ad price's resultIndex that lies inside sortedIds and whose id is in
     * filteredIds; indexes out of range, or whose ids are absent from filteredIds, are dropped.
     * generateDraleVik uses the resulting set for every ad.
     */
    internal fun listValidSmartPriceIndexes(
        ads: List<DraleVik>,
        sortedIds: List<String>,
        filteredIds: Set<String>
    ): Set<Int> = ads.flatMap { ad ->
        ad.priceClasses.flatMap { priceClass ->
            priceClass.prices.mapNotNull { price ->
                val priceId = sortedIds.getOrNull(price.resultIndex)
                val isFiltered = priceId?.let { !filteredIds.contains(it) } ?: true

                price.resultIndex.takeIf { !isFiltered }
            }
        }
    }.toSet()

    internal fun collateTeldaVoFromMap(
        coreIds: Set<String>,
        sortedIds: List<String>,
        placements: List<DraleVikSort>,
        ads: List<DraleVik>,
        minimumGap: Int
    ): List<IndexedResult> {
        val positions = placements.map { it.resultsPagePlacement }.toSet()
        val output = mutableListOf<IndexedResult>()
        // Ads that can't be placed yet wait here until the minimum gap to the previous ad is reached
        val holdingQueue = LinkedList<IndexedResult>()
        // Starting above the gap lets the first ad be placed immediately.
        var distance = minimumGap + 1

        sortedIds
            .forEachIndexed { index, id ->
                val coreResult = coreIds.contains(id)

                // Releases at most one queued ad per index, oldest first, and only ahead of a core
                // result; ads still queued after the last index are dropped.
                if (distance >= minimumGap && holdingQueue.isNotEmpty() && coreResult) {
                    output.add(holdingQueue.poll())
                    distance -= distance
                }

                // Only the first placement for an index is used, and a placement whose
                // draleVikIndex is outside ads is skipped.
                if (positions.contains(index)) {
                    val ad =
                        placements
                            .first { it.resultsPagePlacement == index }
                            .run {
                                ads
                                    .elementAtOrNull(draleVikIndex)
                                    ?.let { AdPointer(draleVikIndex) }
                            }

                    ad?.let {
                        when {
                            // Example with minimumGap 2, placements at 0 and 1, all ids core:
                            // index 0 places its ad (distance 3), then R0; index 1 queues its ad
                            // (distance 1); index 2 releases it (distance 2), giving Ad, R0, R1,
                            // Ad, R2.
                            distance >= minimumGap && coreResult -> {
                                output.add(it)
                                distance -= distance
                            }
                            else -> holdingQueue.offer(it)
                        }
                    }
                }

                // Ids not in coreIds get no pointer and don't advance the distance, so hidden
                // results never count toward the gap.
                if (coreResult) {
                    output.add(ResultPointer(index))
                    distance++
                }
            }

        return output
    }

    /**
     * Appends rounds of repeatable ads after the last initially placed ad: repeat 0 disables this,
     * a negative value means no limit, and repeat N gives N rounds. Each round walks the
     * repeatable placements in placement order, inserting one ad before a result once minimumGap
     * results have passed since the previous ad.
     */
    internal fun collateRepeatedTeldaVo(
        initialPointers: List<IndexedResult>,
        placements: List<DraleVikSort>,
        ads: List<DraleVik>,
        minimumGap: Int,
        repeat: Int
    ): List<IndexedResult> {
        val indices = placements.map { it.draleVikIndex }
        val repeatableIndices = indices.filter { ads.elementAtOrNull(it)?.isRepeatAllowed == true }
        if (repeatableIndices.isEmpty() || repeat == 0) return initialPointers

        var repeatCount = if (repeat < 0) Integer.MAX_VALUE else repeat

        // Position just after the last AdPointer, or 0 when none was placed; in that case every
        // pointer passes through the loop.
        val lastAdPosition = initialPointers.indexOfLast { it is AdPointer } + 1
        // Counts the round started by the iterator created below.
        repeatCount--

        val pointers = initialPointers.subList(0, lastAdPosition).toMutableList()
        var ids: Iterator<Int>? = repeatableIndices.iterator()

        // Starts at 0, so the first repeated ad needs minimumGap results after the last initial
        // ad.
        var remainingGap = 0
        for (i in lastAdPosition until initialPointers.size) {
            val pointer = initialPointers[i]
            ids?.takeIf { it.hasNext() && remainingGap >= minimumGap }?.let { iterator ->
                pointers.add(AdPointer(iterator.next()))

                if (!iterator.hasNext()) {
                    // Example with repeat 2, one repeatable ad, gap 1 and three trailing results:
                    // repeatCount goes 2 to 1, the loop yields R, Ad, R, Ad, R, and the second
                    // exhaustion finds repeatCount 0 and stops.
                    ids = if (repeatCount > 0) repeatableIndices.iterator() else null
                    repeatCount--
                }
                remainingGap -= remainingGap
            }

            pointers.add(pointer)
            remainingGap++
        }

        return pointers
    }

    /**
     * For each price class, keeps the first price whose resultIndex is valid, drops classes with
     * none, then shows at most priceDataDisplay of them. The click template is
     * noPriceClickUrlTemplate when classes exist but none survived, otherwise the cheapest shown
     * price's template. clickURLTemplate is the fallback when that choice is null, including when
     * there are no price classes.
     */
    internal fun generateDraleVik(irisAd: DraleVik, validSmartPriceIndexes: Set<Int>): StaysDraleVik {
        val draleVikPriceables =
            irisAd.priceClasses
                .mapNotNull { priceClass ->
                    priceClass.prices
                        .firstOrNull { price -> validSmartPriceIndexes.contains(price.resultIndex) }
                        ?.let { price ->
                            val priceable =
                                DraleVikSmartPricePriceable(
                                    priceClass.rating,
                                    price.price,
                                    price.licenseInfo?.licenseNumber?.let { licenseNumber ->
                                        LicenseInfo(
                                            price.name,
                                            licenseNumber
                                        )
                                    }
                                )
                            priceable to price.clickUrlTemplate
                        }
                }

        val staysAdSummaryPricePriceable =
            draleVikPriceables
                .take(irisAd.priceDataDisplay)
        val clickTemplate =
            when {
                irisAd.priceClasses.isNotEmpty() && staysAdSummaryPricePriceable.isEmpty() ->
                    irisAd.noPriceClickUrlTemplate
                else ->
                    staysAdSummaryPricePriceable.minByOrNull {
                        it.first.price
                    }?.second
            }
                ?: irisAd.clickURLTemplate
        val adPriceables = staysAdSummaryPricePriceable.map { it.first }

        return irisAd.toStaysDraleVik(adPriceables, clickTemplate)
    }

    /**
     * Resolves pointers in order; a result pointer whose index or id can't be found is skipped
     * without being counted.
     */
    internal fun replacePointers(
        pointers: List<IndexedResult>,
        sortedIds: List<String>,
        coreResultsMap: Map<String, SearchResultItem>,
        ads: List<StaysDraleVik>
    ): List<SearchResultItem> {
        val results = mutableListOf<SearchResultItem>()

        var coreResultCount = 0
        var adCount = 0

        pointers.forEach { pointer ->
            when (pointer) {
                is ResultPointer -> {
                    val searchResultItem =
                        sortedIds
                            .getOrNull(pointer.index)
                            ?.let { id ->
                                coreResultsMap[id]
                            }

                    if (searchResultItem == null) return@forEach

                    results.add(searchResultItem)
                    coreResultCount++
                }
                else -> {
                    // The impression gets one more than the results placed so far, its own
                    // zero-based position in results and its one-based number among placed ads:
                    // after 3 results and 1 ad, the next one gets (4, 4, 2).
                    ads
                        .getOrNull((pointer as AdPointer).index)
                        ?.takeIf { ad ->
                            when {
                                // Ads failing isInvalid are logged with their sponsor and left
                                // out, without advancing adCount.
                                ad.isInvalid() ->
                                    false.also {
                                        Logger.errorWithExtras(message = "Inline ad missing title and description") {
                                            addExtra("sponsor", ad.sponsor)
                                        }
                                    }
                                else ->
                                    true
                            }
                        }
                        ?.let { ad ->
                            StaysDraleVikImpression(coreResultCount + 1, adCount + coreResultCount, ++adCount, ad)
                        }
                        ?.let { impression ->
                            results.add(impression)
                        }
                }
            }
        }

        return results
    }
}
