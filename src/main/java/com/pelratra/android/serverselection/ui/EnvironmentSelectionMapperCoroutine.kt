/*
 * Loads one environment's server options through the view model and returns a copy of the given
 * map with that environment's entry set to them. A failed load is logged and turns into null.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.server.model.business.Environment
import com.pelratra.android.core.util.Logger

internal class EnvironmentSelectionMapperCoroutine(
    private val viewModel: ServerSelectionViewModel,
    private val environment: Environment,
    private val map: Map<Environment, List<ServerOptionItem>>
) {
    suspend operator fun invoke(): Map<Environment, List<ServerOptionItem>>? {
                val oneEnvironmentItems = viewModel.listServerOptions(environment)
                val envMap = oneEnvironmentItems
                    .map {
                        // Copied inside the success branch, so the caller's map is never changed,
                        // even when the load succeeds.
                        val exp = map.toMutableMap()
                        exp[environment] = it
                        exp
                    }
                    .onFailure { t -> Logger.error(message = "Failed to load environment server options", throwable = t) }
                    .getOrNull()
                return envMap
    }
}
