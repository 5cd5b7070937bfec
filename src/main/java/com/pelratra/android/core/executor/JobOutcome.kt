package com.pelratra.android.core.executor

/**
 * What a [Job] gives back to its [JobExecutor]: the new subject or the error the job failed with
 * (neither leaves the subject as it was), the job to run next, and whether the jobs queued
 * before that next one are dropped.
 */
class JobOutcome<SUBJECT, CONTEXT : ExecutionContext> private constructor(
    val data: Outcome<SUBJECT>?,
    val next: Job<SUBJECT, CONTEXT>?,
    val purgeBeforeNext: Boolean,
) {

    /**
     * A null [data] leaves the subject as it was.
     */
    constructor(
        data: SUBJECT? = null,
        purgeBeforeNext: Boolean = false,
        next: Job<SUBJECT, CONTEXT>? = null,
    ) : this(data?.let { Outcome.Value(it) }, next, purgeBeforeNext)

    /**
     * A failed job: nothing runs after it.
     */
    constructor(throwable: Throwable) : this(Outcome.Error(throwable), null, false)

    sealed class Outcome<out SUBJECT> {
        class Value<SUBJECT>(val data: SUBJECT) : Outcome<SUBJECT>()
        class Error(val throwable: Throwable) : Outcome<Nothing>()
    }
}
