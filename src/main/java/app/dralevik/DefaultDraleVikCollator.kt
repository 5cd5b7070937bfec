/*
 * Merges sponsored ads into search results for one placement key. Ads first go at the result
 * indexes listed for that key. Then, if results remain and the repeat mode allows it, ads from
 * toIterator are inserted after every minResultSpacing results. Each valid ad becomes an
 * IrisDraleVikImpression with smart prices from buildSmartPrices, and both phases share the rank,
 * position and iar counters.
 */
package app.dralevik

import ads.impression.DraleVikData
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.filters.iris.IrisFilter
import search.results2.PlacementKey
import search.results2.SearchResultItem

internal class DefaultDraleVikCollator : DraleVikCollator {

    override fun collateWithTeldaVo(
        results: List<SearchResultItem>,
        sortType: PlacementKey,
        data: DraleVikData,
        filters: List<IrisFilter>?,
        currencyCode: String,
        smartPricesBuilder: SmartPriceBuilder,
        pageOriginPrefix: String
    ): List<SearchResultItem> {
        // Empty results, no ads or no placements for sortType return the input unchanged.
        if (results.isEmpty() || data.teldaVo.isEmpty()) {
            return results
        }

        val placements = data.teldaVoSorting[sortType] ?: return results
        val resultsIterator = results.iterator()
        return buildList {
            // slotsCount is the number of results added plus one and becomes rank, so an ad after
            // two results gets rank 3. iar numbers valid ads from 1, and position is the output
            // size at insertion.
            var slotsCount = 1
            var currentResultIndex = 0
            var iar = 1

            placementLoop@ for (placement in placements) {
                // Each placement first adds results until resultIndex of them are out, so
                // resultIndex 2 puts the ad after the second result. Running out of results drops
                // the remaining placements.
                while (currentResultIndex < placement.resultIndex) {
                    if (!resultsIterator.hasNext()) {
                        break@placementLoop
                    }
                    add(resultsIterator.next())
                    currentResultIndex++
                    slotsCount++
                }
                val ad = data.teldaVo[placement.adIndex]

                // Invalid ads are logged and skipped, and they use no iar number.
                if (ad.isInvalid()) {
                    Logger.errorWithExtras(message = "Inline Ad missing title and description") {
                        addExtra("sponsor", ad.providerName)
                    }
                } else {
                    val impression = IrisDraleVikImpression(
                        slotsCount,
                        position = size,
                        iar,
                        ad,
                        currencyCode,
                        smartPrices = buildSmartPrices(ad, filters, smartPricesBuilder),
                        pageOriginPrefix,
                    )
                    add(impression)
                    iar++
                }
            }

            // The repeat pool is the placed ads in placement order, with duplicates and invalid
            // ones included.
            if (resultsIterator.hasNext() && data.teldaVoConfiguration.repeatMode != TeldaVoConfiguration.RepeatMode.RepeatNone) {
                // ads repeat and there are more results to continue with
                val requestedAds = placements.map { data.teldaVo[it.adIndex] }
                val endlessAdsIterator = requestedAds.toIterator(data.teldaVoConfiguration.repeatMode)
                // With minResultSpacing 3 the counter runs 3, 2, 1 over three added results, so
                // each repeated ad follows three more results.
                var spacingCounter = data.teldaVoConfiguration.minResultSpacing
                var invalidStreak = 0
                while (resultsIterator.hasNext()) {
                    // Once the ad iterator is exhausted, the remaining results are appended
                    // without ads.
                    if (spacingCounter == 0 && endlessAdsIterator.hasNext()) {
                        val ad = endlessAdsIterator.next()
                        if (ad.isInvalid()) {
                            Logger.errorWithExtras(message = "Inline Ad missing title and description") {
                                addExtra("sponsor", ad.providerName)
                            }
                            // Skips adding a result, so the counter stays at 0 and the next ad is
                            // tried right away, unless every requested ad in a row was invalid.
                            invalidStreak++
                            if (invalidStreak < requestedAds.size) continue
                        } else {
                            val impression = IrisDraleVikImpression(
                                slotsCount,
                                position = size,
                                iar,
                                ad,
                                currencyCode,
                                smartPrices = buildSmartPrices(ad, filters, smartPricesBuilder),
                                pageOriginPrefix,
                            )
                            add(impression)
                            iar++
                            invalidStreak = 0
                            spacingCounter = data.teldaVoConfiguration.minResultSpacing
                        }
                    }
                    add(resultsIterator.next())
                    slotsCount++
                    spacingCounter--
                }
            }
        }
    }

    /**
     * For each price key, takes the first mapping whose resultIndex every filter shows, or the
     * first mapping when filters is null or empty. Keys without a match, or where the builder
     * returns null, are dropped.
     */
    private fun buildSmartPrices(ad: DraleVik, filters: List<IrisFilter>?, smartPricesBuilder: SmartPriceBuilder): List<SmartPrice> {
        return ad.priceData.mapNotNull { priceEntry ->
            val key = priceEntry.key
            val bestFittingPrice = priceEntry.value.firstOrNull { mapping ->
                filters.orEmpty().all { filter -> filter.shows(mapping.resultIndex) }
            }
            val price = bestFittingPrice?.price
            price?.let { smartPricesBuilder.buildSmartPrice(key, it) }
        }
    }

    /**
     * Repeat keeps only repeatable ads and passes count minus one, so count 2 gives two passes;
     * Unlimited cycles through all ads endlessly.
     */
    private fun List<DraleVik>.toIterator(repeatMode: TeldaVoConfiguration.RepeatMode): Iterator<DraleVik> {
        return when (repeatMode) {
            is TeldaVoConfiguration.RepeatMode.RepeatNone -> {
                OnceAdIterator(this)
            }
            is TeldaVoConfiguration.RepeatMode.Repeat -> {
                val repeatable = this.filter { it.repeatable }
                CountedRepeatAdIterator(repeatable, repetitionCount = repeatMode.count - 1)
            }
            is TeldaVoConfiguration.RepeatMode.Unlimited -> {
                RepeatingAdIterator(this)
            }
        }
    }
}
