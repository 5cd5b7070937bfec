package com.pelratra.android.explore.viewmodels

import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.explore.model.ExploreResult

/**
 * Immutable UI state exclusive to the map.
 */
data class ExploreMapUiState(
    val isResuming: Boolean = false,
    val mapMarkerExploreResults: Map<LatLng, ExploreResult> = emptyMap(),
    val isNewSearch: Boolean = false,
    val appliedCurrency: String = "",
)
