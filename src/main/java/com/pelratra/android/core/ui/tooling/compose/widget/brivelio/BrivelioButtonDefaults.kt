/*
 * Supplies the default sizes, paddings, borders, colors, elevation and text style for Brivelio
 * buttons. Members marked @Composable read the current theme through BrivelioThemeAccessors, so
 * they can only be called during composition; the plain vals are fixed constants. Each color
 * function passes four colors to Material3 buttonColors in the order container, content, disabled
 * container, disabled content. Disabled colors are built from the enabled ones using the theme's
 * global disabled opacity.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

internal object BrivelioButtonDefaults {

    const val maxTextLines = 1

    // Button shape taken from the theme's shape set
    val shape: Shape
    @Composable
    get() = BrivelioThemeAccessors.shapes.small

    val contentPadding = ButtonDefaults.ContentPadding

    /**
     * Equal 8 dp inset on all four sides.
     */
    val verySmallContentPadding = PaddingValues(
        start = 8.dp,
        top = 8.dp,
        bottom = 8.dp,
        end = 8.dp
    )

    /**
     * With no arguments, PaddingValues is zero on every side.
     */
    val noContentPadding = PaddingValues()

    val MinWidth = ButtonDefaults.MinWidth

    /**
     * Heights ascend 36, 44, 48 dp; minHeight also sets defaultSize height.
     */
    val heightTiny = 36.dp
    val HeightSmall = 44.dp
    val minHeight = 48.dp
    /**
     * Combines the Material minimum width with the 48 dp minHeight.
     */
    val defaultSize = DpSize(
        width = MinWidth,
        height = minHeight
    )

    /**
     * A single 1 dp stroke width, shared by the enabled and disabled outlined borders.
     */
    val outlineWidth = 1f.dp

    /**
     * A null border means the button draws no outline.
     */
    val defaultButtonBorder: BorderStroke? = null

    val textButtonBorder: BorderStroke? = null

    val outlinedButtonBorder: BorderStroke
    @Composable
    get() = BorderStroke(outlineWidth, BrivelioThemeAccessors.colorScheme.elevationOneContent)

    /**
     * Same width and color as outlinedButtonBorder. Color.copy(alpha = ...) replaces the alpha
     * rather than multiplying it, so the disabled stroke always has exactly the theme's disabled
     * opacity.
     */
    val outlinedDisabledButtonBorder: BorderStroke
    @Composable
    get() = BorderStroke(outlineWidth, BrivelioThemeAccessors.colorScheme.elevationOneContent.copy(alpha = disabledOpacity))

    /**
     * Read from the theme on each call, which is why every disabled color that uses it is
     * composable.
     */
    private val disabledOpacity: Float
    @Composable
    get() = BrivelioThemeAccessors.opacities.globalDisabled

    /**
     * Gives the same four colors as buttonTextColors.
     */
    @Composable
    fun buttonOutlineColors(): ButtonColors = ButtonDefaults.buttonColors(
        BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        BrivelioThemeAccessors.colorScheme.elevationOneContent,
        BrivelioThemeAccessors.colorScheme.elevationOneSurface.copy(alpha = disabledOpacity),
        BrivelioThemeAccessors.colorScheme.elevationOneContent.copy(alpha = disabledOpacity))

    @Composable
    fun buttonSolidActionColors(): ButtonColors = ButtonDefaults.buttonColors(
        BrivelioThemeAccessors.colorScheme.backgroundActionDefault,
        BrivelioThemeAccessors.colorScheme.backgroundActionContent,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledContent)

    @Composable
    fun buttonSolidBaseColors(): ButtonColors = ButtonDefaults.buttonColors(
        BrivelioThemeAccessors.colorScheme.backgroundBaseDefault,
        BrivelioThemeAccessors.colorScheme.backgroundBaseContent,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledContent)

    @Composable
    fun buttonSolidNegativeColors(): ButtonColors = ButtonDefaults.buttonColors(
        BrivelioThemeAccessors.colorScheme.backgroundNegativeDefault,
        BrivelioThemeAccessors.colorScheme.backgroundNegativeContent,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledContent)

    /**
     * The container is transparent while enabled, so whatever lies behind the button shows
     * through. The disabled state falls back to the shared disabled colors used by the other solid
     * styles.
     */
    @Composable
    fun buttonSolidProgressColors(): ButtonColors = ButtonDefaults.buttonColors(
        Color.Transparent,
        BrivelioThemeAccessors.colorScheme.backgroundPositiveContent,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
        BrivelioThemeAccessors.colorScheme.backgroundDisabledContent)

    @Composable
    fun buttonTextColors(): ButtonColors = ButtonDefaults.buttonColors(
        BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        BrivelioThemeAccessors.colorScheme.elevationOneContent,
        BrivelioThemeAccessors.colorScheme.elevationOneSurface.copy(alpha = disabledOpacity),
        BrivelioThemeAccessors.colorScheme.elevationOneContent.copy(alpha = disabledOpacity)
    )

    /**
     * The container is transparent in both states. Only the content color dims when the button is
     * disabled.
     */
    @Composable
    fun buttonTextTransparentColors(): ButtonColors = ButtonDefaults.buttonColors(
        Color.Transparent,
        BrivelioThemeAccessors.contentColor,
        Color.Transparent,
        BrivelioThemeAccessors.contentColor.copy(alpha = disabledOpacity)
    )

    /**
     * The single positional argument sets only the default elevation. The pressed, focused,
     * hovered and disabled elevations keep the Material defaults.
     */
    @Composable
    fun buttonElevation(): ButtonElevation = ButtonDefaults.buttonElevation(
        BrivelioThemeAccessors.elevations.level0
    )

    val textStyle: TextStyle
    @Composable
    get() = BrivelioThemeAccessors.typography.bodyMediumEmphasis

    val iconSize: Dp
    @Composable
    get() = BrivelioThemeAccessors.iconSizes.base
}
