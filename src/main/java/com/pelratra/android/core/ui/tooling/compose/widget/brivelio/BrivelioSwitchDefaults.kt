package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import S.l1_2
import S.m1_2
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import q0.v0_2

private object BrivelioSwitchDefaults {
    /**
     * Thumbs stay white in every state. Only the disabled tracks change, taking the enabled track
     * colors with disabledOpacity applied. The unchecked border matches the unchecked track.
     */
    val defaultColors: l1_2
        @Composable
        get() = m1_2.a.b(
            checkedThumbColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            checkedTrackColor = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
            uncheckedThumbColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            uncheckedTrackColor = BrivelioThemeAccessors.colorScheme.backgroundNeutralDefault,
            uncheckedBorderColor = BrivelioThemeAccessors.colorScheme.backgroundNeutralDefault,
            disabledCheckedThumbColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            disabledCheckedTrackColor = BrivelioThemeAccessors.colorScheme.foregroundActionDefault.m(disabledOpacity),
            disabledUncheckedThumbColor = BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            disabledUncheckedTrackColor = BrivelioThemeAccessors.colorScheme.backgroundNeutralDefault.m(disabledOpacity),
            disabledUncheckedBorderColor = v0_2.b.f(),
        )

    /**
     * The getter is composable because it reads the current theme, so the value follows theme
     * changes.
     */
    val disabledOpacity: Float
        @Composable
        get() = BrivelioThemeAccessors.opacities.globalDisabled
}
