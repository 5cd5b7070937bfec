package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import S.Y0_2
import S.Z0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import b1.i_2
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import n0.m_2
import s.e_2

/**
 * Shared slider settings. Both color sets below pass ten colors by position, so the argument order
 * decides which color goes to which slot.
 */
object BrivelioSliderDefaults {
    val thumbTrackHeight = Dp(2f)
    val thumbTrackCornerSize = Dp(4f)
    val thumbSize = i_2.b(Dp(28f), Dp(28f))

    @Composable
    fun colors(): Y0_2 =
        Z0_2.e().a(
            BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
            BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
            BrivelioThemeAccessors.colorScheme.borderDefault,
            BrivelioThemeAccessors.colorScheme.borderDefault,
            BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            BrivelioThemeAccessors.colorScheme.foregroundDisabled,
            BrivelioThemeAccessors.colorScheme.foregroundDisabled,
            BrivelioThemeAccessors.colorScheme.foregroundDisabled,
            BrivelioThemeAccessors.colorScheme.foregroundDisabled,
        )

    /**
     * Same order as colors(). Only the second through fifth arguments change, to chart colors. The
     * other six match, so edit those two sets together.
     */
    @Composable
    fun colorsChart(): Y0_2 =
        Z0_2.e().a(
            BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            BrivelioThemeAccessors.colorScheme.chartOne,
            BrivelioThemeAccessors.colorScheme.chartOne,
            BrivelioThemeAccessors.colorScheme.chartDefault,
            BrivelioThemeAccessors.colorScheme.chartDefault,
            BrivelioThemeAccessors.colorScheme.foregroundWhiteStatic,
            BrivelioThemeAccessors.colorScheme.foregroundDisabled,
            BrivelioThemeAccessors.colorScheme.foregroundDisabled,
            BrivelioThemeAccessors.colorScheme.foregroundDisabled,
            BrivelioThemeAccessors.colorScheme.foregroundDisabled,
        )

    /**
     * A getter, so the chain is rebuilt and the theme read again on every access. F.Dp.f() is
     * passed to both calls; change both or neither.
     */
    val thumbShadow: Modifier
        @Composable
        get() =
            m_2.b(
                e_2.e(
                    Modifier,
                    brivelioBorderStroke(),
                    F.Dp.f(),
                ),
                BrivelioThemeAccessors.elevations.level1,
                F.Dp.f(),
            )
}
