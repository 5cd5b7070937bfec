package com.pelratra.android.frontdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import qx.e_2

/**
 * Collects the provided flow of commands while the lifecycle is at least in the `STARTED` state.
 *
 * Each emitted command invokes the `update` method on the fragment's `viewModel`.
 *
 * @param T The type of elements emitted by the flow.
 * @param lifecycle The lifecycle that drives the collection.
 * @param commands The flow of command elements to be collected.
 * @param fragment The fragment whose view model is updated on every emission.
 */
internal suspend fun <T> repeatOnLifecycleCoroutine(
    lifecycle: Lifecycle,
    commands: e_2<T>,
    fragment: FrontDoorFragment,
) {
    // Collection stops below STARTED and restarts with a fresh collect on each return; the call
    // itself suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        commands.collect(ViewModelUpdateCollector(fragment))
    }
}
