package com.pelratra.android.admin.features.experiment.ui

import com.pelratra.android.admin.features.client.ui.ClientPropertiesState

/**
 * The experiments screen: which kinds of experiment are shown, and the list's state.
 */
data class AdminExperimentsUiState(
    val isFeatureActivelyToggled: Boolean = true,
    val isFeatureInactivelyToggled: Boolean = true,
    val isFeatureBrokenToggled: Boolean = true,
    val state: ClientPropertiesState = ClientPropertiesState.Loading,
)
