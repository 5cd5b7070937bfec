package com.pelratra.android.admin.features.server.ui

import com.pelratra.android.admin.features.client.ui.ClientPropertiesState

/**
 * The server features screen: whether switched-on and switched-off features are shown, and the
 * list's state.
 */
data class AccountTripsActivityModel(
    val hasActiveFilter: Boolean = true,
    val hasInactiveFilter: Boolean = true,
    val state: ClientPropertiesState = ClientPropertiesState.Loading,
)
