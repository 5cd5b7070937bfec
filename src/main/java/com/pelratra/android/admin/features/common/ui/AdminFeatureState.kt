package com.pelratra.android.admin.features.common.ui

/**
 * Represents the state of the admin feature (screen)
 */
internal sealed interface AdminFeatureState {
    /**
     * The state where the admin features are loaded and displayed
     */
    data class Success(val items: List<AdminFeatureItem>) : AdminFeatureState
    /**
     * These states carry no data, so each is a single object.
     */
    data object Error : AdminFeatureState
    data object Loading : AdminFeatureState
    data object Offline : AdminFeatureState
}
