package com.pelratra.core.coroutines

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/** How long a new run waits after cancelling the previous one. */
private const val DEBOUNCE_DELAY_MILLIS = 300L

/**
 * Cancels this job, the previous run of some work, and waits a short while, so that of several
 * runs started in quick succession only the last one goes on.
 */
suspend fun Job.debounce() {
    cancel()
    delay(DEBOUNCE_DELAY_MILLIS)
}

/** See [Job.debounce]. */
@JvmName("debouncePreviousJob")
suspend fun debounce(previousJob: Job) = previousJob.debounce()
