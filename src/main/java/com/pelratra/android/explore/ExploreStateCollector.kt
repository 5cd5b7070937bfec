/*
 * Hands every emitted explore state, null included, directly to the map fragment's
 * onNewStateAndStatus.
 */
package com.pelratra.android.explore

import com.pelratra.android.explore.model.ExploreState
import kotlinx.coroutines.flow.FlowCollector

internal class ExploreStateCollector(
    private val fragment: ExploreMapFragment
) : FlowCollector<ExploreState?> {
    override suspend fun emit(value: ExploreState?) {
        fragment.onNewStateAndStatus(value)
    }
}
