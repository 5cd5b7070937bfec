/*
 * Defines the closed set of actions on admin feature items: refresh, search, filter toggles, value
 * edits, resets and clearing filters. Because the interface is sealed, a when over it can be
 * exhaustive.
 */
package com.pelratra.android.admin.features.client.ui

import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import featurefilter.FeatureFilterType

sealed interface ClientAction {
    data object RefreshFetching : ClientAction
    data class SearchQueryChanged(val query: String?) : ClientAction
    data class ToggleFilterType(val type: FeatureFilterType) : ClientAction
    data class OnToggleFeature(val item: AdminFeatureItem) : ClientAction
    data class SubmitNewProperty(val item: AdminFeatureItem, val value: Any?) : ClientAction
    data object ResetToClientDefaults : ClientAction
    data object ResetToSessionDefaults : ClientAction
    data object ClearFilters : ClientAction
}
