/*
 * Holds the click-out sheet's optional logo URL and explanation text.
 */
package com.pelratra.android.details.clickout

internal data class ClickOutUiState(
    val airlineLogoUrl: String? = null,
    val explanation: String? = null,
)
