package com.pelratra.android.tracking.attribution

/**
 * The install attribution the SDK reports: the tracker the install came through and its network
 * ("Organic" when none).
 */
data class AdjustAttributionResponse(
    val trackerName: String,
    val network: String?,
)
