/*
 * Background job that tells the server notifications are read, and it waits for a connected
 * network. create packs a notification id into the input data, and launch enqueues the request as
 * unique work. createWork checks that the id is present and then calls markAllNotificationsAsRead.
 * The id itself is not passed to the repository, so it only decides whether the call is made.
 */
package com.pelratra.android.notification.center.network.job

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.pelratra.android.core.util.Logger
import com.pelratra.android.notification.center.network.NotificationRepository
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationsReadWorker(context: Context, params: WorkerParameters) : RxWorker(context, params), KoinComponent {
    private val repository: NotificationRepository by inject()

    override fun createWork(): Single<Result> {
        val notificationId = inputData.getString(KEY_NOTIFICATION_ID)
        // A null or empty id, as in a request built without create, fails at once without a
        // network call.
        return if (notificationId.isNullOrEmpty()) {
            Single.just(Result.failure())
        } else {
            // Errors are logged and turned into Result.failure, so WorkManager does not retry
            // them.
            repository.markAllNotificationsAsRead()
                .toSingle { Result.success() }
                .onErrorReturn { throwable ->
                    Logger.crashlytics(throwable)
                    Result.failure()
                }
        }
    }

    companion object {
        const val WORK_NAME = "com.pelratra.android.notification.center.network.job.NotificationsReadWorker"
        const val KEY_NOTIFICATION_ID = "NotificationsReadWorker.NotificationIdKey"

        fun create(notificationId: String): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workData =
                Data.Builder()
                    .putString(KEY_NOTIFICATION_ID, notificationId)
                    .build()

            return OneTimeWorkRequest.Builder(NotificationsReadWorker::class.java)
                .setInputData(workData)
                .setConstraints(constraints)
                .build()
        }

        fun launch(applicationContext: Context, notificationId: String) {
            // REPLACE means a second launch cancels the pending one, so with ids A then B only the
            // request carrying B stays queued.
            WorkManager.getInstance(applicationContext).beginUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                create(notificationId)
            ).enqueue()
        }
    }
}
