/*
 * Maps theme colors, opacity and shape onto Material 3 radio button settings, with disabled colors
 * derived from the enabled ones.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioRadioButtonDefaults {
    val disabledOpacity
        @Composable get() = BrivelioThemeAccessors.opacities.globalDisabled

    /**
     * Builds new RadioButtonColors on each call. The disabled colors are the selected and
     * unselected colors with their alpha replaced, not multiplied, by the global disabled opacity,
     * so any alpha the theme color already has is discarded.
     */
    @Composable
    fun radioButtonDefaultColors(): RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
        unselectedColor = BrivelioThemeAccessors.colorScheme.borderMid,
        disabledSelectedColor = BrivelioThemeAccessors.colorScheme.foregroundActionDefault
            .copy(alpha = disabledOpacity),
        disabledUnselectedColor = BrivelioThemeAccessors.colorScheme.borderMid
            .copy(alpha = disabledOpacity)
    )
    
    
    val shape: Shape
        @Composable get() = BrivelioThemeAccessors.shapes.small
}
