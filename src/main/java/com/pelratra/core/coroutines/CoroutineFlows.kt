package com.pelratra.core.coroutines

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects the flow while [lifecycle] is at least STARTED, handing [action] each value; a newer
 * value cancels the handling of the previous one. For Java callers, as `CoroutineFlowsKt`.
 */
fun <T> Flow<T>.collectLatest(lifecycle: Lifecycle, action: (T) -> Unit) {
    collectLatestWithLifecycle(lifecycle) { action(it) }
}
