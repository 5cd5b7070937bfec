/*
 * Draws a themed Material 3 button whose colours, border, inner padding and text style are chosen
 * from a sealed button style and the enabled flag. It also lays out a preview of every style.
 * BrivelioButton reads three State values from colorsAndBorder, textStyle and contentPadding, each
 * built with rememberUpdatedState, and hands them to Button. An enabled Solid Progress button gets
 * no padding from Button and draws its own coloured, padded Box through GradientButtonContent;
 * every other button puts ButtonContent straight into Button. The preview turns
 * buildVariantStyleList into config lists and adds them to a six-column grid through the
 * buttonHeader and buttons grid extensions.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import brivelio.icons.BrivelioIcons

/**
 * Builds four lists with one config per style from buildVariantStyleList, each list changing a
 * single setting. It shows them as labelled rows of a grid, then adds hand-built buttons below the
 * grid in the same Column.
 */
@Composable
internal fun ButtonPreviewLayout() {
    // Default settings: icon at the start, WrapContent width, enabled.
    val defaultButtons = buildVariantStyleList().map { variant ->
        BrivelioButtonConfig(
            text = variant.toLabel(),
            iconPainter = BrivelioIcons.Utilities.search,
            variant = variant,
        )
    }
    // Disabled row. Because isProgressVariant needs enabled, the Progress button here takes the
    // plain ButtonContent path instead of the gradient Box.
    val disabledButtons = buildVariantStyleList().map { variant ->
        BrivelioButtonConfig(
            text = variant.toLabel(),
            iconPainter = BrivelioIcons.Utilities.search,
            variant = variant,
            enabled = false,
        )
    }
    // Same as the default row, but ButtonContent places the icon after the text.
    val iconEndButtons = buildVariantStyleList().map { variant ->
        BrivelioButtonConfig(
            text = variant.toLabel(),
            iconPainter = BrivelioIcons.Utilities.search,
            iconAlignment = BrivelioSide.End,
            variant = variant,
        )
    }
    // Stretched turns into fillMaxWidth, so each button fills its grid cell instead of wrapping
    // its label.
    val stretchedButtons = buildVariantStyleList().map { variant ->
        BrivelioButtonConfig(
            text = variant.toLabel(),
            iconPainter = BrivelioIcons.Utilities.search,
            variant = variant,
            width = BrivelioWidth.Stretched
        )
    }
    Column(horizontalAlignment = Alignment.Start) {
        // With six fixed columns and six styles, each list fills exactly one row. Each header
        // spans all six columns, so every header sits on its own row above the list that follows
        // it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(6),
            modifier = Modifier.padding(16.dp),
            contentPadding = PaddingValues(0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            buttonHeader("Default")
            buttons(defaultButtons)
            buttonHeader("Icon End")
            buttons(iconEndButtons)
            buttonHeader("Stretched")
            buttons(stretchedButtons)
            buttonHeader("Disabled")
            buttons(disabledButtons)
        }
        // The start padding of 16.dp lines this header up with the grid, which is padded by 16.dp.
        ButtonHeaderText(Modifier.padding(start = 16.dp), text = "Custom")
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        // Enabled Progress, so the 500.dp width goes to both the Button and the inner gradient Box
        // through GradientButtonContent.
        BrivelioButton(
            onClick = {},
            text = "Fixed long width (progress)",
            modifier = Modifier.padding(horizontal = 16.dp),
            width = BrivelioWidth.Fixed(500.dp),
            style = BrivelioButtonStyle.Solid.Progress
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        // minSize reaches defaultMinSize on both the Button and the gradient Box, so the button is
        // at least 400.dp wide and 48.dp tall even while wrapping its content.
        BrivelioButton(
            onClick = {},
            text = "Wrap content with min width (progress) and much more text is here",
            modifier = Modifier.padding(horizontal = 16.dp),
            width = BrivelioWidth.WrapContent,
            style = BrivelioButtonStyle.Solid.Progress,
            minSize = DpSize(width = 400.dp, height = 48.dp)
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        // A long label in a 120.dp width with the default maxLines of 1 shows how the gradient
        // content behaves when the text does not fit.
        BrivelioButton(
            onClick = {},
            text = "Fixed short width (progress)",
            modifier = Modifier.padding(horizontal = 16.dp),
            width = BrivelioWidth.Fixed(120.dp),
            style = BrivelioButtonStyle.Solid.Progress
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        // Action is not Progress, so this button uses ButtonContent and the Solid variant's own
        // content padding.
        BrivelioButton(
            onClick = {},
            text = "Fixed size (action)",
            modifier = Modifier.padding(horizontal = 16.dp),
            width = BrivelioWidth.Fixed(120.dp),
            style = BrivelioButtonStyle.Solid.Action
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        // Passing a textStyle makes textStyle() use it instead of falling back to the theme text
        // style.
        BrivelioButton(
            onClick = {},
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "Text Transparent",
            iconPainter = BrivelioIcons.Utilities.search,
            style = BrivelioButtonStyle.TransparentStyle.Transparent(textStyle = BrivelioButtonDefaults.textStyle)
        )
        BrivelioVerticalSpacer(size = SpacerSize.Medium)
        // Transparent() relies on its default arguments; a null textStyle falls back to
        // BrivelioThemeAccessors.textStyle in textStyle().
        BrivelioButton(
            onClick = {},
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "Text Link",
            style = BrivelioButtonStyle.TransparentStyle.Transparent()
        )
    }
}

/**
 * [minSize] is applied as the button's default minimum size.
 * [autoSizeText] lets the label shrink down to the minimum font size.
 */
@Composable
fun BrivelioButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    iconPainter: Painter? = null,
    iconAlignment: BrivelioSide = BrivelioSide.Start,
    width: BrivelioWidth = BrivelioWidth.WrapContent,
    enabled: Boolean = true,
    style: BrivelioButtonStyle = BrivelioButtonStyle.Solid.Base,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    minSize: DpSize = BrivelioButtonDefaults.defaultSize,
    autoSizeText: Boolean = false,
    elevation: ButtonElevation = BrivelioButtonDefaults.buttonElevation(),
    maxLines: Int = 1,
) {
    // Only an enabled Solid Progress button gets the gradient content. A disabled Progress button
    val variant = style
    // takes the ordinary content path and its variant's own padding.
    val isProgressVariant = when (variant is BrivelioButtonStyle.Solid && variant.style == BrivelioVariant.Progress && enabled) {
        true -> true
        else -> false
    }

    // Reading the State through by gives its current value. That Pair is then split into the
    // colours and the nullable border that Button takes.
    val buttonColorsAndBorder by colorsAndBorder(variant, enabled)
    val (colors, border) = buttonColorsAndBorder

    val buttonTextStyle by textStyle(variant)

    // Keyed on width, so the modifier is rebuilt only when a different width value arrives.
    val widthModifier = remember(width) {
        when (width) {
            BrivelioWidth.Stretched -> Modifier.fillMaxWidth()
            BrivelioWidth.WrapContent -> Modifier.wrapContentWidth()
            is BrivelioWidth.Fixed -> Modifier.width(width.width)
        }
    }

    // isProgressVariant is passed in so that the Progress case gets noContentPadding, leaving room
    // for GradientButtonContent's own padding.
    val paddingValues by contentPadding(variant, isProgressVariant)

    val shape = BrivelioButtonDefaults.shape

    // The minimum size and width modifiers come first and the caller's modifier comes last, so the
    // caller's modifier acts inside the size set here.
    Button(
        onClick = onClick,
        modifier = Modifier
            .defaultMinSize(minSize.width, minSize.height)
            .then(widthModifier)
            .then(modifier),
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = paddingValues,
        interactionSource = interactionSource
    ) {
        // Sets buttonTextStyle as the ambient text style for everything inside the button.
        // ButtonContent still passes its own style from BrivelioThemeAccessors.textStyle to
        // BrivelioText.
        ProvideTextStyle(value = buttonTextStyle) {
            if (isProgressVariant) {
                GradientButtonContent(
                    text = text,
                    width = width,
                    iconPainter = iconPainter,
                    iconAlignment = iconAlignment,
                    minSize = minSize,
                    autoSizeText = autoSizeText,
                    maxLines = maxLines
                )
            } else {
                ButtonContent(
                    text = text,
                    iconPainter = iconPainter,
                    iconAlignment = iconAlignment,
                    autoSizeText = autoSizeText,
                    maxLines = maxLines
                )
            }
        }
    }
}

/**
 * Fills an enabled Progress button with a progress-coloured Box that repeats the button's minimum
 * size and width, pads its content by the default content padding, and centres ButtonContent in a
 * Row.
 */
@Composable
private fun GradientButtonContent(
    text: String,
    width: BrivelioWidth = BrivelioWidth.WrapContent,
    iconPainter: Painter? = null,
    iconAlignment: BrivelioSide = BrivelioSide.Start,
    minSize: DpSize = BrivelioButtonDefaults.defaultSize,
    autoSizeText: Boolean = false,
    maxLines: Int,
) {
    val buttonWidth = remember(width) {
        when (width) {
            BrivelioWidth.Stretched -> Modifier.fillMaxWidth()
            // WrapContent adds nothing here. The Box then sizes to its content and to the minimum
            // size.
            BrivelioWidth.WrapContent -> Modifier
            is BrivelioWidth.Fixed -> Modifier.width(width.width)
        }
    }
    // background comes before padding, so the progress colour also covers the padded area; the
    // Button itself was given noContentPadding.
    Box(
        modifier = Modifier
            .defaultMinSize(minSize.width, minSize.height)
            .then(buttonWidth)
            .background(BrivelioThemeAccessors.colorScheme.backgroundProgressDefault)
            .padding(BrivelioButtonDefaults.contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ButtonContent(
                text = text,
                iconPainter = iconPainter,
                iconAlignment = iconAlignment,
                autoSizeText = autoSizeText,
                maxLines = maxLines
            )
        }
    }
}

/**
 * Wraps ButtonPreviewLayout in BrivelioThemePreview for the given ThemeItem, so the same layout
 * can be drawn under each theme.
 */
@Composable
private fun BrivelioButtonsPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        ButtonPreviewLayout()
    }
}

private fun buildVariantStyleList(): List<BrivelioButtonStyle> {
    // One Solid per BrivelioVariant entry plus Outline2 and the transparent Base. With the four
    // variants Base, Progress, Action and Negative, this makes 6 buttons, one full row of the
    // six-column grid.
    val enumSolid = BrivelioVariant.entries.map { BrivelioButtonStyle.Solid(style = it) }
    // Solid entries come first in enum order, then Outline, then TransparentStyle.Base. This order
    // becomes the left-to-right column order of every preview row.
    return enumSolid + listOf(
        BrivelioButtonStyle.Outline,
        BrivelioButtonStyle.TransparentStyle.Base
    )
}

/**
 * Adds one grid item per config. Only the fields a config holds are passed; minSize, autoSizeText,
 * elevation and maxLines keep BrivelioButton's defaults.
 */
private fun LazyGridScope.buttons(configs: List<BrivelioButtonConfig>) {
    items(configs) { button ->
        BrivelioButton(
            modifier = Modifier,
            onClick = {},
            text = button.text,
            iconPainter = button.iconPainter,
            iconAlignment = button.iconAlignment,
            width = button.width,
            enabled = button.enabled,
            style = button.variant
        )
    }
}

/**
 * Emits an optional leading icon and spacer, the text, then an optional trailing spacer and icon,
 * as siblings in the caller's Row. iconAlignment decides which side gets the icon; a null
 * iconPainter gives text only. The leading icon takes its size from
 * BrivelioButtonDefaults.iconSize and the trailing one from BrivelioThemeAccessors.iconSizes.base.
 */
@Composable
private fun ButtonContent(
    text: String,
    contentColor: Color = BrivelioThemeAccessors.contentColor,
    iconPainter: Painter?,
    iconAlignment: BrivelioSide,
    autoSizeText: Boolean = false,
    maxLines: Int,
) {
    if (iconPainter != null && iconAlignment == BrivelioSide.Start) {
        BrivelioIcon(
            iconPainter,
            modifier = Modifier.size(BrivelioButtonDefaults.iconSize),
            tint = contentColor,
        )
        BrivelioHorizontalSpacer(size = SpacerSize.VerySmall)
    }
    val textStyle = BrivelioThemeAccessors.textStyle
    BrivelioText(
        text = text,
        color = contentColor,
        textAlign = TextAlign.Center,
        style = textStyle,
        minFontSize = BrivelioTextSizes.defaultMinFontSize.takeIf { autoSizeText },
        maxLines = maxLines,
    )
    if (iconPainter != null && iconAlignment == BrivelioSide.End) {
        BrivelioHorizontalSpacer(size = SpacerSize.VerySmall)
        BrivelioIcon(
            iconPainter,
            modifier = Modifier.size(BrivelioThemeAccessors.iconSizes.base),
            tint = contentColor,
        )
    }
}

/**
 * Header label in headerMedium style and the ambient content colour. The vertical gap padding is
 * added after the caller's modifier, so a caller's start padding is applied outside it.
 */
@Composable
private fun ButtonHeaderText(@SuppressLint("ModifierParameter") modifier: Modifier = Modifier, text: String) {
    val titleStyle = BrivelioThemeAccessors.typography.headerMedium
    val color = BrivelioThemeAccessors.contentColor
    BrivelioText(
        text = text,
        modifier = modifier.padding(vertical = BrivelioThemeAccessors.gap.medium),
        color = color,
        style = titleStyle,
    )
}

@Composable
private fun BrivelioButtonStyle.toLabel(): String {
    // Outline and TransparentStyle have no second word, so their labels end in a space, as in
    // "Outline ".
    val text = when (this) {
        is BrivelioButtonStyle.Solid -> "Solid"
        BrivelioButtonStyle.Outline -> "Outline"
        is BrivelioButtonStyle.TransparentStyle -> "Text"
    }
    val additionalText = when (this) {
        is BrivelioButtonStyle.Solid -> style
        BrivelioButtonStyle.Outline, is BrivelioButtonStyle.TransparentStyle -> ""
    }
    return when (LocalLayoutDirection.current) {
        LayoutDirection.Ltr -> "$text $additionalText"
        else -> "$text $additionalText"
    }
}

/**
 * Adds one full-width header item to the grid; each call comes before the buttons call for its
 * row.
 */
private fun LazyGridScope.buttonHeader(title: String) {
    // The header spans the full row of the six-column grid.
    item(span = { GridItemSpan(6) }) {
        ButtonHeaderText(text = title)
    }
}

/**
 * Resolves the Button colours and border for a style. Only Outline looks at enabled for its
 * border; the other styles give the same border whether enabled or not and leave the disabled look
 * to their ButtonColors.
 */
@Composable
private fun colorsAndBorder(
    variant: BrivelioButtonStyle,
    enabled: Boolean
): State<Pair<ButtonColors, BorderStroke?>> {
    // Declared without values so that each branch of the exhaustive when must set both exactly
    // once before the return.
    val colors: ButtonColors
    val border: BorderStroke?
    when (variant) {
        is BrivelioButtonStyle.Solid -> {
            colors = when (variant.style) {
                BrivelioVariant.Base -> BrivelioButtonDefaults.buttonSolidBaseColors()
                BrivelioVariant.Progress -> BrivelioButtonDefaults.buttonSolidProgressColors()
                BrivelioVariant.Action -> BrivelioButtonDefaults.buttonSolidActionColors()
                BrivelioVariant.Negative -> BrivelioButtonDefaults.buttonSolidNegativeColors()
            }
            // Every Solid variant, Progress included, shares this border; only the colours differ
            // by variant.
            border = BrivelioButtonDefaults.defaultButtonBorder
        }
        BrivelioButtonStyle.Outline -> {
            border = when {
                // Enabled: outlinedButtonBorder. Disabled: outlinedDisabledButtonBorder. The
                // Outline colours are the same in both cases.
                enabled -> BrivelioButtonDefaults.outlinedButtonBorder
                else -> BrivelioButtonDefaults.outlinedDisabledButtonBorder
            }
            colors = BrivelioButtonDefaults.buttonOutlineColors()
        }
        is BrivelioButtonStyle.TransparentStyle -> {
            // Base and Transparent share textButtonBorder but take different colour sets.
            colors = when (variant) {
                BrivelioButtonStyle.TransparentStyle.Base -> BrivelioButtonDefaults.buttonTextColors()
                is BrivelioButtonStyle.TransparentStyle.Transparent -> BrivelioButtonDefaults.buttonTextTransparentColors()
            }
            border = BrivelioButtonDefaults.textButtonBorder
        }
    }
    // rememberUpdatedState keeps one State object across recompositions and only swaps its value,
    // so the Pair is rebuilt each time while readers see a stable holder.
    return rememberUpdatedState(colors to border)
}

@Composable
private fun contentPadding(
    variant: BrivelioButtonStyle,
    isProgressVariant: Boolean
): State<PaddingValues> {
    val contentPadding = when {
        // A Transparent style always uses its own padding, whatever the enabled flag.
        variant is BrivelioButtonStyle.TransparentStyle.Transparent -> variant.contentPadding
        // Progress gets no outer padding because GradientButtonContent adds
        // BrivelioButtonDefaults.contentPadding inside its coloured Box, so the background reaches
        // the button's edges. This branch must stay below the Transparent check and above the
        // Solid check; otherwise Solid would take a Progress button's own padding first.
        isProgressVariant -> BrivelioButtonDefaults.noContentPadding
        // Reached by non-Progress Solids and by disabled Progress, for example Solid(Progress)
        // with enabled false, which uses its own variant padding.
        variant is BrivelioButtonStyle.Solid -> variant.contentPadding
        else -> BrivelioButtonDefaults.contentPadding
    }
    // Remaining styles, Outline and TransparentStyle.Base, fall to the default padding above this
    // line; the State holder works as in colorsAndBorder.
    return rememberUpdatedState(contentPadding)
}

/**
 * Only a Transparent style can bring its own text style. If that is null, the theme text style is
 * used, and every other style gets BrivelioButtonDefaults.textStyle.
 */
@Composable
private fun textStyle(variant: BrivelioButtonStyle): State<TextStyle> {
    val textStyle = when (variant) {
        is BrivelioButtonStyle.TransparentStyle.Transparent -> variant.textStyle ?: BrivelioThemeAccessors.textStyle
        else -> BrivelioButtonDefaults.textStyle
    }
    return rememberUpdatedState(textStyle)
}
