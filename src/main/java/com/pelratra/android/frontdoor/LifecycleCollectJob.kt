/*
 * Asks the view model to update with true on each emitted command while the lifecycle is STARTED.
 */
package com.pelratra.android.frontdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun lifecycleCollectJob(
    lifecycle: Lifecycle,
    commands: Flow<*>,
    fragment: FrontDoorMainFragment,
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The emitted value itself is ignored.
        commands.collect {
            fragment.viewModel.update(true)
        }
    }
}
