package com.pelratra.android.search.hotels.model

/**
 * Flags of a stay result that the debug filters select on.
 */
data class DebugFilterInfo(
    val isHackerStay: Boolean = false,
    val isMobileRate: Boolean = false,
    val isPrivateRate: Boolean = false,
    val isUnderPriced: Boolean = false,
    val isMemberRate: Boolean = false,
    val isTaxesIncluded: Boolean = false,
)
