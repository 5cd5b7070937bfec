/*
 * Schedules a single background refresh of the server config through WorkManager, running
 * ServerConfigRefreshWorker only while the device has a network connection.
 */
package com.pelratra.android.core.server.business.impl

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

internal class ServerConfigRefreshLauncher(private val appContext: Context) : ServerConfigRefreshWorkerManager {

    companion object {
        private const val WORK_NAME = "ServerConfigRefreshWorker.WORK_NAME"
    }

    /**
     * The request is enqueued under a fixed unique name with KEEP. A call made while an earlier
     * request with that name is still pending or running is dropped, not queued again.
     */
    override fun launchOneTimeRefreshWork() {
        val workConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Retries wait 10 seconds at first and then grow exponentially, for example about 10 s, 20
        // s, then 40 s.
        val workRequest = OneTimeWorkRequest.Builder(ServerConfigRefreshWorker::class.java)
            .setConstraints(workConstraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10_000,
                TimeUnit.MILLISECONDS
            )
            .build()
        WorkManager.getInstance(appContext)
            .beginUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.KEEP,
                workRequest
            ).enqueue()
    }
}
