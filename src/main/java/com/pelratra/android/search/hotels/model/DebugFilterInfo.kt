package com.pelratra.android.search.hotels.model

/**
 * Flags of a stay result that the debug filters select on.
 */
data class DebugFilterInfo(
    val isUnderPriced: Boolean = false,
    val isMemberRate: Boolean = false,
    val isPrivateRate: Boolean = false,
    val isMobileRate: Boolean = false,
    val isHackerStay: Boolean = false,
)
