/*
 * Fetches the latest server config as a WorkManager coroutine job, then stores the current local
 * time as the last refresh time. Both collaborators are resolved lazily from Koin. A failure in
 * either step goes to handleError, which logs the attempt and either asks for a retry or ends the
 * job.
 */
package com.pelratra.android.core.server.business.impl

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.BasePreferences
import kotlinx.coroutines.rx3.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import server2.ServerConfigManager
import java.time.LocalDateTime
import java.util.concurrent.CancellationException

/**
 * The ServerConfigRefreshWorker defines the business logic for handling a refresh to the server config.
 */
internal class ServerConfigRefreshWorker(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params), KoinComponent {

    private val serverConfigRepository by inject<ServerConfigManager>()
    private val coreSettingsRepository by inject<BasePreferences>()

    /**
     * Method for getting the worker to fetch the latest server config.
     */
    override suspend fun doWork(): Result {
        try {
            // await suspends until the Rx source completes and rethrows its error here.
            serverConfigRepository.refreshServerConfig().await()
        } catch (ce: CancellationException) {
            // Rethrowing lets a stopped worker cancel normally instead of being counted as a
            // failed attempt.
            throw ce
        } catch (e: Exception) {
            return handleError(e)
        }

        try {
            coreSettingsRepository.setLastServerConfigRefreshTime(LocalDateTime.now())
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            return handleError(e)
        }

        return Result.success()
    }

    private fun handleError(tr: Throwable): Result {
        // runAttemptCount starts at zero, so the first run logs attempt 1.
        val attempt = runAttemptCount + 1
        Logger.errorWithExtras(message = "Attempt to refresh server config failed", throwable = tr) {
            addExtra("attempt", attempt.toString())
        }
        // runAttemptCount 2 gives attempt 3, which reaches RETRY_COUNT and fails; attempts 1 and 2
        // retry.
        return if (attempt >= RETRY_COUNT) Result.failure() else Result.retry()
    }

    companion object {
        const val RETRY_COUNT = 3
    }
}
