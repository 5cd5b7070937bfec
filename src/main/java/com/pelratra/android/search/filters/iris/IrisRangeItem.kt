package com.pelratra.android.search.filters.iris

/**
 * A range inside a [CompositeFilter] (the leg length or layover of one leg): [values] are the
 * range's steps, and the result indexes in buckets minSelected until maxSelected show. The whole
 * range (0 until buckets.size) is the default.
 */
open class IrisRangeItem(
    val buckets: Array<IntArray>,
    val values: IntArray,
    val count: IntArray,
    val prices: IntArray,
    val averagePrice: Int,
    maxSelected: Int,
    minSelected: Int,
) : IrisFilter() {

    var minSelected: Int = minSelected
        private set
    var maxSelected: Int = maxSelected
        private set

    /** Takes the user's selection, as step indexes. */
    fun setUserSelection(minSelected: Int, maxSelected: Int) {
        this.minSelected = minSelected
        this.maxSelected = maxSelected
    }

    override val isActive: Boolean
        get() = minSelected > 0 || maxSelected < buckets.size

    override fun reset() {
        minSelected = 0
        maxSelected = buckets.size
    }

    override fun shows(index: Int): Boolean = checkInRange(minSelected, maxSelected, buckets, index)

    override fun showsByDefault(index: Int): Boolean = true
}
