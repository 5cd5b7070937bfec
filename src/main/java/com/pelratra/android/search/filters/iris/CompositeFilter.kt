package com.pelratra.android.search.filters.iris

/**
 * A filter made of one sub-filter per leg or per group (a [FilterGroup] of options or an
 * [IrisRangeItem]). With INTERSECTION a result shows when
 * every sub-filter lets it through; with UNION, when no sub-filter is changed or one of the
 * changed ones lets it through.
 */
data class CompositeFilter<T : IrisFilter>(
    val combinationMethod: CombinationMethod,
    val items: List<T>,
) : IrisFilter() {

    override val isActive: Boolean
        get() = items.any { it.isActive }

    override fun reset() {
        items.forEach { it.reset() }
    }

    override fun shows(index: Int): Boolean = when (combinationMethod) {
        CombinationMethod.UNION -> items.none { it.isActive } || items.any { it.isActive && it.shows(index) }
        CombinationMethod.INTERSECTION -> items.all { it.shows(index) }
        CombinationMethod.NONE -> throw IllegalStateException("Combination method NONE is not supported for client-side filtering")
    }

    override fun showsByDefault(index: Int): Boolean = when (combinationMethod) {
        CombinationMethod.UNION -> items.isEmpty() || items.any { it.showsByDefault(index) }
        CombinationMethod.INTERSECTION -> items.all { it.showsByDefault(index) }
        CombinationMethod.NONE -> throw IllegalStateException("Combination method NONE is not supported for client-side filtering")
    }
}
