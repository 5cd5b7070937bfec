/*
 * Holds the screen state: three filter flags that all start enabled, and item content that starts
 * as Loading.
 */
package com.pelratra.android.admin.features.client.ui

import datecard.DateCardState

data class AdminClientPropertiesUiState(
    val isFilterActiveEnabled: Boolean = true,
    val isFilterInactiveEnabled: Boolean = true,
    val isFilterBrokenEnabled: Boolean = true,
    val itemsState: ClientPropertiesState = ClientPropertiesState.Loading,
) : DateCardState
