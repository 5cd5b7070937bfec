package com.pelratra.android.search.filters.iris

/**
 * A range filter of a search (the price): [values] are its steps, [buckets] the result indexes
 * of each step, and the results in the steps minSelected to maxSelected show (maxSelected is
 * excluded unless the range is closed-ended). The whole range is the default.
 */
class IrisRangeFilter2(
    val displayName: String?,
    val averagePrice: Int,
    maxSelected: Int,
    minSelected: Int,
    val buckets: Array<IntArray>,
    val count: IntArray,
    val values: IntArray,
    val isClosedEndedRange: Boolean = false,
) : IrisFilter() {

    var minSelected: Int = minSelected
        private set
    var maxSelected: Int = maxSelected
        private set

    private val fullRangeEnd: Int
        get() = if (isClosedEndedRange) buckets.size - 1 else buckets.size

    /** Takes the user's selection, as step indexes. */
    fun setUserSelection(minSelected: Int, maxSelected: Int) {
        this.minSelected = minSelected
        this.maxSelected = maxSelected
    }

    override val isActive: Boolean
        get() = minSelected > 0 || maxSelected < fullRangeEnd

    override fun reset() {
        setUserSelection(0, fullRangeEnd)
    }

    override fun shows(index: Int): Boolean = checkInRange(minSelected, maxSelected, buckets, index, isClosedEndedRange)

    override fun showsByDefault(index: Int): Boolean = true
}
