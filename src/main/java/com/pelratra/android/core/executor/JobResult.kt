/*
 * Holds a job's outcome and the subject it carries; a failure also holds the throwable.
 */
package com.pelratra.android.core.executor

sealed class JobResult<SUBJECT>(val data: SUBJECT?) {
    class Success<SUBJECT>(data: SUBJECT?) : JobResult<SUBJECT>(data)
    class Failure<SUBJECT>(data: SUBJECT?, val t: Throwable) : JobResult<SUBJECT>(data)
}
