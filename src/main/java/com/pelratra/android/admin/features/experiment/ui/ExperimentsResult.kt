package com.pelratra.android.admin.features.experiment.ui

import com.pelratra.android.admin.features.common.ui.AdminFeatureItem

/**
 * Where the experiments list stands: loading, offline, failed, or loaded with its items.
 */
sealed interface ExperimentsResult {
    data object Loading : ExperimentsResult
    data object Offline : ExperimentsResult
    data object Error : ExperimentsResult
    data class Loaded(val items: List<AdminFeatureItem>) : ExperimentsResult
}
