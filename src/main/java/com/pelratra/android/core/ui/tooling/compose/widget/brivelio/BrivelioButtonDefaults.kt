package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import S.l_2
import S.m_2
import S.n_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

internal object BrivelioButtonDefaults {

    /**
     * Button text is limited to a single line.
     */
    const val maxTextLines = 1

    // Button shape taken from the theme's shape set
    val shape: Shape
    @Composable
    get() = BrivelioThemeAccessors.shapes.e()

    val ContentPadding = m_2.d()

    /**
     * Uniform 8 dp on every side.
     */
    val VerySmallContentPadding = PaddingValues(
        start = 8.dp,
        top = 8.dp,
        bottom = 8.dp,
        end = 8.dp
    )

    /**
     * Zero padding on all sides.
     */
    val NoContentPadding = PaddingValues()

    val MinWidth = m_2.h()

    /**
     * Heights ascend 36, 44, 48 dp; MinHeight also sets DefaultSize height.
     */
    val HeightTiny = 36.dp
    val HeightSmall = 44.dp
    val MinHeight = 48.dp
    val DefaultSize = DpSize(
        width = MinWidth,
        height = MinHeight
    )

    /**
     * One 1 dp width shared by the enabled and disabled outlined borders.
     */
    val OutlineWidth = 1f.dp

    /**
     * Only outlined buttons carry a border; default and text buttons hold null.
     */
    val defaultButtonBorder: BorderStroke? = null

    val textButtonBorder: BorderStroke? = null

    val outlinedButtonBorder: BorderStroke
    @Composable
    get() = BorderStroke(OutlineWidth, BrivelioThemeAccessors.colorScheme.elevationOneContent)

    /**
     * Same color as the enabled border, faded to the theme's global disabled opacity.
     */
    val outlinedDisabledButtonBorder: BorderStroke
    @Composable
    get() = BorderStroke(OutlineWidth, BrivelioThemeAccessors.colorScheme.elevationOneContent.copy(alpha = disabledOpacity))

    /**
     * A composable getter because it reads the theme, so callers must be in composition.
     */
    private val disabledOpacity: Float
    @Composable
    get() = BrivelioThemeAccessors.opacities.globalDisabled

    @Composable
    fun buttonOutlineColors(): l_2 = m_2.b(
        BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        BrivelioThemeAccessors.colorScheme.elevationOneContent,
        BrivelioThemeAccessors.colorScheme.elevationOneSurface.copy(alpha = disabledOpacity),
        BrivelioThemeAccessors.colorScheme.elevationOneContent.copy(alpha = disabledOpacity))

    @Composable
    fun buttonSolidActionColors(): l_2 = m_2.b(
        BrivelioThemeAccessors.colorScheme.backgroundActionDefault,
        BrivelioThemeAccessors.colorScheme.backgroundActionContent,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledContent)

    @Composable
    fun buttonSolidBaseColors(): l_2 = m_2.b(
        BrivelioThemeAccessors.colorScheme.backgroundBaseDefault,
        BrivelioThemeAccessors.colorScheme.backgroundBaseContent,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledContent)

    @Composable
    fun buttonSolidNegativeColors(): l_2 = m_2.b(
        BrivelioThemeAccessors.colorScheme.backgroundNegativeDefault,
        BrivelioThemeAccessors.colorScheme.backgroundNegativeContent,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledContent)

    /**
     * Transparent first color; the disabled pair matches the other solid variants.
     */
    @Composable
    fun buttonSolidProgressColors(): l_2 = m_2.b(
        Color.Transparent,
        BrivelioThemeAccessors.colorScheme.backgroundPositiveContent,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledContent)

    /**
     * Same values as buttonOutlineColors; the border constants set text and outlined buttons
     * apart.
     */
    @Composable
    fun buttonTextColors(): l_2 = m_2.b(
        BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        BrivelioThemeAccessors.colorScheme.elevationOneContent,
        BrivelioThemeAccessors.colorScheme.elevationOneSurface.copy(alpha = disabledOpacity),
        BrivelioThemeAccessors.colorScheme.elevationOneContent.copy(alpha = disabledOpacity)
    )

    /**
     * Uses the theme's contentColor rather than a fixed scheme color, faded when disabled.
     */
    @Composable
    fun buttonTextTransparentColors(): l_2 = m_2.b(
        Color.Transparent,
        BrivelioThemeAccessors.contentColor,
        Color.Transparent,
        BrivelioThemeAccessors.contentColor.copy(alpha = disabledOpacity)
    )

    /**
     * Flat buttons at elevation level0.
     */
    @Composable
    fun buttonElevation(): n_2 = m_2.c(
        BrivelioThemeAccessors.elevations.level0
    )

    val textStyle: TextStyle
    @Composable
    get() = BrivelioThemeAccessors.typography.bodyMediumEmphasis

    val IconSize: Dp
    @Composable
    get() = BrivelioThemeAccessors.iconSizes.base
}
