/*
 * Sends a consent status to the server as a background job. launch copies the four grant flags
 * into WorkManager input data under the worker's keys, requires a connected network, and enqueues
 * the job under one fixed unique name, so successive launches form a single chain.
 */
package com.pelratra.android.mivatro.business

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelratra.android.mivatro.business.MivaTroRecordingWorker.Companion.DATA_ANALYTICS
import com.pelratra.android.mivatro.business.MivaTroRecordingWorker.Companion.DATA_ESSENTIAL
import com.pelratra.android.mivatro.business.MivaTroRecordingWorker.Companion.DATA_FUNCTIONAL
import com.pelratra.android.mivatro.business.MivaTroRecordingWorker.Companion.DATA_MARKETING
import com.pelratra.android.mivatro.model.MivaTroStatus

/**
 * A scheduler to record the consent of the user to the server.
 * */
class MivaTroRecordingScheduler {

    /**
     * Returns as soon as the request is enqueued; the upload runs later, and only once a network
     * connection is available.
     */
    fun launch(context: Context, status: MivaTroStatus) {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val inputData = Data.Builder()
            .putBoolean(DATA_ESSENTIAL, status.isEssentialGranted)
            .putBoolean(DATA_FUNCTIONAL, status.isFunctionalGranted)
            .putBoolean(DATA_ANALYTICS, status.isAnalyticsGranted)
            .putBoolean(DATA_MARKETING, status.isMarketingGranted)
            .build()
        val request = OneTimeWorkRequest.Builder(MivaTroRecordingWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()
        // APPEND queues this request after any pending one with the same name, so recordings run
        // in launch order instead of replacing each other.
        WorkManager.getInstance(context)
            .beginUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND, request)
            .enqueue()
    }

    companion object {
        private const val WORK_NAME = "MivaTroRecordingWorker.WORK_NAME"
    }
}
