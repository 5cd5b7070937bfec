/*
 * Pairs each entry of the builder's activeYourFilters with a Boolean from the mapper evaluator's
 * isFilterSelectionListSelected, which is checked against the given filter data, and returns the
 * pairs as StreamingPollYourFiltersEntry values in the builder's order.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import app.iris.filter.IrisHotelSearchFilterData

private class ActiveYourFiltersCoroutine(
    private val builder: HotelSearchStateBuilder,
    private val mapper: IrisSearchDataMappingImpl,
    private val filterData: IrisHotelSearchFilterData,
) {
    suspend operator fun invoke(): List<StreamingPollYourFiltersEntry> {
        // A null list on the builder gives an empty result rather than a failure.
        val yourFilters = builder.activeYourFilters ?: emptyList()

        return yourFilters.map {
            val isFilterActive = mapper.filterAndSortingEvaluator.isFilterSelectionListSelected(
                filterData,
                it.filterSelections
            )

            StreamingPollYourFiltersEntry(it, isFilterActive)
        }
    }
}
