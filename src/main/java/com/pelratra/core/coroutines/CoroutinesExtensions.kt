package com.pelratra.core.coroutines

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

fun <T> Flow<T>.collectWithLifecycleOf(activity: AppCompatActivity, collector: (T) -> Unit) =
    collectWithLifecycle(activity.lifecycle, collector)

/**
 * Tied to the view lifecycle, so collection ends when the view is destroyed, not the fragment.
 */
fun <T> Flow<T>.collectWithLifecycleOf(fragment: Fragment, collector: (T) -> Unit) =
    collectWithLifecycle(fragment.viewLifecycleOwner.lifecycle, collector)

inline fun <T> Flow<T>.collectLatestWithLifecycle(lifecycle: Lifecycle, crossinline collector: suspend (T) -> Unit) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A newer value cancels the collector still running for the previous one.
            collectLatest { collector(it) }
        }
    }
}

fun <T> Flow<T>.collectLatestWithLifecycleOf(fragment: Fragment, collector: suspend (T) -> Unit) =
    collectLatestWithLifecycle(fragment.viewLifecycleOwner.lifecycle, collector)

/*
    Collects this flow into the given collector, emitting each value before asking the predicate.
    The predicate receives the collector, the value and the current repetition count.
    Returns false as soon as the predicate returns true, or true when the flow completed.
 */
private suspend fun <T> Flow<T>.collectOrFail(flow: FlowCollector<T>, predicate: suspend (FlowCollector<T>, T,  ns: Long) -> Boolean, ns: Long): Boolean =
    try {
        collect { thus: T ->
            flow.emit(thus)
            // The value is emitted before the predicate runs, so the value that ends the
            // repetition still reaches downstream. Throwing aborts this collection of the source
            // early.
            if(predicate(flow, thus, ns)) throw Brand()
        }
        true
    }
    catch (e: Brand) {
        // False stops the repeat loop in repeatUntil.
        false
    }

inline fun <T> Flow<T>.collectWithLifecycle(lifecycle: Lifecycle, crossinline collector: (value: T) -> Unit) {
    lifecycle.coroutineScope.launch {
        // This creates a new coroutine that is bound to the lifecycle
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // This runs every time the lifecycle reaches STARTED.
            // When the lifecycle is STOPPED, repeatOnLifecycle will cancel the work
            // happening inside of it automatically
            collect { collector(it) }
        }
    }
}

/*
    A mutable shared flow that executes instantly without suspending
 */
fun <T> nonSuspendingMutableSharedFlow(): MutableSharedFlow<T> =
    MutableSharedFlow(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )

/*
    Repeat collection of a flow until the predicate allows
 */
fun <T> Flow<T>.repeatUntil(predicate: suspend (FlowCollector<T>, T, ns: Long) -> Boolean) =
    flow {
        // The count is 0 on the first collection and 1 on the second, and goes up by one for each
        // pass that completes without the predicate returning true.
        var ns = 0L
        while(collectOrFail(this, predicate, ns++));
    }

suspend fun <T> suspendRunCatching(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (ex: CancellationException) {
        // Rethrown so cancellation propagates rather than being returned as a failure.
        throw ex
    } catch (ex: Throwable) {
        Result.failure(ex)
    }
