/*
 * Fetches the last selected currency in the background by asking the currency repository, with
 * dependencies looked up through Koin when the job runs. fetchCurrencies submits a new job to the
 * job manager. handleJob wraps the suspend fetch in an Rx Completable, runs it on the io
 * scheduler, ignores success and logs any error.
 */
package com.pelratra.android.preferences.currency.network

import android.content.Context

import com.pelratra.android.core.jobs.BackgroundJob
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.preferences.currency.CurrencyRepository
import kotlinx.coroutines.rx3.rxCompletable

import schedulers.SchedulersProvider

import org.koin.java.KoinJavaComponent.get

class CurrencyBackgroundJob private constructor() : BackgroundJob(JOB_ID) {

    /**
     * Takes a JobBundle but ignores it, so every job is built the same way.
     */
    constructor(bundle: JobBundle) : this()

    override fun handleJob(context: Context, intentServiceExecution: Boolean) {
        val accountIniter = get<CurrencyRepository>(CurrencyRepository::class.java)
        // Because the work is moved to the io scheduler, handleJob returns without waiting for the
        // fetch to finish.
        rxCompletable { accountIniter.fetchLastSelectedCurrency() }
            .subscribeOn(get<SchedulersProvider>(SchedulersProvider::class.java).io())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
    }

    companion object {

        private const val JOB_ID = 823

        @JvmStatic
        fun fetchCurrencies() {
            get<JobManager>(JobManager::class.java)
                .submitJob(CurrencyBackgroundJob())
        }
    }
}
