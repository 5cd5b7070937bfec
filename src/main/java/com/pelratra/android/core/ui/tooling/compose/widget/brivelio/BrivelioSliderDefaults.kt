package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import S.Y0_2
import S.Z0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b1.h_2
import b1.i_2
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import n0.m_2
import s.e_2

/**
 * Shared slider settings. Both color sets below pass ten colors by position, so the argument order
 * decides which color goes to which slot.
 */
object BrivelioSliderDefaults {
    val thumbTrackHeight = h_2(2f)
    val thumbTrackCornerSize = h_2(4f)
    val thumbSize = i_2.b(h_2(28f), h_2(28f))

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
     * A getter, so the chain is rebuilt and the theme read again on every access. F.h_2.f() is
     * passed to both calls; change both or neither.
     */
    val thumbShadow: Modifier
        @Composable
        get() =
            m_2.b(
                e_2.e(
                    Modifier,
                    brivelioBorderStroke(),
                    F.h_2.f(),
                ),
                BrivelioThemeAccessors.elevations.level1,
                F.h_2.f(),
            )
}
