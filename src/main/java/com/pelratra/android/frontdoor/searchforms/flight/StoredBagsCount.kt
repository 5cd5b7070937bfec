package com.pelratra.android.frontdoor.searchforms.flight

/**
 * Holds the number of stored carry on and checked bags.
 */
data class StoredBagsCount(val carryOnBagCount: Int, val checkedCount: Int)
