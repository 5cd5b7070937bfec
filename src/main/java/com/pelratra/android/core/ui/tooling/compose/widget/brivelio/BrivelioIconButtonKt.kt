package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource
import brivelio.icons.BrivelioIcons

/**
 * fillMaxSize makes the gradient cover the whole button area, not just the icon. The icon is then
 * centered on top of it.
 */
@Composable
private fun GradientIconButtonContent(
    painter: Painter,
    size: IconButtonSize = IconButtonSize.Small,
    contentDescription: String? = null,
) {
    // fills the button with the navigation gradient behind the icon
    Box(
        modifier = Modifier
            .background(brush = BrivelioThemeAccessors.colorScheme.backgroundNavDefault)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            BrivelioIconButtonContent(painter, size, contentDescription)
        },
    )
}

@Composable
private fun BrivelioIconButtonContent(
    painter: Painter,
    size: IconButtonSize = IconButtonSize.Small,
    contentDescription: String? = null,
) {
    // The icon gets its own size from toIconSize, separate from the button size, so the two can be
    // tuned independently.
    BrivelioIcon(
        painter = painter,
        modifier = Modifier.size(size = size.toIconSize()),
        contentDescription = contentDescription,
    )
}

@Composable
private fun BrivelioOutlineIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter,
    size: IconButtonSize = IconButtonSize.Small,
    enabled: Boolean = true,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
) {
    // Disabled buttons get a separate border, because the border is passed in directly rather than
    // taken from the colors.
    val buttonBorder = if (enabled) {
        BrivelioIconButtonDefaults.outlinedButtonBorder
    } else {
        BrivelioIconButtonDefaults.outlinedDisabledButtonBorder
    }

    // Same order as the solid button: the fixed size comes before the caller's modifier, so the
    // caller cannot resize the button.
    val buttonModifier = Modifier
        .wrapContentSize()
        .size(size.toButtonSize())
        .then(modifier)

    OutlinedIconButton(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        shape = BrivelioIconButtonDefaults.outlinedShape,
        colors = BrivelioIconButtonDefaults.buttonOutlineColors(),
        border = buttonBorder,
        interactionSource = interactionSource,
        content = {
            BrivelioIconButtonContent(painter, size, contentDescription)
        },
    )
}

/**
 * @param style [ColorRole.Navigation] style draws a gradient background when the button is enabled.
 */
@Composable
private fun BrivelioSolidIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter,
    style: ColorRole = ColorRole.Base,
    size: IconButtonSize = IconButtonSize.Small,
    enabled: Boolean = true,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
) {
    // The gradient is used only while the navigation button is enabled. A disabled navigation
    // button falls back to the plain content and the navigation solid colors, so it shows no
    // gradient.
    val useGradient = style == ColorRole.Navigation && enabled
    val buttonColors = when (style) {
        ColorRole.Base -> BrivelioIconButtonDefaults.buttonSolidBaseColors()
        ColorRole.Action -> BrivelioIconButtonDefaults.buttonSolidActionColors()
        ColorRole.Navigation -> BrivelioIconButtonDefaults.buttonSolidNavigationColors()
        ColorRole.Surface -> BrivelioIconButtonDefaults.buttonSolidSurfaceColors()
    }
    // The caller's modifier is chained after the fixed size, so a size the caller sets cannot
    // change the button's measured size. Padding and other caller modifiers apply inside that
    // fixed box. wrapContentSize lets the button keep its own size even when the parent forces
    // larger minimum constraints.
    val buttonModifier = Modifier
        .wrapContentSize()
        .size(size.toButtonSize())
        .then(modifier)

    FilledIconButton(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        shape = BrivelioIconButtonDefaults.filledShape,
        colors = buttonColors,
        interactionSource = interactionSource,
        content = {
            if (useGradient) {
                GradientIconButtonContent(painter, size, contentDescription)
            } else {
                BrivelioIconButtonContent(painter, size, contentDescription)
            }
        },
    )
}

/**
 * @param transparentBackground if true the transparent text colors are used. The default is false.
 *
 * @see [BrivelioIconButtonDefaults.buttonTextTransparentColors]
 */
@Composable
private fun BrivelioTextIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter,
    transparentBackground: Boolean = false,
    size: IconButtonSize = IconButtonSize.Small,
    enabled: Boolean = true,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
) {
    // Only the colors change with transparentBackground; the shape and size match the solid
    // button.
    val buttonColors = if (transparentBackground) {
        BrivelioIconButtonDefaults.buttonTextTransparentColors()
    } else {
        BrivelioIconButtonDefaults.buttonTextColors()
    }
    // Same order as the solid button: the fixed size comes before the caller's modifier, so the
    // caller cannot resize the button.
    val buttonModifier = Modifier
        .wrapContentSize()
        .size(size.toButtonSize())
        .then(modifier)

    FilledIconButton(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        shape = BrivelioIconButtonDefaults.filledShape,
        colors = buttonColors,
        interactionSource = interactionSource,
        content = {
            BrivelioIconButtonContent(painter, size, contentDescription)
        },
    )
}

@Composable
fun BrivelioIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter,
    size: IconButtonSize = IconButtonSize.Small,
    variant: IconButtonVariant = IconButtonVariant.Solid.base,
    enabled: Boolean = true,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
) {
    // The `when` is exhaustive, so a new variant will not compile until it is handled here.
    // Outline2 is matched by equality, while Solid and Text2 are matched by type because they
    // carry a style or a background flag.
    when (variant) {
        is IconButtonVariant.Solid -> {
            BrivelioSolidIconButton(
                onClick = onClick,
                modifier = modifier,
                painter = painter,
                style = variant.style,
                size = size,
                enabled = enabled,
                contentDescription = contentDescription,
                interactionSource = interactionSource,
            )
        }

        IconButtonVariant.Outline -> {
            BrivelioOutlineIconButton(
                onClick = onClick,
                modifier = modifier,
                painter = painter,
                size = size,
                enabled = enabled,
                contentDescription = contentDescription,
                interactionSource = interactionSource,
            )
        }

        is IconButtonVariant.Text2 -> {
            BrivelioTextIconButton(
                onClick = onClick,
                modifier = modifier,
                painter = painter,
                transparentBackground = variant.transparentBackground,
                size = size,
                enabled = enabled,
                contentDescription = contentDescription,
                interactionSource = interactionSource,
            )
        }
    }
}

/**
 * Every IconButtonSize needs an entry both here and in toIconSize.
 */
private fun IconButtonSize.toButtonSize(): Dp {
    return when (this) {
        IconButtonSize.Tiny -> BrivelioIconButtonDefaults.tinySize
        IconButtonSize.Small -> BrivelioIconButtonDefaults.smallSize
        IconButtonSize.Large -> BrivelioIconButtonDefaults.largeSize
    }
}

/**
 * Every IconButtonSize needs an entry both here and in toButtonSize.
 */
private fun IconButtonSize.toIconSize(): Dp {
    return when (this) {
        IconButtonSize.Tiny -> BrivelioIconButtonDefaults.tinyIconSize
        IconButtonSize.Small -> BrivelioIconButtonDefaults.smallIconSize
        IconButtonSize.Large -> BrivelioIconButtonDefaults.largeIconSize
    }
}

@Composable
internal fun PreviewHeaderText(text: String) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center,
    ) {
        BrivelioText(
            text = text,
            style = BrivelioThemeAccessors.typography.headerMedium,
            textAlign = TextAlign.Center,
            color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            modifier = Modifier.padding(vertical = BrivelioThemeAccessors.gap.medium),
        )
    }
}

@Composable
internal fun PreviewIconButton(item: IconButtonPreviewItem) {
    // The no-op handler is remembered, so each recomposition passes the same onClick instance.
    BrivelioIconButton(
        onClick = remember { {} },
        painter = item.painter,
        size = item.size,
        variant = item.variant,
        enabled = item.enabled,
    )
}

@Composable
internal fun IconButtonPreviewLayout() {
    val items = listOf(
        IconButtonPreviewItem(
            painter = BrivelioIcons.Utilities.search,
            size = IconButtonSize.Small,
        ),
        IconButtonPreviewItem(
            painter = BrivelioIcons.Utilities.search,
            size = IconButtonSize.Large,
        ),
        IconButtonPreviewItem(
            painter = BrivelioIcons.Utilities.search,
            size = IconButtonSize.Large,
            enabled = false,
        ),
    )
    // Every row reuses the same three samples and only swaps the variant, so the Small, Large and
    // Disabled columns stay matched across rows.
    val baseItems = items.map { it.copy(variant = IconButtonVariant.Solid.base) }
    val actionItems = items.map { it.copy(variant = IconButtonVariant.Solid.action) }
    val navigationItems = items.map { it.copy(variant = IconButtonVariant.Solid.navigation) }
    val surfaceItems = items.map { it.copy(variant = IconButtonVariant.Solid.surface) }
    val outlineItems = items.map { it.copy(variant = IconButtonVariant.Outline) }
    val textItems = items.map { it.copy(variant = IconButtonVariant.Text2.base) }

    // Four columns means each variant row holds one label and three buttons. This only lines up
    // while `items` has exactly three entries. With four headers and six rows of 1 + 3 cells, the
    // grid has 28 cells in 7 rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
    ) {
        item { PreviewHeaderText("Variant") }
        item { PreviewHeaderText("Small") }
        item { PreviewHeaderText("Large") }
        item { PreviewHeaderText("Disabled") }
        item { PreviewHeaderText("Base") }
        items(baseItems) { PreviewIconButton(it) }
        item { PreviewHeaderText("Action") }
        items(actionItems) { PreviewIconButton(it) }
        item { PreviewHeaderText("Navigation") }
        items(navigationItems) { PreviewIconButton(it) }
        item { PreviewHeaderText("Surface") }
        items(surfaceItems) { PreviewIconButton(it) }
        item { PreviewHeaderText("Outline") }
        items(outlineItems) { PreviewIconButton(it) }
        item { PreviewHeaderText("Text") }
        items(textItems) { PreviewIconButton(it) }
    }
}

@Composable
private fun BrivelioButtonsPreview(themeItem: ThemeItem) {
    // The theme wrapper supplies the colors, typography and gaps that the layout reads through
    // BrivelioThemeAccessors.
    BrivelioThemePreview(themeItem) {
        IconButtonPreviewLayout()
    }
}
