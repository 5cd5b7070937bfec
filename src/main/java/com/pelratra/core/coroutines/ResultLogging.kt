package com.pelratra.core.coroutines

import com.pelratra.android.core.util.Logger

/** Logs the failure of this result as an error with [message], and returns the result. */
fun <T> Result<T>.logOnFailure(message: String? = null, tag: String? = null): Result<T> =
    onFailure { Logger.error(tag, message, it) }
