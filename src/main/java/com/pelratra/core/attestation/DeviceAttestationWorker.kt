/*
 * Wraps DeviceAttestationService in a WorkManager job: launch queues one unique request that needs
 * a network, and doWork runs the check once. A normal return maps to Result.success, and an
 * exception caught by suspendRunCatching maps to Result.failure. The service comes from Koin when
 * doWork first reads it.
 */
package com.pelratra.core.attestation

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.pelratra.android.core.util.Logger
import com.pelratra.core.attestation.service.DeviceAttestationService
import com.pelratra.core.coroutines.suspendRunCatching
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs the device attestation check in the background, once the device is online.
 */
class DeviceAttestationWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    private val attestationService: DeviceAttestationService by inject()

    override suspend fun doWork(): Result =
        suspendRunCatching {
            attestationService.runAttestationCheckIfNeeded()
            Result.success()
        }.getOrElse {
            // The failure is logged and not retried; Result.failure ends this request, and a later
            // launch can queue a new one.
            Logger.error(TAG, "Device attestation check failed", it)
            Result.failure()
        }

    companion object {
        private const val TAG = "DeviceAttestation"
        private const val WORK_NAME = "DeviceAttestationWorker"

        /** Queues a check; while one is queued or running, further calls add none. */
        @JvmStatic
        fun launch(context: Context) {
            // The CONNECTED constraint holds the request until any network is available; no delay
            // or backoff is set.
            val request = OneTimeWorkRequestBuilder<DeviceAttestationWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
