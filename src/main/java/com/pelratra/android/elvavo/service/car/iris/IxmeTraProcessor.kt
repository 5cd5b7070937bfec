/*
 * Wraps result filtering, sorting and ad collation for car poll responses. The filter paths merge
 * the poll response's filter data with the caller's CarFilterData. They hand the merged filters to
 * CarsResultsFilter and choose the current or default filter snapshot and whether opaque results
 * are kept. collateResultsAndAds passes already processed results to DraleVikCollator, along with
 * the poll response's own filters and currency and the SmartPriceBuilder.
 */
package com.pelratra.android.elvavo.service.car.iris

import app.dralevik.DraleVikCollator
import app.dralevik.SmartPriceBuilder
import app.iris.car.SortOrder
import carsearch.SearchSort
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsResultsFilter
import com.pelratra.android.search.filters.model.FilterSnapshotMode
import search.results.CarSearchPollResult
import search.results2.SearchResultItem

class IxmeTraProcessor(
    private val carFilterSortProcessor: CarsResultsFilter,
    private val carFilterMapper: CarFilterDataMapper,
    private val draleVikProcessor: DraleVikCollator,
    private val smartPricesBuilder: SmartPriceBuilder,
) {
    fun collateResultsAndAds(
        processedResults: List<CarSearchResult>,
        sortType: SearchSort,
        pollResponse: IrisCarPollResponse,
    ): List<SearchResultItem> {
        // A poll response without filterData collates against an empty filter list.
        return draleVikProcessor.collateWithTeldaVo(
            results = processedResults,
            sortType = sortType,
            data = pollResponse.teldaVoData,
            filters = pollResponse.filterData?.allFilters.orEmpty(),
            currencyCode = pollResponse.currencyCode,
            smartPricesBuilder = smartPricesBuilder,
            pageOriginPrefix = PAGE_ORIGIN_PREFIX,
        )
    }

    fun filterAndSortOpaqueResults(
        pollResponse: IrisCarPollResponse?,
        filterData: CarFilterData?,
        sortType: SortOrder
    ): List<CarSearchPollResult> {
        // Opaque results are let through the filter first and everything else is then dropped, so
        // the list holds only opaque results, still in sort order.
        return filterAndSortResults(pollResponse, filterData, sortType, includeOpaqueResults = true).filter { it.isOpaque }
    }

    fun filterAndSortResults(
        pollResponse: IrisCarPollResponse?,
        filterData: CarFilterData?,
        sortType: SortOrder,
        filterStrategy: FilterSnapshotMode = FilterSnapshotMode.CURRENT,
        includeOpaqueResults: Boolean = false
    ): List<CarSearchPollResult> {
        // Merging happens only when the poll response carries filterData. Otherwise no filters are
        // applied, even if the caller passed filterData.
        val carFilterData = pollResponse?.filterData?.let { carFilterMapper.mergeV8ToIris(it, filterData) }
        val filters = carFilterData?.allFilters ?: emptyList()
        val filteredResults = pollResponse?.let {
            carFilterSortProcessor.filterAndSort(
                pollResponse = it,
                sortType = sortType,
                filters = filters,
                filterStrategy = filterStrategy,
                includeOpaqueResults = includeOpaqueResults
            )
        }
        // A null poll response gives an empty list rather than null.
        return filteredResults.orEmpty()
    }

    fun getDefaultFilteredAndSortedResults(
        pollResponse: IrisCarPollResponse?,
        filterData: CarFilterData?,
        sortType: SortOrder,
    ): List<CarSearchPollResult> {
        // Works like filterAndSortResults, but checks each result against the filters' default
        // snapshot, and opaque results stay excluded.
        return filterAndSortResults(
            pollResponse = pollResponse,
            filterData = filterData,
            sortType = sortType,
            filterStrategy = FilterSnapshotMode.DEFAULT
        )
    }

    companion object {
        /**
         * Passed to the collator as the page origin prefix.
         */
        const val PAGE_ORIGIN_PREFIX = "C..RP..L"
    }
}
