/*
 * Combines the id set with the filtered id list through the evaluator, then keeps only ids found
 * in keepIds, without changing the combined order.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

private class VisibleIdsCoroutine(
    private val mapper: IrisSearchDataMappingImpl,
    private val ids: Set<String>,
    private val filteredIds: List<String>,
    private val keepIds: Set<String>,
) {
    suspend operator fun invoke(): List<String> {
        return mapper.filterAndSortingEvaluator.combineFilteredAndSorted(ids, filteredIds)
            .filter { keepIds.contains(it) }
    }
}
