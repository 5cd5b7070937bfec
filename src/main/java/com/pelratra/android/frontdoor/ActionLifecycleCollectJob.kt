/*
 * Routes each emitted action to the fragment's action manager, with the fragment's context, while
 * the lifecycle is STARTED.
 */
package com.pelratra.android.frontdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.lorrazo.actions.UnitActionParam
import kotlinx.coroutines.flow.Flow

suspend fun actionLifecycleCollectJob(
    lifecycle: Lifecycle,
    actions: Flow<UnitActionParam>,
    fragment: FrontDoorMainFragment,
) {
    // Collection is cancelled when the lifecycle drops below STARTED and starts again when it
    // returns; this call suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        actions.collect { action ->
            fragment.frontDoorActionManager.handleAction(action, fragment.requireContext())
        }
    }
}
