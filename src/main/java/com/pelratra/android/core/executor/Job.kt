package com.pelratra.android.core.executor

import io.reactivex.rxjava3.core.Single

/**
 * One step run by a [JobExecutor] on the executor's current subject.
 */
interface Job<SUBJECT, CONTEXT : ExecutionContext> {

    /**
     * The step's outcome for [subject], which is null before the first result.
     */
    fun generate(context: CONTEXT, subject: SUBJECT?): Single<JobOutcome<SUBJECT, CONTEXT>>
}
