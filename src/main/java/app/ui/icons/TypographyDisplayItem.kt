/*
 * Pairs a display name and TextStyle with a flag marking numeral variants.
 */
package app.ui.icons

import androidx.compose.ui.text.TextStyle

internal data class TypographyDisplayItem(
    val name: String,
    val style: TextStyle,
    val isNumerals: Boolean,
)
