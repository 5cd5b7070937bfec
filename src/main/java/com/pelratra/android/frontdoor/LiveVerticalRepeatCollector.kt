package com.pelratra.android.frontdoor

import kotlinx.coroutines.flow.Flow

/**
 * Collects a Flow in fragment lifecycle coroutine scope.
 */
class LiveVerticalRepeatCollector(
    private val flow: Flow<FrontDoorFeedVertical>,
    private val fragment: FrontDoorMainFragment,
) {
    /**
     * Plain collect handles every vertical in order, and a slow update delays later ones.
     */
    suspend fun collect() = flow.collect(LiveVerticalEmitter(fragment))
}
