/*
 * Runs a WorkManager job that assigns one client experiment by name. createDataObject puts the
 * name into input Data, and createWork reads it back. It then calls
 * ExperimentsService.assignClientExperiment, hands the returned configOverrides to
 * ConfigOverridesHandler, and maps the value through ExperimentSuccessMapper. Any error in that
 * stream becomes Result.b().
 */
package com.pelratra.android.xp.client

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import io.reactivex.rxjava3.core.Single
import koin.KoinComponent
import koin.ScopeOwner
import experiments.ExperimentsService
import com.pelratra.android.session.ConfigOverridesHandler

class ClientExperimentWorker(context: Context, params: WorkerParameters) : RxWorker(context, params), KoinComponent {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val experimentsService: ExperimentsService
        get() {
            val component: KoinComponent = this
            val koinScope = if (component is ScopeOwner) component.scope else getKoin().scopeRegistry.rootScope
            return koinScope.get(ExperimentsService::class, null, null)
        }

    override fun createWork(): Single<Result> {
        // The input must be built with createDataObject. A missing name throws here, before the
        // Single exists, so onErrorReturn does not catch it.
        val experimentName = inputData.getString(KEY_EXPERIMENT_NAME_VALUE)!!

        return experimentsService.assignClientExperiment(experimentName)
            .t { ConfigOverridesHandler.onNewConfigOverrides(applicationContext, it.configOverrides) }
            .map(ExperimentSuccessMapper)
            .onErrorReturn { Result.b() }
    }

    companion object {

        /**
         * createDataObject and createWork must share this key for the name to round-trip.
         */
        private const val KEY_EXPERIMENT_NAME_VALUE = "com.pelratra.android.xp.client.ClientExperimentWorker.KEY_EXPERIMENT_NAME_VALUE"

        @JvmStatic
        fun createDataObject(experimentNameValue: String): Data = Data.Builder()
            .putString(KEY_EXPERIMENT_NAME_VALUE, experimentNameValue)
            .build()
    }
}
