/*
 * Background job that deletes every locally stored account notification, scheduled through
 * WorkManager by launch. createWork runs the DAO delete inside a Single and maps completion to
 * Result.success. Any thrown error is sent to Logger.crashlytics and becomes Result.failure, which
 * WorkManager does not retry. No constraints are set, so the job does not wait for a network.
 */
package com.pelratra.android.notification.center.network.job

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.pelratra.android.core.util.Logger
import com.pelratra.android.notification.center.network.database.AccountNotificationDao
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationsLogoutClearWorker(context: Context, params: WorkerParameters) : RxWorker(context, params),
    KoinComponent {
    private val accountNotificationDao: AccountNotificationDao by inject()

    override fun createWork(): Single<Result> {
        return Single.fromCallable { accountNotificationDao.deleteAllAccountNotification() }
            .map { Result.success() }
            .onErrorReturn { throwable ->
                Logger.crashlytics(throwable)
                Result.failure()
            }
    }

    companion object {
        private const val WORK_NAME = "com.pelratra.android.notification.center.network.job.NotificationsLogoutClearWorker"

        fun launch(applicationContext: Context) {
            val request = OneTimeWorkRequest.Builder(NotificationsLogoutClearWorker::class.java).build()
            // REPLACE under one unique name cancels any clear still pending or running. At most
            // one clear is in flight at a time.
            WorkManager.getInstance(applicationContext).beginUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
                .enqueue()
        }
    }
}
