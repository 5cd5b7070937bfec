/*
 * Runs feed generation in the background through WorkManager. Both companion launchers require a
 * connected network and pack the requested choices into the work input as an array of enum names.
 * doWork reads them back, drops names that no longer parse, and hands the rest to the
 * EngageFeedGenerator that Koin supplies. Periodic and one-off runs use different unique names, so
 * neither replaces the other.
 */
package com.pelratra.android.engagefeed.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.engagefeed.repository.EngageFeedChoice
import com.pelratra.android.engagefeed.repository.EngageFeedGenerator
import com.pelratra.core.coroutines.suspendRunCatching
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Worker that asks the repository layer to generate new content.
 */
class EngageFeedWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Resolved lazily by Koin on first use inside doWork, not when WorkManager constructs the
     * worker.
     */
    private val repository: EngageFeedGenerator by inject()

    /**
     * Returns success only if generation finishes without throwing; a thrown error is logged and
     * becomes failure, which WorkManager does not retry. Example: input ["FEATURED", "OLD"]
     * generates for [FEATURED] after one error log.
     */
    override suspend fun doWork(): Result {
        val process = suspendRunCatching {
            // Unknown choice names are logged and skipped
            inputData.getStringArray(INPUT_DATA_CHOICES).orEmpty()
                .mapNotNull {
                    try {
                        EngageFeedChoice.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        Logger.errorWithExtras(message = "Invalid engage feed choice", throwable = e) {
                            "choice" to it
                        }
                        null
                    }
                }
                .let { repository.generateEngageFeed(it) }
            Result.success()
        }
        process.exceptionOrNull()?.let {
            Logger.error(message = "Failed to generate Engage Feed", throwable = it)
        }
        return if (process.isFailure) {
            Result.failure()
        } else {
            process.getOrThrow()
        }
    }

    companion object {
        /**
         * Periodic work uses this name as is; one-off runs add a "_single" suffix.
         */
        private const val WORK_NAME = "EngageFeedWorker"
        private const val PERIOD_HOURS = 24L
        /**
         * Key shared by the launchers and doWork; if it changes, already queued work reads no
         * choices.
         */
        private const val INPUT_DATA_CHOICES = "choices"

        /**
         * Schedules a daily run that generates the feed for all choices.
         */
        @JvmStatic
        fun launchPeriodicRun(appContext: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData = workDataOf(INPUT_DATA_CHOICES to EngageFeedChoice.entries.map { it.name }.toTypedArray())
            val request = PeriodicWorkRequestBuilder<EngageFeedWorker>(PERIOD_HOURS, TimeUnit.HOURS)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()
            WorkManager.getInstance(appContext)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request)
        }

        /**
         * Runs the feed generation once for the given choices, replacing any pending run.
         */
        @JvmStatic
        fun launchSingleRun(appContext: Context, choices: List<EngageFeedChoice>) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val inputData =
                workDataOf(INPUT_DATA_CHOICES to choices.map { it.name }.toTypedArray())
            val request = OneTimeWorkRequestBuilder<EngageFeedWorker>()
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()
            // REPLACE cancels any pending or running single run, so a burst of calls leaves only
            // the last call's choices.
            WorkManager.getInstance(appContext)
                .beginUniqueWork("${WORK_NAME}_single", ExistingWorkPolicy.REPLACE, request)
                .enqueue()
        }
    }
}
