/*
 * Wires up metric recording. A metrics API is built by one provider object through the API
 * services factory, and a metric data source is backed by the non-fatal events DAO. A recorder
 * reads that data source, and a dispatching controller is handed the context, the DAO and the
 * metrics API. All four are singletons, each bound to an interface, and the definitions find one
 * another through those bindings: the recorder through IrisMetricDataSource and the controller
 * through MetricsApi. The DAO, the configuration, the dispatchers and the preferences come from
 * other modules.
 */
package app.di2

import com.pelratra.core.coroutines.CoroutineDispatchers
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module with the metrics API, metric data sources and recorders.
 */
object LoggingModules {

    fun createModule(): Module {
        return module {
            defineLoggingModule(this)
        }
    }

    private fun defineLoggingModule(module: Module) {
        module.apply {
            // One provider instance, created with the module, builds the metrics API.
            val irisMetricRecordingApi = com.pelratra.android.core.logging.metrics.IrisMetricRecordingApi()
            // bind adds MetricsApi as a second lookup type for the same single instance, and
            // createMetricsStore resolves that type.
            single { createIrisMetricRecordingApi(irisMetricRecordingApi, this, it) } bind com.pelratra.android.core.logging.metrics.MetricsApi::class

            single { createNonFatalMetricsRecorder(this, it) } bind com.pelratra.android.core.logging.metrics.IrisMetricDataSource::class
            single { createMetricsReporter(this, it) } bind com.pelratra.android.core.logging.metrics.MetricRecorder::class
            single { createMetricsStore(this, it) } bind com.pelratra.android.core.velranor.service.MessageDispatcher::class
        }
    }

    private fun createIrisMetricRecordingApi(api: com.pelratra.android.core.logging.metrics.IrisMetricRecordingApi, scope: Scope, parameters: ParametersHolder): com.pelratra.android.core.logging.metrics.MetricsApi {
        return api.irisMetricRecordingApi(scope.get<com.pelratra.android.core.net.client.ApiServicesFactory>())
    }

    private fun createNonFatalMetricsRecorder(scope: Scope, parameters: ParametersHolder): com.pelratra.android.core.logging.metrics.DatabaseIrisMetricDataSource {
        return com.pelratra.android.core.logging.metrics.DatabaseIrisMetricDataSource(
            scope.get<com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDao>(),
        )
    }

    /**
     * The three untyped get() calls take their types from the recorder's constructor, and the data
     * source argument resolves to DatabaseIrisMetricDataSource through the binding above.
     */
    private fun createMetricsReporter(scope: Scope, parameters: ParametersHolder): com.pelratra.android.core.logging.metrics.IrisMetricRecorder {
        return com.pelratra.android.core.logging.metrics.IrisMetricRecorder(
            scope.get<com.pelratra.android.core.logging.metrics.IrisMetricDataSource>(),
            scope.get<com.pelratra.android.AppConfiguration>(),
            scope.get(),
            scope.get(),
            scope.get<CoroutineDispatchers>(),
            scope.get(),
            scope.get<com.pelratra.android.preferences.ReadablePreferences>(),
        )
    }

    private fun createMetricsStore(scope: Scope, parameters: ParametersHolder): com.pelratra.android.core.logging.metrics.NonFatalEventDispatchingController {
        return com.pelratra.android.core.logging.metrics.NonFatalEventDispatchingController(
            scope.get<android.content.Context>(),
            scope.get<com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDao>(),
            scope.get<com.pelratra.android.core.logging.metrics.MetricsApi>(),
        )
    }
}

fun com.pelratra.android.core.logging.metrics.IrisMetricRecordingApi.loggingModule() = LoggingModules.createModule()
