/*
 * Collects overview events for the hotel summary fragment only while the lifecycle is at least
 * STARTED, restarting the collection on each return to STARTED.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class CollectWithLifecycleCoroutine(
    private val lifecycle: Lifecycle,
    private val flow: Flow<ResultDetailsOverviewEvent?>,
    private val fragment: HotelResultDetailsSummaryFragment,
) {
    /**
     * Suspends until the lifecycle is destroyed; each restart builds a new
     * OverviewCollectCoroutine with the repeat scope as receiver.
     */
    suspend operator fun invoke() =
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { OverviewCollectCoroutine(flow, fragment = fragment).invoke(this) }
}
