/*
 * Central table of sizes, shapes, borders and colour sets for Brivelio icon buttons, built on
 * Material 3 IconButtonDefaults. The shapes, borders and colour functions are @Composable because
 * they read the current theme through BrivelioThemeAccessors, so they can only be used during
 * composition. Each colour function maps Brivelio scheme entries onto one Material button kind:
 * standard, filled or outlined. For disabled states, a function either uses the dedicated
 * backgroundDisabled scheme entries or fades the enabled colour with DisabledOpacity.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioIconButtonDefaults {

    /**
     * Sizes come in pairs of button size and icon size. In the large pair, a 28dp icon sits in a
     * 56dp button, which leaves 14dp on each side.
     */
    val largeSize: Dp = 56.dp
    val largeIconSize: Dp = 28.dp

    val smallSize: Dp = 40.dp
    val smallIconSize: Dp = 24.dp

    /**
     * tinySize equals smallSize at 40dp, so the tiny variant differs only by its 20dp icon. That
     * leaves 10dp on each side instead of the small variant's 8dp.
     */
    val tinySize: Dp = 40.dp
    val tinyIconSize: Dp = 20.dp

    /**
     * Color.copy(alpha = …) replaces the alpha rather than scaling it, so every faded colour ends
     * at 60% opacity whatever alpha it started with.
     */
    private const val DisabledOpacity = 0.6f

    /**
     * This 1dp width is used only by outlinedButtonBorder in this object.
     */
    val OutlineWidth: Dp = 1f.dp

    /**
     * These are getters, so each read fetches the Material default at that point instead of
     * storing it.
     */
    val filledShape: Shape
        @Composable get() = IconButtonDefaults.filledShape

    val outlinedShape: Shape
        @Composable get() = IconButtonDefaults.outlinedShape

    val outlinedButtonBorder: BorderStroke
        /**
         * The enabled outline uses the same elevationOneContent colour that buttonOutlineColors
         * uses for content.
         */
        @Composable get() = BorderStroke(OutlineWidth, BrivelioThemeAccessors.colorScheme.elevationOneContent)

    /**
     * The width comes from BrivelioButtonDefaults.outlineWidth, so changing OutlineWidth does not
     * change this border.
     */
    val outlinedDisabledButtonBorder: BorderStroke
        /**
         * The colour is the enabled border's colour set to DisabledOpacity.
         */
        @Composable get() = BorderStroke(
            BrivelioButtonDefaults.outlineWidth,
            BrivelioThemeAccessors.colorScheme.elevationOneContent.copy(alpha = DisabledOpacity),
        )

    /**
     * Standard (unfilled) icon button colours on the elevation-one surface. The disabled colours
     * are the enabled pair at 60% opacity, not separate scheme entries.
     */
    @Composable
    fun buttonTextColors() =
        IconButtonDefaults.iconButtonColors(
            containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
            contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            disabledContainerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface.copy(alpha = DisabledOpacity),
            disabledContentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent.copy(alpha = DisabledOpacity),
        )

    /**
     * This set and the next three filled sets differ only in their enabled colours. All four use
     * the backgroundDisabled pair when disabled, so a disabled button looks the same whichever set
     * it uses.
     */
    @Composable
    fun buttonSolidBaseColors() =
        IconButtonDefaults.filledIconButtonColors(
            containerColor = BrivelioThemeAccessors.colorScheme.backgroundBaseDefault,
            contentColor = BrivelioThemeAccessors.colorScheme.backgroundBaseContent,
            disabledContainerColor = BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
            disabledContentColor = BrivelioThemeAccessors.colorScheme.backgroundDisabledContent,
        )

    @Composable
    fun buttonSolidActionColors() =
        IconButtonDefaults.filledIconButtonColors(
            containerColor = BrivelioThemeAccessors.colorScheme.backgroundActionDefault,
            contentColor = BrivelioThemeAccessors.colorScheme.backgroundActionContent,
            disabledContainerColor = BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
            disabledContentColor = BrivelioThemeAccessors.colorScheme.backgroundDisabledContent,
        )
    @Composable
    fun buttonSolidSurfaceColors() =
        IconButtonDefaults.filledIconButtonColors(
            containerColor = BrivelioThemeAccessors.colorScheme.elevationAppSurface,
            contentColor = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            disabledContainerColor = BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
            disabledContentColor = BrivelioThemeAccessors.colorScheme.backgroundDisabledContent,
        )

    /**
     * The container is transparent when enabled but backgroundDisabledDefault when disabled, so
     * disabling the button makes a filled container appear.
     */
    @Composable
    fun buttonSolidNavigationColors() =
        IconButtonDefaults.filledIconButtonColors(
            containerColor = Color.Transparent,
            contentColor = BrivelioThemeAccessors.colorScheme.backgroundNavContent,
            disabledContainerColor = BrivelioThemeAccessors.colorScheme.backgroundDisabledDefault,
            disabledContentColor = BrivelioThemeAccessors.colorScheme.backgroundDisabledContent,
        )

    /**
     * The colour values match buttonTextColors but are passed to outlinedIconButtonColors. These
     * colours carry no border; the border values above are separate.
     */
    @Composable
    fun buttonOutlineColors() =
        IconButtonDefaults.outlinedIconButtonColors(
            containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
            contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            disabledContainerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface.copy(alpha = DisabledOpacity),
            disabledContentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent.copy(alpha = DisabledOpacity),
        )

    /**
     * Content follows BrivelioThemeAccessors.contentColor instead of a fixed scheme entry. The
     * container stays transparent whether enabled or not.
     */
    @Composable
    fun buttonTextTransparentColors() =
        IconButtonDefaults.iconButtonColors(
            containerColor = Color.Transparent,
            contentColor = BrivelioThemeAccessors.contentColor,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = BrivelioThemeAccessors.contentColor.copy(alpha = DisabledOpacity),
        )

}
