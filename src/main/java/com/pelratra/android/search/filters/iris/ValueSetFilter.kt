/*
 * Decides on the client whether the element at a given index passes a set of option items, each
 * paired by position with one entry of buckets. The items' answers are combined as a union or an
 * intersection. shows goes by the items' current selection and showsByDefault by their default
 * values, while reset clears every item.
 */
package com.pelratra.android.search.filters.iris

import com.pelratra.android.core.util.ObjectUtils
import com.pelratra.android.core.util.HashUtils

data class ValueSetFilter<T : IrisOptionItem>(
    val combinationMethod: IrisFilter.CombinationMethod,
    val buckets: Array<IntArray>,
    val items: List<T>,
    val debugKey: String? = null) : IrisFilter() {

    override val isActive: Boolean
        get() = items.any { it.isActive }

    val isPreChecked: Boolean
        get() = items.any { it.defaultValue }

    override fun reset() {
        items.forEach { it.reset() }
    }

    /**
     * buckets must have at least as many entries as items, or an index error is thrown. With
     * UNION, an empty choice passes everything: with two items neither selected nor default, index
     * 5 shows without any bucket being read. With INTERSECTION, an empty items list passes every
     * index.
     */
    override fun shows(index: Int): Boolean {
        return when (combinationMethod) {
            CombinationMethod.UNION -> {
                items.none { it.isSelected || it.defaultValue } || items.withIndex().any { (itemIndex, item) -> item.shows(index, buckets[itemIndex]) }
            }
            CombinationMethod.INTERSECTION -> {
                items.withIndex().all { (itemIndex, item) -> item.shows(index, buckets[itemIndex]) }
            }
            CombinationMethod.NONE -> {
                throw IllegalStateException("Combination method NONE is not supported for client-side filtering")
            }
        }
    }

    /**
     * Works like shows but ignores the current selection, so UNION with no default items passes
     * every index.
     */
    override fun showsByDefault(index: Int): Boolean {
        return when (combinationMethod) {
            CombinationMethod.UNION -> {
                items.none { it.defaultValue } || items.withIndex().any { (itemIndex, item) -> item.showsByDefault(index, buckets[itemIndex]) }
            }
            CombinationMethod.INTERSECTION -> {
                items.withIndex().all { (itemIndex, item) -> item.showsByDefault(index, buckets[itemIndex]) }
            }
            CombinationMethod.NONE -> {
                throw IllegalStateException("Combination method NONE is not supported for client-side filtering")
            }
        }
    }

    // debugKey is left out of equality; buckets are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ValueSetFilter<*>
        return combinationMethod == other.combinationMethod && items == other.items
                && ObjectUtils.eq(buckets, other.buckets)
    }

    override fun hashCode(): Int {
        // Hashes only combinationMethod, buckets and items, the fields equals compares, so leaving
        // out debugKey keeps hashes consistent.
        return HashUtils.updateHash(HashUtils.updateHash(HashUtils.hashCode(combinationMethod), buckets), items)
    }
}
