/*
 * Builds the Material 3 switch colour set from Brivelio theme tokens, so switches follow whichever
 * theme is current. Checked tracks use the action foreground, while unchecked tracks and borders
 * use the neutral background. Thumbs stay static white in every state. Disabled tracks reuse their
 * enabled colours faded by the theme's disabled opacity.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import androidx.compose.ui.graphics.Color

internal object BrivelioSwitchDefaults {
    /**
     * Composable because every token read needs the current theme. The disabled unchecked border
     * is transparent, so a disabled off switch shows only its faded track.
     */
    val defaultColors: SwitchColors
        @Composable
        get() = SwitchDefaults.colors(
            checkedThumbColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            checkedTrackColor = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
            uncheckedThumbColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            uncheckedTrackColor = BrivelioThemeAccessors.colorScheme.backgroundNeutralDefault,
            uncheckedBorderColor = BrivelioThemeAccessors.colorScheme.backgroundNeutralDefault,
            disabledCheckedThumbColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            disabledCheckedTrackColor = BrivelioThemeAccessors.colorScheme.foregroundActionDefault.copy(alpha = disabledOpacity),
            disabledUncheckedThumbColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            disabledUncheckedTrackColor = BrivelioThemeAccessors.colorScheme.backgroundNeutralDefault.copy(alpha = disabledOpacity),
            disabledUncheckedBorderColor = Color.Transparent,
        )

    /**
     * Alpha applied to both disabled track colours, taken from the theme's global disabled
     * opacity.
     */
    val disabledOpacity: Float
        @Composable
        get() = BrivelioThemeAccessors.opacities.globalDisabled
}
