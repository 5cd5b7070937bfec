package com.pelratra.core.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The dispatchers the app's coroutines run on. Injected rather than read from [Dispatchers], so
 * tests can hand in their own.
 */
open class CoroutineDispatchers(
    /** The Android main thread, for work that touches views or LiveData. */
    val main: MainCoroutineDispatcher = Dispatchers.Main,
    /** The pool for blocking input and output: network, disk, database. */
    val io: CoroutineDispatcher = Dispatchers.IO,
    /** The pool bounded by the processor count, for CPU-bound work. */
    val default: CoroutineDispatcher = Dispatchers.Default,
)
