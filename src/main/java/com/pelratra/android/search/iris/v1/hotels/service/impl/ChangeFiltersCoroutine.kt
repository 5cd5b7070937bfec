/*
 * Recomputes a hotel search state after a filter change. It first derives new filter data from the
 * builder's hotel ids. It then runs the filtering, sorting, visibility, ad placement,
 * hidden-cheaper-result and your-filters steps as async jobs in the caller's scope. Filtered ids
 * and sort order must both be ready before visible ids are computed, and visible ids must be ready
 * before ad placement and the hidden-cheaper check. Every result is written back through the
 * builder's with-methods, and the builder is returned.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.hotels.model.HotelSearchResult
import com.pelratra.android.search.hotels.model.NoOrLowResultsStatus
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import app.iris.filter.IrisHotelSearchFilterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ChangeFiltersCoroutine(
    private val builder: HotelSearchState.HotelSearchStateBuilder,
    private val filterFunction: (HotelSearchState.HotelSearchStateBuilder, List<String>) -> IrisHotelSearchFilterData,
    private val mapper: IrisSearchDataMapper,
    private val filterSource: FilterSource
) {

    /**
     * Each async job below is a child of the given scope, so independent steps run concurrently
     * while this method awaits only what the next step needs.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): HotelSearchState.HotelSearchStateBuilder {
        val hotelIds = builder.hotelIdList ?: emptyList()
        // Computed synchronously first because the filtered-index, active-filter, hidden-cheaper
        // and your-filters steps all read it.
        val filterData = filterFunction(builder, hotelIds)

        val filteredIndexes = coroutineScope.async { FilteredIndexesCoroutine(mapper, hotelIds, filterData)() }
        val filterDataState = coroutineScope.async { FilterDataCoroutine(mapper, filterData, builder, filterSource)() }
        val filterSortedIdsList = coroutineScope.async { SortedIdsCoroutine(mapper, hotelIds, builder)() }

        val sortedResultIds = mapper.mapIndexesToHotelIds(hotelIds, filteredIndexes.await())

        // If hotel ids repeat, the last result wins, since associateBy overwrites earlier entries
        // with the same key.
        val hotelIdsResultsMap = builder.allResults.associateBy { it.hotelId }

        val filterSortedIds = filterSortedIdsList.await()
        // Launched and awaited at once, so this step runs in sequence. It needs both id lists and
        // the ids that have a loaded result.
        val visibleResultIds = coroutineScope.async {
            VisibleIdsCoroutine(mapper, sortedResultIds, filterSortedIds, hotelIdsResultsMap.keys)()
        }.await()

        val visibleResultsWithAds = coroutineScope.async {
            VisibleResultsWithAdsCoroutine(mapper, hotelIdsResultsMap, visibleResultIds, filterSortedIds, sortedResultIds, builder)()
        }

        // Yields a pair whose first element feeds the hidden-results count and whose second feeds
        // the cheapest hidden price.
        val cheaperResultsHiddenByFilters = coroutineScope.async {
            mapper.mapCheaperResultsHiddenByFilters(filterData, filterSortedIds, visibleResultIds, hotelIdsResultsMap)
        }
        val checapestResultsPerSort = coroutineScope.async {
            CheapestResultsPerSortCoroutine(mapper, hotelIds, builder, sortedResultIds, hotelIdsResultsMap)()
        }
        val yourFiltersList = coroutineScope.async {
            (builder.yourFilters ?: emptyList()).map {
                StreamingPollYourFiltersEntry(
                        it,
                        mapper.filterAndSortingEvaluator.isFilterSelectionListSelected(filterData, it.filterSelections)
                )
            }
        }

        // Missing request data falls back to one room and one day, so price generation below still
        // gets counts.
        val roomCount: Int = builder.request?.ptc?.roomCount ?: 1
        val dayCount: Int = builder.request?.dates?.dayCount ?: 1
        // These are sort-ordered results with a loaded entry, without the filter applied. They are
        // compared below with the filtered visibleResultIds.
        val visibleResults = filterSortedIds.mapNotNull { hotelIdsResultsMap[it] }

        val cheaperResultsHiddenByFiltersResult = cheaperResultsHiddenByFilters.await()
        val filterDataResult = filterDataState.await()
        val checapestResultsPerSortResult = checapestResultsPerSort.await()
        val yourFiltersListResult = yourFiltersList.await()
        val visibleResultsWithAdsResult = visibleResultsWithAds.await()

        val builderResult: HotelSearchState.HotelSearchStateBuilder = builder.withIrisFilterData(filterData)
            .withActiveFilter(filterDataResult)
            .withIsThereResultsWithPricesOrSearchComplete(
                builder.status == SearchState.SEARCH_FINISHED || visibleResults.find {
                    !PriceComparisons.isInfoPrice(it.generatePrice(roomCount, dayCount))
                } != null
            )
            .withIsFiltersHideAllResults(visibleResults.isNotEmpty() && visibleResultIds.isEmpty())
            .withNoOrLowResultsStatus(
                if (visibleResultIds.size < filterSortedIds.size && visibleResultIds.size <= mapper.applicationSettings.noOrLowResultsThreshold) NoOrLowResultsStatus.V2
                else NoOrLowResultsStatus.NOT_VISIBLE
            )
            .withVisibleResultsWithAds(visibleResultsWithAdsResult)

        // Only hotel results are counted, ads are left out
        var visibleResultsCount = 0
        builder.visibleResultsWithAds.forEach {
            if (it is HotelSearchResult) {
                visibleResultsCount++
            }
        }
        return builderResult.withVisibleResultsCount(visibleResultsCount)
            .withCheapestResultsPerSort(checapestResultsPerSortResult)
            .withCheaperResultsHiddenByFilters(cheaperResultsHiddenByFiltersResult.first)
            .withCheapestResultHiddenByFilters(cheaperResultsHiddenByFiltersResult.second)
            .withActiveYourFilters(yourFiltersListResult)
    }
}
