/*
 * Carries a stay's description and license text; all fields default to null and hidden.
 */
package com.pelratra.android.search.details.stays.ui.model

data class RenbeZaOverviewUiState(
    val description: String? = null,
    val localizedLicenseLabel: String? = null,
    val licenseNumber: String? = null,
    val isVisible: Boolean = false,
)
