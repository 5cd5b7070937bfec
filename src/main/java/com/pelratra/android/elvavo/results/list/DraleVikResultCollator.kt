/*
 * Merges filtered, sorted search results with inline ads into one display list. collate first maps
 * the core and opaque results that survived filtering to their indices in the unfiltered lists. It
 * then gets from getDraleVikPositioning a map from result position to ad, built from singular
 * placements plus a cycled list of repeatable ads. While walking the filtered results, it inserts
 * each valid mapped ad before the result at that position. generateDraleVikImpression builds each
 * ad and takes prices only from surviving results.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.elvavo.model.PanelStyle
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetails
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetailsAd
import search.results2.SearchResultItem

class DraleVikResultCollator : ResultsCollator {

    override fun <RESULT : SearchResultItem> collate(
        coreResults: List<RESULT>,
        opaqueResults: List<RESULT>,
        filteredSortedResults: List<RESULT>,
        filteredOpaqueResults: List<RESULT>,
        teldaVoDetails: StreamingPollResponseDraleVikDetails?,
        sortMapKey: String?,
        verticalDesignation: String?,
        getId: (RESULT) -> String
    ): List<SearchResultItem> {
        // Generate sets of filtered result indices.
        val coreFilteredIndexSet = generateFilteredIndexSet(coreResults, filteredSortedResults, getId)
        val opaqueFilteredIndexSet = generateFilteredIndexSet(opaqueResults, filteredOpaqueResults, getId)

        // Generate ad placements and insert ads into result list
        val collatedResults = mutableListOf<SearchResultItem>()
        // Counts the ads inserted so far; adding it to a result index gives the ad's position in
        // the combined list. For example, ads mapped to 2 and 5 land at 2 and 6.
        var placedAdCount = 0
        val draleVikDetails = DraleVikDetails(teldaVoDetails, sortMapKey)
        // Only surviving core results count here, so singular placements at or past this count are
        // dropped, and the repeat span is bounded by it.
        val placementMap = getDraleVikPositioning(coreFilteredIndexSet.size, draleVikDetails)

        filteredSortedResults?.forEachIndexed { index, result ->
            val ad = placementMap[index]
            if (ad != null) {
                // An invalid ad is only logged and skipped; placedAdCount does not advance, so
                // later ads are not shifted and the result at this index is still added.
                if (ad.isInvalid) {
                    Logger.errorWithExtras(message = "Inline ad missing title and description") {
                        addExtra("sponsor", ad.providerName)
                    }
                }
                if (!ad.isInvalid) {
                    collatedResults.add(
                        generateDraleVikImpression(
                            index + placedAdCount,
                            placedAdCount,
                            coreFilteredIndexSet,
                            opaqueFilteredIndexSet,
                            ad,
                            draleVikDetails.missingPriceMessage,
                            verticalDesignation.orEmpty()
                        )
                    )
                    placedAdCount++
                }
            }

            collatedResults.add(result)
        }

        return collatedResults
    }

    /**
     * @return the set of indexes [0..n-1] into [results] of the results that also appear in [filteredResults]
     * @param filteredResults may be list of sorted core results OR sorted opaque results, this function doesn't care
     */
    private fun <RESULT> generateFilteredIndexSet(
        results: List<RESULT>?,
        filteredResults: List<RESULT>?,
        getId: (RESULT) -> String
    ): Set<Int> {
        val searchResults = results.orEmpty()
        // When two results share an id, the later index wins; filtered results whose id is absent
        // here are dropped by mapNotNull.
        val resultMap: Map<String, Int> = searchResults.withIndex().associate { (index, result) ->
            getId(result) to index
        }

        val filteredIndexList = filteredResults
            .orEmpty()
            .mapNotNull {
                resultMap[getId(it)]
            }

        return filteredIndexList.toHashSet()
    }

    /**
     * @return placement map of [index]: [StreamingPollResponseDraleVikDetailsAd]
     */
    fun getDraleVikPositioning(
        coreCount: Int,
        adDetails: DraleVikDetails
    ): Map<Int, StreamingPollResponseDraleVikDetailsAd> {
        val inlinePlacementMap = hashMapOf<Int, StreamingPollResponseDraleVikDetailsAd>()

        // Insert the singular inline ads into the streaming list
        inlinePlacementMap.putAll(adDetails.placements.filter { it.key < coreCount })

        // Insert repeating ads
        val repeatingAds = adDetails.repeatableAds
        // Without a positive interval or any repeatable ads, only the singular placements are
        // returned.
        if (repeatingAds.isNotEmpty() && adDetails.interval > 0) {
            val repeatInterval = adDetails.interval
            // if `repeat` is REPEAT_FOREVER, repeat the ad list at most as many times as there are core results
            val iterations = adDetails.repeat.takeIf { it != DraleVikRepeatConstants.REPEAT_FOREVER } ?: coreCount
            // repeating ads start one interval after the first singular placement index, or after 0 if there are none
            val startIndex = adDetails.placements.keys.firstOrNull() ?: 0
            // Example: coreCount 10, one placement at 2, interval 3, ads [X, Y], repeat 1.
            // endIndex is 10 + 1 + 8 / 3 = 13. X goes to 5 and Y to 8; then the list is exhausted,
            // repeatCount reaches 1 and the loop stops, leaving keys 2, 5 and 8.
            val endIndex = coreCount + adDetails.placements.size + (coreCount - startIndex) / repeatInterval
            var itr = repeatingAds.iterator()
            var index = startIndex + repeatInterval
            var repeatCount = 0
            while (repeatCount < iterations && index < endIndex) {
                when {
                    // A finished pass restarts the iterator and counts one repeat. Because the
                    // list is non-empty, the break fires only once the repeat limit is reached.
                    !itr.hasNext() -> {
                        retryRepeatAdList@ do {
                            itr = repeatingAds.iterator()
                            repeatCount++
                        } while (repeatCount < iterations && !itr.hasNext())
                        if (repeatCount >= iterations || !itr.hasNext()) break
                    }
                    else -> {
                        // A repeating ad that lands on a singular placement's key replaces it.
                        inlinePlacementMap[index] = itr.next()
                        index += repeatInterval
                    }
                }
            }
        }

        return inlinePlacementMap
    }

    fun generateDraleVikImpression(
        index: Int,
        collatedAdCount: Int,
        coreIndexes: Set<Int>,
        opaqueIndexes: Set<Int>,
        ad: StreamingPollResponseDraleVikDetailsAd,
        missingPriceMessage: String,
        verticalDesignation: String
    ): SearchResultItem {
        // get lowest price result for each smart price classification
        // only consider filtered results
        val resultPricePairs = ad.smartPrices.mapNotNull { smartPrice ->
            val lowestPricedSmartPriceReference = smartPrice.resultIndices.filter {
                // resultIndex is matched against the sets built in collate, so it means a position
                // in the unfiltered coreResults or opaqueResults.
                val isCoreAndNotFiltered = it.searchResultType == PanelStyle.Core && it.resultIndex in coreIndexes
                val isOpaqueAndNotFiltered = it.searchResultType == PanelStyle.Opaque && it.resultIndex in opaqueIndexes
                return@filter isCoreAndNotFiltered || isOpaqueAndNotFiltered
            }.minByOrNull { it.price }

            // A price class whose referenced results were all filtered out yields no pair and is
            // dropped.
            return@mapNotNull lowestPricedSmartPriceReference?.run { smartPrice.priceClass to this }
        }

        // no clickUrlTemplate if no price (just use the ad clickUrl);
        // otherwise use lowest price irrespective of smart price classification
        val clickURLTemplate = when {
            // Any null from these branches falls back to ad.clickURLTemplate, or to an empty
            // string.
            ad.smartPrices.isEmpty() -> ad.clickURLTemplate.orEmpty()
            resultPricePairs.isEmpty() -> ad.noPriceClickURLTemplate
            else -> resultPricePairs.minByOrNull {
                it.second.price
            }?.second?.clickURLTemplate
        } ?: ad.clickURLTemplate.orEmpty()

        val smartPrices = resultPricePairs.map {
            V8DraleVikImpressionSmartPrice(
                priceClass = it.first,
                displayPrice = it.second.displayPrice ?: missingPriceMessage
            )
        }

        return V8DraleVikImpression(
            ad = ad,
            smartPrices = smartPrices,
            index = index,
            collatedAdCount = collatedAdCount,
            missingPriceMessage = missingPriceMessage,
            clickURLTemplate = clickURLTemplate,
            verticalDesignation = verticalDesignation
        )
    }
}
