package com.pelratra.android.core.appstate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows whether the app is in the foreground, from the lifecycle of the whole process: started
 * when a first activity starts, stopped shortly after the last one stops.
 */
class AppForegroundStateMonitor(processLifecycle: Lifecycle) {

    private val state = MutableStateFlow(processLifecycle.currentState.toForegroundState())

    /**
     * The current state first, then each change.
     */
    val foregroundState: StateFlow<ForegroundState> = state.asStateFlow()

    val currentState: ForegroundState
        get() = state.value

    init {
        processLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                state.value = ForegroundState.FOREGROUND
            }

            override fun onStop(owner: LifecycleOwner) {
                state.value = ForegroundState.BACKGROUND
            }
        })
    }

    private fun Lifecycle.State.toForegroundState(): ForegroundState =
        if (isAtLeast(Lifecycle.State.STARTED)) ForegroundState.FOREGROUND else ForegroundState.BACKGROUND
}
