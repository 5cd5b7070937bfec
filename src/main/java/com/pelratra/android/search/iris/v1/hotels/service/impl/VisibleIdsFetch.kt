/*
 * Merges the filtered id set with the ordered id list through the mapper's evaluator when invoked,
 * and returns a list in the order the evaluator produces.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.HotelSearchResult2

internal class VisibleIdsFetch(
    private val mapper: IrisSearchDataMappingImpl,
    private val filteredIds: Set<String>,
    private val ids: List<String>,
    private val resultsById: Map<String, HotelSearchResult2>,
) {
    // Keeps only the ids that have a result
    operator fun invoke() = mapper.filterAndSortingEvaluator.combineFilteredAndSorted(filteredIds, ids).filter {
        // Membership is checked against the map's keys, so an id that appears in both inputs but
        // not in resultsById is dropped.
        it in resultsById
    }
}
