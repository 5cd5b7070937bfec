/*
 * Slider styling values taken from the Brivelio theme: fixed track and thumb sizes, two color sets
 * and a thumb modifier that adds a border and a shadow. The color functions and the thumbShadow
 * getter are all composable, so they read the theme during composition and can only be used inside
 * a composable. colors() and colorsChart() differ only in the active and inactive track and tick
 * colors. Both use the same colors for the thumb and for every disabled state.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.DpSize
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioSliderDefaults {
    /**
     * Track height is 2dp, and the corner size on the next line is twice that.
     */
    val thumbTrackHeight = Dp(2f)
    val thumbTrackCornerSize = Dp(4f)
    /**
     * Width and height are equal, so the thumb is a 28dp square box.
     */
    val thumbSize = DpSize(Dp(28f), Dp(28f))

    /**
     * Arguments are positional in SliderDefaults.colors order: thumb, active track, active tick,
     * inactive track, inactive tick, then the same five for the disabled state. Inserting or
     * reordering one shifts the role of every argument after it.
     */
    @Composable
    fun colors(): SliderColors =
        SliderDefaults.colors(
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
     * Same layout as colors(). Only the second to fifth arguments change, taking chartOne for the
     * active track and tick and chartDefault for the inactive ones.
     */
    @Composable
    fun colorsChart(): SliderColors =
        SliderDefaults.colors(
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
     * A getter, so the chain is rebuilt and the theme read again on every access. CircleShape is
     * passed to both calls; change both or neither.
     */
    val thumbShadow: Modifier
        @Composable
        get() =
            Modifier
                .border(
                    brivelioBorderStroke(),
                    CircleShape,
                )
                .shadow(
                    BrivelioThemeAccessors.elevations.level1,
                    CircleShape,
                )
}
