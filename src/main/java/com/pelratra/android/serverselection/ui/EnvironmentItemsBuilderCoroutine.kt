/*
 * Builds environment display models from the map's keys only, sorted by display name, flagging the
 * one whose id equals the selected id; a null map gives an empty list.
 */
package com.pelratra.android.serverselection.ui

import com.pelratra.android.core.server.model.business.Environment

internal class EnvironmentItemsBuilderCoroutine(
    private val environments: Map<Environment, List<ServerOptionItem>?>?,
    private val selectedEnvironmentId: String?,
    private val viewModel: ServerSelectionViewModel
) {
            suspend operator fun invoke(): List<EnvironmentOptionModel> {
                return environments?.keys?.toList().orEmpty()
                    .sortedBy { it.displayName }
                    .map {
                        EnvironmentOptionModel(
                            environment = it,
                            isSelected = selectedEnvironmentId == it.id,
                            onClickAction = { environment ->
                                if (selectedEnvironmentId != environment.id) {
                                    // Clicking the already-selected environment does nothing;
                                    // because selectedEnvironmentId is captured when the models
                                    // are built, they must be rebuilt after a selection for this
                                    // check to stay current.
                                    viewModel.select(environment)
                                }
                            }
                        )
                    }
            }
}
