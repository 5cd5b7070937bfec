/*
 * The requests the experiments screen sends its view model, as values: objects for bare commands,
 * and data classes for those that carry a query, a feature row, a filter type or a feature name.
 */
package com.pelratra.android.admin.features.experiment.ui

import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import featurefilter.FeatureFilterType

/**
 * What the experiments screen asks of its view model.
 */
sealed interface AdminExperimentsEvent {
    data object Reset : AdminExperimentsEvent
    data class SearchQueryChanged(val query: String?) : AdminExperimentsEvent
    data class ToggleFeature(val item: AdminFeatureItem) : AdminExperimentsEvent
    data class ToggleFilterType(val type: FeatureFilterType) : AdminExperimentsEvent
    data object Refresh : AdminExperimentsEvent
    data object UnassignAll : AdminExperimentsEvent
    data class AssignFeature(val name: String) : AdminExperimentsEvent
}
