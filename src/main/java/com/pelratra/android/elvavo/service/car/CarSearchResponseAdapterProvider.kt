package com.pelratra.android.elvavo.service.car

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.elvavo.service.car.iris.IrisCarResponseAdapter
import com.pelratra.android.elvavo.service.car.iris.IrisCarServerDrivenResponseAdapter

/**
 * Provides the car search response adapter matching the server-driven search config.
 * The adapter is chosen once, on first access.
 */
internal class CarSearchResponseAdapterProvider(
    private val appConfig: AppFeatureConfig,
    private val irisResponseAdapter: IrisCarResponseAdapter,
    private val irisServerDrivenResponseAdapter: IrisCarServerDrivenResponseAdapter
) {
    /**
     * Lazy, so the feature flag is read only once. A later config change does not switch adapters
     * for this provider instance.
     */
    val adapter: CarElvaVoState by lazy { create() }

    private fun create(): CarElvaVoState {
        // The server-driven flag picks the server-driven adapter. Otherwise the plain Iris adapter
        // is used.
        if (appConfig.Feature_Iris_Server_Driven_Search_Cars()) {
            return irisServerDrivenResponseAdapter
        }
        return irisResponseAdapter
    }
}
