package com.pelratra.android.search.filters.iris

/**
 * The client-side filtering of iris search results: a result shows when each filter lets it
 * through.
 */
class IrisFilterEvaluator : FilterEvaluator {

    override fun isItemShowing(filters: List<IrisFilter>, index: Int): Boolean = filters.all { it.shows(index) }

    override fun isItemShowingByDefault(filters: List<IrisFilter>, index: Int): Boolean = filters.all { it.showsByDefault(index) }

    override fun appliedFiltersCount(filters: List<IrisFilter>): Int = filters.count { it.isActive }

    override fun resetAll(filters: List<IrisFilter>) {
        filters.forEach { it.reset() }
    }
}
