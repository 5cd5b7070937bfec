/*
 * Models the load status of the client properties list as a closed set of states.
 */
package com.pelratra.android.admin.features.client.ui

import com.pelratra.android.admin.features.common.ui.AdminFeatureItem

sealed interface ClientPropertiesState {
    data object Loading : ClientPropertiesState
    data object Offline : ClientPropertiesState
    data object Error : ClientPropertiesState
    data object Empty : ClientPropertiesState
    /**
     * Items default to empty, so Loaded() needs no argument.
     */
    data class Loaded(val items: List<AdminFeatureItem> = emptyList()) : ClientPropertiesState
}
