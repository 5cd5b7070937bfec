/*
 * Checked and enabled state of a price alert toggle; defaults to unchecked and enabled.
 */
package app.pricealert

data class PriceAlertToggleUiState(
    val isChecked: Boolean = false,
    val isEnabled: Boolean = true,
)
