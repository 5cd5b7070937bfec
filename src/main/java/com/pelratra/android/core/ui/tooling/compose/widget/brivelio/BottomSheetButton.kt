/*
 * Bundles the label, click handler and button style for a single bottom sheet button.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

data class BottomSheetButton(
    val text: String,
    val onClick: () -> Unit,
    val variant: BrivelioButtonStyle = BrivelioButtonStyle.Solid.Base,
)
