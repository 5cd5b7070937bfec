/*
 * Runs as a WorkManager job that asks the experiments service to assign one client experiment,
 * named by a string in the input data, and passes the config overrides from the response to the
 * injected listener. Callers build that input with createDataObject. If the name is missing,
 * requireNotNull makes doWork throw. Failures are logged and the job is retried until five
 * attempts have run, after which the work is marked failed.
 */
package com.pelratra.android.core.experiments

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.pelratra.android.core.session.ConfigOverridesListener
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.suspendRunCatching
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Worker for attempting to send the assign client experiment API call and apply the returned config overrides.
 */
class ClientExperimentWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val experimentsService: ExperimentsService by inject()
    private val configOverridesManager: ConfigOverridesListener by inject()

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so this is the 1-based attempt number. The fifth attempt
        // gives 5, which ends in failure.
        val retryCount = runAttemptCount + 1
        val experimentNameValue = requireNotNull(inputData.getString(KEY_EXPERIMENT_NAME_VALUE))

        // Exceptions from both the service call and the listener land in this result, so either
        // one leads to retry or failure rather than escaping doWork.
        val result = suspendRunCatching {
            // A response whose configOverrides is null still notifies the listener, with an empty
            // map.
            experimentsService.assignClientExperiment(experimentNameValue).let { response ->
                configOverridesManager.onNewConfigOverrides(response.configOverrides ?: emptyMap())
            }
        }
        return when {
            result.isSuccess -> Result.success()
            else -> {
                result.exceptionOrNull()?.let {
                    Logger.errorWithExtras(message = "Failed to assign client experiment", throwable = it) {
                        addExtra("attemptNumber", retryCount)
                    }
                }
                // With RETRIES_LIMIT at 5, attempts 1 to 4 return retry and attempt 5 returns
                // failure, which stops WorkManager from rescheduling.
                if (retryCount >= RETRIES_LIMIT) Result.failure() else Result.retry()
            }
        }
    }

    companion object {
        internal const val RETRIES_LIMIT = 5
        internal const val KEY_EXPERIMENT_NAME_VALUE = "com.pelratra.android.xp.client.ClientExperimentWorker.KEY_EXPERIMENT_NAME_VALUE"

        /**
         * Builds the only input doWork reads, stored under KEY_EXPERIMENT_NAME_VALUE.
         */
        @JvmStatic
        fun createDataObject(experimentNameValue: String): Data {
            return Data.Builder().putString(KEY_EXPERIMENT_NAME_VALUE, experimentNameValue).build()
        }
    }
}
