/*
 * Loads the last selected currency in the background through WorkManager. execute enqueues one
 * one-time request under a fixed unique name with the KEEP policy, so a call made while that work
 * is still pending or running is dropped. The request waits for a connected network. doWork asks
 * the Koin-provided repository to fetch, and maps success to Result.success and any caught error
 * to a logged Result.failure.
 */
package com.pelratra.android.preferences.currency

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.suspendRunCatching
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LastSelectedCurrencyFetchWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, since WorkManager builds the worker only from a
     * Context and WorkerParameters.
     */
    private val currencyRepository: CurrencyRepository by inject()

    override suspend fun doWork(): Result {
        return suspendRunCatching {
            currencyRepository.fetchLastSelectedCurrency()
            Result.success()
        }.getOrElse {
            Logger.error(message = "Error fetching last selected currency", throwable = it)
            // Returns failure rather than retry, so WorkManager does not reschedule this run.
            Result.failure()
        }
    }

    companion object {
        private const val INITIALIZER_WORKER_NAME = "LastSelectedCurrencyInitializerWorker.INITIALIZER_WORKER_NAME"

        @JvmStatic
        fun execute(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequestBuilder<LastSelectedCurrencyFetchWorker>()
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context)
                .beginUniqueWork(INITIALIZER_WORKER_NAME, ExistingWorkPolicy.KEEP, workRequest)
                .enqueue()
        }
    }
}
