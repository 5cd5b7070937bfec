/*
 * Maps any ClientExperimentResult to Result.c() without reading it, for ClientExperimentWorker's
 * assignment stream.
 */
package com.pelratra.android.xp.client

import androidx.work.ListenableWorker.Result
import experiments.ClientExperimentResult
import functions.Function

internal object ExperimentSuccessMapper : Function<ClientExperimentResult, Result> {
    override fun apply(it: ClientExperimentResult): Result = Result.c()
}
