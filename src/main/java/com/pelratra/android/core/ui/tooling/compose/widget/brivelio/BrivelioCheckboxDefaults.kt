/*
 * Maps the Brivelio theme onto Material 3 checkbox colours and a checkbox shape. Disabled states
 * are faded with the theme's global disabled opacity.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

internal object BrivelioCheckboxDefaults {
    /**
     * This getter is composable because it reads the current theme, so it can only be read during
     * composition.
     */
    private val disabledOpacity: Float
        @Composable
        get() = BrivelioThemeAccessors.opacities.globalDisabled

    @Composable
    public fun checkBoxDefaultColors(): CheckboxColors {
        val scheme = BrivelioThemeAccessors.colorScheme
        // The opacity is read once, so all three disabled colours share the same alpha. For
        // example, 0.4 keeps each base colour's hue at 40% alpha.
        val opacity = disabledOpacity
        // Any colour not passed here, such as the disabled checkmark, keeps Material's own
        // default.
        return CheckboxDefaults.colors(
            checkedColor = scheme.foregroundActionDefault,
            uncheckedColor = scheme.borderMid,
            checkmarkColor = scheme.foregroundWhiteStatic,
            disabledCheckedColor = scheme.foregroundActionDefault.copy(alpha = opacity),
            disabledUncheckedColor = scheme.borderMid.copy(alpha = opacity),
            disabledIndeterminateColor = scheme.foregroundActionDefault.copy(alpha = opacity),
        )
    }

    /**
     * Returns the theme's small shape.
     */
    public val shape: Shape
        @Composable
        get() {
            val shapes = BrivelioThemeAccessors.shapes
            return shapes.small
        }
}
