package com.pelratra.android.search.filters.iris

/**
 * Runs a search's filters over its results, by result index.
 */
interface FilterEvaluator {

    /** Whether the result at [index] passes every filter as the user set it. */
    fun isItemShowing(filters: List<IrisFilter>, index: Int): Boolean

    /** Whether the result at [index] passes every filter at its default. */
    fun isItemShowingByDefault(filters: List<IrisFilter>, index: Int): Boolean

    /** How many of the filters the user changed. */
    fun appliedFiltersCount(filters: List<IrisFilter>): Int

    /** Puts every filter back to its default. */
    fun resetAll(filters: List<IrisFilter>)
}
