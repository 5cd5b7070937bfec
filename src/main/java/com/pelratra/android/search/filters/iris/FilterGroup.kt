package com.pelratra.android.search.filters.iris

import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.core.util.ObjectUtils

/**
 * A group of options inside a [CompositeFilter] (the airports of one direction, the stops of one
 * leg), named by its id where the response gives one: it filters like a [ValueSetFilter], option
 * i letting through the results in bucket i.
 */
class FilterGroup(
    val combinationMethod: IrisFilter.CombinationMethod,
    val buckets: Array<IntArray>,
    val items: List<IrisOptionItem>,
    val id: String? = null,
) : IrisFilter() {

    private val options: ValueSetFilter<IrisOptionItem>
        get() = ValueSetFilter(combinationMethod, buckets, items)

    override val isActive: Boolean
        get() = options.isActive

    override fun reset() {
        options.reset()
    }

    override fun shows(index: Int): Boolean = options.shows(index)

    override fun showsByDefault(index: Int): Boolean = options.showsByDefault(index)

    /** The same group holding [items] (selections carried over from an earlier poll). */
    fun copyWithItems(items: List<IrisOptionItem>): FilterGroup = FilterGroup(combinationMethod, buckets, items, id)

    // buckets are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterGroup) return false
        return combinationMethod == other.combinationMethod && items == other.items && id == other.id &&
            ObjectUtils.eq(buckets, other.buckets)
    }

    override fun hashCode(): Int =
        HashUtils.updateHash(HashUtils.updateHash(HashUtils.hashCode(combinationMethod), buckets), items)

    override fun toString(): String = "FilterGroup(id=$id, combinationMethod=$combinationMethod, items=$items)"
}
