/*
 * Reports experiment assignments to the server in the background through WorkManager.
 * notifyAssignment gets a notify value from the experiment. When that value is non-null, it
 * enqueues a one-shot ClientExperimentWorker job that carries the value. isDone reports whether
 * every job under the shared unique work name has finished. Each job waits for a network
 * connection and retries with exponential backoff, starting from WorkManager's minimum backoff
 * delay.
 */
package com.pelratra.android.core.experiments

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit

class ClientExperimentAssignmentNotifier(private val applicationContext: Context) :
    AssignmentNotifier {

    override fun notifyAssignment(
        assignment: ExperimentAssignment,
        experiment: ClientExperiment,
        pool: ClientExperimentPool
    ) {
        val notifyValue = experiment.serverNotifyName(assignment, pool)
        if (notifyValue != null) {
            val request = buildWorkRequest(notifyValue)
            // APPEND_OR_REPLACE chains every request under the one unique name, so they run one
            // after another; a chain that has failed or been cancelled is replaced.
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request
                )
                .result
        }
    }

    /**
     * Blocks the calling thread on get() until WorkManager returns the work infos. An empty list,
     * meaning nothing was ever enqueued, counts as done because all on an empty list is true.
     */
    override fun isDone() =
        WorkManager.getInstance(applicationContext).getWorkInfosForUniqueWork(
            WORK_NAME
        ).get().all { it.state.isFinished }

    private fun buildWorkRequest(notifyValue: String) = OneTimeWorkRequestBuilder<ClientExperimentWorker>()
        .setInputData(ClientExperimentWorker.createDataObject(notifyValue))
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            WorkRequest.MIN_BACKOFF_MILLIS,
            TimeUnit.MILLISECONDS
        )
        .build()

    companion object {
        private const val WORK_NAME =
            "com.pelratra.android.xp.client.ClientExperimentAssignmentNotifier.CLIENT_EXPERIMENT_ASSIGNMENT_WORK"
    }
}
