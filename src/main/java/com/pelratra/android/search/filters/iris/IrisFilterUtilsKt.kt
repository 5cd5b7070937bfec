/*
 * Helpers for client-side filtering: a test of whether an index falls inside the buckets the user
 * selected, and an id lookup in composite filters.
 */
package com.pelratra.android.search.filters.iris

internal fun checkInRange(userMinSelected: Int, userMaxSelected: Int, buckets: Array<IntArray>, index: Int, isClosedEndedRange: Boolean = false): Boolean {
    // A selection that spans everything accepts any index. For 5 buckets, the full end is 5 when
    // open-ended and 4 when closed-ended.
    if (userMinSelected == 0 && userMaxSelected == if (isClosedEndedRange) buckets.size - 1 else buckets.size) {
        return true
    }

    val userRangeStart = Math.max(userMinSelected, 0)
    // a closed-ended range includes its end index, so it must stay below buckets.size
    val userRangeEnd = Math.min(userMaxSelected, if (isClosedEndedRange) buckets.size - 1 else buckets.size)
    // With min 1 and max 3, an open-ended range scans buckets 1 and 2, while a closed-ended one
    // also scans bucket 3.
    buckets.sliceArray(if (isClosedEndedRange) userRangeStart..userRangeEnd else userRangeStart until userRangeEnd).forEach { bucketsPrices ->
        if (bucketsPrices.contains(index)) {
            return true
        }
    }

    return false
}

fun CompositeFilter<BaseFilter>.getItemBy(id: String): BaseFilter? {
    // Ids are compared without regard to case, and items with a null id never match.
    return this.items.firstOrNull { it.id?.equals(id, ignoreCase = true) == true }
}

private const val CLIENT_SIDE_FILTER_ERROR = "Combination method NONE is not supported for client-side filtering"
