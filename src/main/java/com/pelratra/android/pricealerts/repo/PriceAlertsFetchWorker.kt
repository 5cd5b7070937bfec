/*
 * Runs a one-off background fetch of the alert list through WorkManager and publishes the result
 * to the shared MutablePriceAlertList. Callers go through launch, which packs the optional
 * hermesXP value into the work input and enqueues the worker under one unique name. createWork
 * later reads that value back, gets the currency code, device id and Retrofit service from Koin,
 * and calls the list endpoint. A successful response is copied, posted and mapped to a success
 * result, while errors in the request chain are logged and turned into a failure result instead of
 * being propagated.
 */
package com.pelratra.android.pricealerts.repo

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.MutablePriceAlertList
import com.pelratra.android.pricealerts.model.PriceAlert
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Fetches the price alerts and reflects the result in [MutablePriceAlertList].
 */
class PriceAlertsFetchWorker(context: Context, params: WorkerParameters) : RxWorker(context, params), KoinComponent {

    companion object {
        /**
         * Input data key shared by createInput and createWork; launch writes hermesXP under it and
         * the worker reads it back under the same key.
         */
        private const val KEY_HERMES_XP = "com.pelratra.android.pricealerts.repo.PriceAlertsFetchWorker.KEY_HERMES_XP"
        /**
         * Every launch uses this one unique work name, so at most one fetch of this kind is queued
         * or running at a time.
         */
        private const val WORK_NAME = "com.pelratra.android.pricealerts.repo.PriceAlertsFetchWorker.WORK_NAME"

        /**
         * A null hermesXP is stored as a null entry, so getString returns null on read and
         * Retrofit leaves the query parameter out.
         */
        private fun createInput(hermesXP: String?): Data {
            val builder = Data.Builder()
            builder.putString(KEY_HERMES_XP, hermesXP)
            return builder.build()
        }

        /**
         * Launches a new task to fetch the price alerts with the given [hermesXP].
         *
         * - According to the [ExistingWorkPolicy.REPLACE] policy, the existing task will be canceled if started, its result ignored.  
         * - The tasks are always launched with [ExistingWorkPolicy.REPLACE] policy.
         *
         * @param applicationContext the application context, required by WorkManager.
         * @param hermesXP the nullable hermesXP value, to add to the API invocation.
         */
        fun launch(applicationContext: Context, hermesXP: String?) {
            val data = createInput(hermesXP)

            // WorkManager holds the request until a network connection is available before it
            // starts the worker.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequestBuilder<PriceAlertsFetchWorker>()
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                .build()

            // The result future is read but not awaited, so launch returns as soon as the request
            // is handed to WorkManager.
            WorkManager
                .getInstance(applicationContext)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest)
                .result
        }
    }

    override fun createWork(): Single<Result> {
        // These lookups happen when the work runs, so the currency code and device id reflect the
        // settings at execution time, not at launch time.
        val currencyCode = get<CurrencyRepository>().selectedCurrencyCode
        val deviceId = get<ReadablePreferences>().deviceId
        val hermesXP = inputData.getString(KEY_HERMES_XP)
        // Posting sits in doOnSuccess before the success mapping, so observers get a list only
        // when the request succeeded, and the copy step gives them a new list object rather than
        // the one Retrofit produced.
        return get<PriceAlertsRetrofitService>()
            .fetchPriceAlertsList(currencyCode, deviceId, hermesXP)
            .map(PriceAlertsWorkerListCopier)
            .doOnSuccess { get<MutablePriceAlertList>().postValue(it) }
            .map(PriceAlertsWorkerSuccessMapper)
            .onErrorReturn { error ->
                Logger.error(throwable = error)
                // Returning failure rather than retry means WorkManager does not rerun this
                // request, so a new fetch needs another launch.
                Result.failure()
            }
    }

    /**
     * Copies the response with toList so the posted list is a separate object from the
     * deserialized one.
     */
    private object PriceAlertsWorkerListCopier : Function<List<PriceAlert>, List<PriceAlert>> {
        override fun apply(t: List<PriceAlert>): List<PriceAlert> {
            return t.toList()
        }
    }

    /**
     * Discards the list, because it has already been posted, and reports success.
     */
    private object PriceAlertsWorkerSuccessMapper : Function<List<PriceAlert>, Result> {
        override fun apply(t: List<PriceAlert>): Result {
            return Result.success()
        }
    }

}
