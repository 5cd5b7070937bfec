/*
 * Collects the explore state flow only while the lifecycle is at least STARTED. Collection is
 * cancelled below that state and restarted on return, and the call suspends until the lifecycle is
 * destroyed.
 */
package com.pelratra.android.explore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.explore.model.ExploreState
import kotlinx.coroutines.flow.Flow

internal suspend fun ExploreStateCollectionJob(
    lifecycle: Lifecycle,
    flow: Flow<ExploreState?>,
    fragment: ExploreMapFragment,
)=lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collect(ExploreStateCollector(fragment))
}
