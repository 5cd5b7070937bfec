/*
 * Background job that downloads the provider styling map once the device has a network connection
 * and stores it in TripsPreferencesCache. launch enqueues a unique one-time request. createWork
 * fetches the map through the Koin-resolved repository and maps the response to a success through
 * SaveStylingMapFunction. Failures are logged and retried with linear backoff until the attempt
 * limit is reached.
 */
package com.pelratra.android.elvavo.service.provider

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.pelratra.android.core.util.Logger
import com.pelratra.android.trips.util.TripsPreferencesCache
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent

class ProviderStylingWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {

    /**
     * Looked up from Koin on each access, since WorkManager creates the worker without injection.
     */
    private val repository: ProviderStylingRepository
        get() = KoinJavaComponent.get(ProviderStylingRepository::class.java)

    override fun createWork(): Single<Result> =
        repository.stylingScriptMap
            .map(SaveStylingMapFunction)
            .onErrorReturn { exception ->
                Logger.crashlytics(exception)
                // runAttemptCount starts at 0, so with RETRY_LIMIT 2 attempts 0 and 1 retry and
                // attempt 2 fails, giving three tries in all.
                if (runAttemptCount == RETRY_LIMIT) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            }

    private object SaveStylingMapFunction : Function<ProviderStylingResponse, Result> {
        override fun apply(t: ProviderStylingResponse): Result {
            // A response without a map still counts as success, so it causes no retry and leaves
            // the stored map untouched.
            t.stylingScriptMap?.let {
                TripsPreferencesCache.saveProviderStylingMap(it)
            }
            return Result.success()
        }
    }

    companion object {
        private const val WORK_NAME = "PROVIDER_STYLING_WORK"
        private const val RETRY_LIMIT = 2
        private const val RETRY_INTERVAL_SECONDS = 5L

        @JvmStatic
        fun launch(appContext: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // After each retry, the next delay grows linearly with the attempt count, starting
            // from the RETRY_INTERVAL_SECONDS base.
            val stylingWork = OneTimeWorkRequestBuilder<ProviderStylingWorker>()
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    RETRY_INTERVAL_SECONDS,
                    TimeUnit.SECONDS
                )
                .build()
            // REPLACE cancels any pending or running work under this name, so repeated launches
            // leave only the newest request.
            WorkManager.getInstance(appContext)
                .beginUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, stylingWork)
                .enqueue()
        }
    }
}
