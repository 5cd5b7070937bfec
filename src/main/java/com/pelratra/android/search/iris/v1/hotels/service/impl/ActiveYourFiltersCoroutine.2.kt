/*
 * Builds the list of "your filters" entries from the search response, pairing each entry with a
 * flag saying whether the filter-and-sorting evaluator treats its filter selections as selected in
 * the given filter data.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import app.iris.filter.IrisHotelSearchFilterData

internal class ActiveYourFiltersCoroutine(private val response: IrisHotelSearchResponse, private val mapper: IrisSearchDataMapper, private val filterData: IrisHotelSearchFilterData)  {

    operator fun invoke(): List<StreamingPollYourFiltersEntry> {
        // A null list from the response gives an empty result rather than failing.
        val yourFilters = response.yourFilters ?: emptyList()
        return yourFilters.map {
            StreamingPollYourFiltersEntry(
                    it,
                    mapper.filterAndSortingEvaluator.isFilterSelectionListSelected(filterData, it.filterSelections)
            )
        }
    }
}
