/*
 * Ties collection of the live-vertical flow to the given lifecycle, so each emitted vertical
 * reaches the fragment only while it is started.
 */
package com.pelratra.android.frontdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects a Flow in fragment lifecycle coroutine scope.
 */
class LiveVerticalLifecycleCollector(
    private val lifecycle: Lifecycle,
    private val flow: Flow<FrontDoorFeedVertical>,
    private val fragment: FrontDoorMainFragment,
) {
    /**
     * Leaving STARTED cancels the collection; the next start begins a new one from a fresh
     * collector.
     */
    suspend fun collect() = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        LiveVerticalRepeatCollector(flow, fragment).collect()
    }
}
