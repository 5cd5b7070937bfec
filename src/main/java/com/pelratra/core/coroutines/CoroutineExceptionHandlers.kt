package com.pelratra.core.coroutines

import com.pelratra.android.core.util.Logger
import kotlinx.coroutines.CoroutineExceptionHandler

private const val TAG = "CoroutineExceptionHandler"

/**
 * A handler for the uncaught exceptions of a coroutine started with `launch`: each goes to
 * [onError], which by default logs it as an error, instead of crashing the app.
 */
fun handleException(
    onError: (Throwable) -> Unit = { Logger.error(TAG, "Uncaught exception in a coroutine", it) },
): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> onError(throwable) }
