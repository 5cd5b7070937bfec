package com.pelratra.android.frontdoor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the latest values of a Flow in fragment lifecycle coroutine scope.
 */
class FrontDoorStateRepeatCollector(
    private val flow: Flow<UpdateFeedItems>,
    private val fragment: FrontDoorMainFragment,
) {
    /**
     * collectLatest cancels an unfinished update when a newer value arrives, so only the newest
     * state is applied.
     */
    suspend fun collect() = flow.collectLatest { update ->
        FrontDoorStateCollector(fragment).update(update)
    }
}
