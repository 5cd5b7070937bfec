package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

/**
 * Contains default values in order to display a *TextField*.
 *
 */
@Suppress("MagicNumber")
@Stable
public object BrivelioTextFieldDefaults {
    /**
     * The default outline stroke thickness for this component.
     */
    public val outlineWidth: Dp = 1f.dp

    /**
     * The default minimum height spec for this component.
     */
    public val minHeight: Dp = 50.dp

    /**
     * The default maximum width spec for this component.
     */
    public val maxWidth: Dp = 328.dp

    /**
     * The default leading icon size for this component
     */
    @get:Composable
    public val leadingIcon: Dp
        get() = BrivelioThemeAccessors.iconSizes.base

    /**
     * The default trailing icon size for this component
     */
    public val trailingIconSize: Dp = 18.dp

    /**
     * The default color to be used by the ColorScheme system for this component.
     */
    @get:Composable
    public val defaultContentColor: Color
        get() = BrivelioThemeAccessors.colorScheme.elevationAppContent

    /**
     * The default shape to be used by the ShapeScheme system for this component.
     */
    @get:Composable
    public val shape: Shape
        get() = BrivelioThemeAccessors.shapes.medium

    /**
     * The default value to be used by the OpacityScheme system for this component.
     */
    @get:Composable
    public val disabledOpacity: Float
        get() = BrivelioThemeAccessors.opacities.globalDisabled

    /**
     * The default color to be used by the ColorScheme system for this component.
     */
    @get:Composable
    public val errorNegativeColor: Color
        get() = BrivelioThemeAccessors.colorScheme.foregroundNegativeDefault

    /**
     * The default TextStyle to be used by the TypographyScheme system for this component.
     */
    @get:Composable
    public val errorTextStyle: TextStyle
        get() = BrivelioThemeAccessors.typography.bodySmallEmphasis

    /**
     * The default TextStyle to be used by the TypographyScheme system for this component.
     */
    @get:Composable
    public val defaultTextStyle: TextStyle
        get() = BrivelioThemeAccessors.typography.bodyMedium

    /**
     * Creates a [BorderStroke] of [outlineWidth] in the given color.
     *
     * @param color the color of the border.
     */
    @Composable
    public fun defaultBorderStroke(color: Color): BorderStroke {
        // Built from outlineWidth, so every border made here shares the 1.dp thickness of the
        // shared outline spec.
        return BorderStroke(
            width = outlineWidth,
            color = color,
        )
    }

    /**
     * Filled variant: the input background in every state, with the cursor in the same color as
     * the input text.
     */
    @Composable
    public fun filledTextColors(): TextFieldColors {
        // One background is used for the focused, unfocused, error and disabled containers, so the
        // container never changes color with state. Only the text, label, placeholder and cursor
        // colors vary.
        val background = BrivelioThemeAccessors.colorScheme.backgroundInputDefault
        // defaultColors makes every indicator line transparent, so this variant shows no underline
        // in any state, including error. The error state shows only through the text and
        // supporting-text colors.
        return defaultColors(
            focusedContainerColor = background,
            unfocusedContainerColor = background,
            errorContainerColor = background,
            cursorColor = BrivelioThemeAccessors.colorScheme.foregroundInputDefault,
            disabledContainerColor = background,
        )
    }

    /**
     * Outline variant: the elevation-one surface with an action-colored cursor. defaultColors
     * hides the indicator lines, so any visible outline has to come from a border such as
     * defaultBorderStroke.
     */
    @Composable
    public fun outlineTextColors(): TextFieldColors {
        // Like the filled variant, one background covers all four container states.
        val background = BrivelioThemeAccessors.colorScheme.elevationOneSurface
        return defaultColors(
            focusedContainerColor = background,
            unfocusedContainerColor = background,
            errorContainerColor = background,
            cursorColor = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
            disabledContainerColor = background,
        )
    }

    /**
     * Builds [TextFieldColors] with the given container and cursor colors and hidden indicator lines.
     */
    @Composable
    public fun defaultColors(
        focusedContainerColor: Color,
        unfocusedContainerColor: Color,
        errorContainerColor: Color,
        cursorColor: Color,
        disabledContainerColor: Color,
    ): TextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = BrivelioThemeAccessors.colorScheme.foregroundInputDefault,
        unfocusedTextColor = BrivelioThemeAccessors.colorScheme.foregroundInputDefault,
        disabledTextColor = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
        errorTextColor = BrivelioThemeAccessors.colorScheme.foregroundNegativeDefault,
        focusedContainerColor = focusedContainerColor,
        unfocusedContainerColor = unfocusedContainerColor,
        disabledContainerColor = disabledContainerColor,
        errorContainerColor = errorContainerColor,
        cursorColor = cursorColor,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        focusedLabelColor = BrivelioThemeAccessors.colorScheme.elevationAppContent,
        disabledLabelColor = BrivelioThemeAccessors.colorScheme.elevationAppContent,
        focusedPlaceholderColor = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
        unfocusedPlaceholderColor = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
        disabledPlaceholderColor = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
        errorSupportingTextColor = BrivelioThemeAccessors.colorScheme.foregroundNegativeDefault,
    )
}
