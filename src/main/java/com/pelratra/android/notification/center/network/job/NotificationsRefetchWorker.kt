/*
 * Background job that refreshes the local notification table through fetchAndSaveNotifications.
 * Success maps to Result.success. Any error is logged to crashlytics and becomes Result.failure,
 * so WorkManager does not retry it. launch enqueues the job under WORK_NAME with REPLACE, so a
 * pending or running refresh is cancelled in favour of the new one.
 */
package com.pelratra.android.notification.center.network.job

import android.content.Context
import androidx.work.Constraints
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

class NotificationsRefetchWorker(context: Context, params: WorkerParameters) : RxWorker(context, params),
    KoinComponent {
    private val repository: NotificationRepository by inject()

    override fun createWork(): Single<Result> {
        return repository.fetchAndSaveNotifications()
            .toSingle { Result.success() }
            .onErrorReturn { throwable ->
                Logger.crashlytics(throwable)
                Result.failure()
            }
    }

    companion object {
        const val WORK_NAME = "com.pelratra.android.notification.center.network.job.NotificationsRefetchWorker"

        /**
         * Returns the request without enqueuing it. The CONNECTED constraint keeps WorkManager
         * from starting the job until a network is available.
         */
        fun create(): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequest.Builder(NotificationsRefetchWorker::class.java)
                .setConstraints(constraints)
                .build()
        }

        fun launch(applicationContext: Context) {
            WorkManager.getInstance(applicationContext).beginUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                create()
            ).enqueue()
        }
    }
}
