package com.pelratra.android.core.executor

import java.util.concurrent.TimeUnit

/**
 * A [Job] the executor runs only after a wait.
 */
interface DelayedJob<SUBJECT, CONTEXT : ExecutionContext> : Job<SUBJECT, CONTEXT> {

    /**
     * How long to wait before running, given the current [subject].
     */
    fun getDelay(subject: SUBJECT?): Pair<Long, TimeUnit>
}
