/*
 * Runs suspend blocks from Compose for values that flows emit. LaunchedEffectLifecycle collects
 * only while the lifecycle is at least the given state, and the action and command helpers
 * delegate to it. LaunchedEffectWith instead reruns its block each time the latest non-null value
 * changes.
 */
package com.pelratra.android.core.ui.tooling.compose

import action.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import command.UiCommand as Command
import kotlinx.coroutines.flow.Flow

@Composable
inline fun <T> LaunchedEffectWith(flow: Flow<T?>, noinline block: suspend (T) -> Unit) {
    val flowState = flow.collectAsState(null)
    // The effect is keyed on the value, so a new value cancels a running block, an equal repeat
    // doesn't rerun it, and null runs nothing.
    LaunchedEffect(flowState.value) { flowState.value?.let { block(it) } }
}

@Composable
fun LaunchedActionWith(action: Flow<Action>, activity: FragmentActivity) {
    LaunchedEffectLifecycle(action) { it.execute(activity, null) }
}

@Composable
fun LaunchedActionWith(action: Flow<Action>, fragment: Fragment) {
    LaunchedEffectLifecycle(action) {
        it.execute(fragment.requireActivity(), fragment)
    }
}

@Composable
inline fun <T> LaunchedEffectLifecycle(
    flow: Flow<T>,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    noinline block: suspend (T) -> Unit
) {
    val lifecycle = owner.lifecycle
    LaunchedEffect(flow, lifecycle, state) {
        // Collection stops when the lifecycle drops below state and restarts when it reaches state
        // again.
        flow.flowWithLifecycle(lifecycle, state).collect { block(it) }
    }
}

@Composable
fun LaunchedCommandWith(command: Flow<Command>, block: (Command) -> Unit) {
    LaunchedEffectLifecycle(command, block = block)
}
