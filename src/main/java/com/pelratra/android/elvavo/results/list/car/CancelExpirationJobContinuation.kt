/*
 * Runs the given suspending block once in the caller's coroutine.
 */
package com.pelratra.android.elvavo.results.list.car

@Suppress("FunctionName")
internal suspend fun cancelExpirationJobContinuation(block: suspend () -> Unit) {
    block()
}
