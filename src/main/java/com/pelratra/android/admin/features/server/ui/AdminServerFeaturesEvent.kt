/*
 * Requests from the server features screen, as values: the toggles carry what to flip,
 * SearchQueryChanged carries a query that may be null, and the two objects need no data.
 */
package com.pelratra.android.admin.features.server.ui

import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import featurefilter.FeatureFilterType

/**
 * What the server features screen asks of its view model.
 */
sealed interface AdminServerFeaturesEvent {
    data class ToggleFilterType(val type: FeatureFilterType) : AdminServerFeaturesEvent
    data class ToggleFeature(val item: AdminFeatureItem) : AdminServerFeaturesEvent
    data object Refresh : AdminServerFeaturesEvent
    data class SearchQueryChanged(val query: String?) : AdminServerFeaturesEvent
    data object ResetFilters : AdminServerFeaturesEvent
}
