/*
 * Maps a BrivelioStyle and a CornerShape onto a Material3 Card, and renders sample rows of the
 * styles for previews. BrivelioCard first resolves an elevation, border and color triple from the
 * style. It then converts the shape and picks the clickable or the plain Card overload depending
 * on onClick. The preview helpers nest downward: BrivelioCardsPreviewLayout stacks two headed
 * rows, and each BrivelioCardsPreview row draws five styled cards for one shape through
 * BrivelioCardPreview. The ThemeItem overload wraps the whole layout in BrivelioThemePreview, so
 * the BrivelioTheme values read inside come from that item.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem

/**
 * Card that maps a BrivelioStyle to elevation, border and colors, and a CornerShape to a Compose
 * shape. It becomes clickable only when onClick is given.
 */
@Composable
fun BrivelioCard(
    modifier: Modifier = Modifier,
    style: BrivelioStyle = BrivelioStyle.Base.Solid,
    shape: CornerShape = CornerShape.RoundedShape.Default,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Resolve elevation, border and colors for the requested style
    val (elevation, border, colors) = when (style) {
        is BrivelioStyle.Base -> when (style.style) {
            // Flat card with the default colors, so with no elevation and no border it is set
            // apart only by its fill.
            BaseStyleKind.Solid -> Triple(
                BrivelioCardDefaults.noElevation,
                BrivelioCardDefaults.noBorder,
                BrivelioCardDefaults.defaultCardColors,
            )
            // Differs from Solid only in adding the default border.
            BaseStyleKind.SolidWithBorder -> Triple(
                BrivelioCardDefaults.noElevation,
                BrivelioCardDefaults.defaultBorder,
                BrivelioCardDefaults.defaultCardColors,
            )
            // This is the only Base case with elevation, and it pairs that elevation with the
            // elevated colors instead of the default ones.
            BaseStyleKind.Inline -> Triple(
                BrivelioCardDefaults.defaultElevation,
                BrivelioCardDefaults.noBorder,
                BrivelioCardDefaults.elevatedCardColors,
            )
        }
        is BrivelioStyle.Custom -> Triple(
            BrivelioCardDefaults.cardElevation(style.elevation),
            style.borderColor?.let { BrivelioCardDefaults.cardBorders(it) },
            BrivelioCardDefaults.cardColors(style.backgroundColor, style.contentColor),
        )
        // Resolves to the same triple as Base.SolidWithBorder.
        BrivelioStyle.Outline -> Triple(
            BrivelioCardDefaults.noElevation,
            BrivelioCardDefaults.defaultBorder,
            BrivelioCardDefaults.defaultCardColors,
        )
    }
    // A RoundedShape keeps its own radius, so custom radii pass straight through to
    // RoundedCornerShape.
    val cardShape = when (shape) {
        CornerShape.RectangleShape -> RectangleShape
        is CornerShape.RoundedShape -> RoundedCornerShape(shape.radius)
    }
    // The Card overload without onClick takes no enabled or interactionSource, so those arguments
    // have no effect unless onClick is set.
    if (onClick == null) {
        Card(
            modifier = modifier,
            shape = cardShape,
            colors = colors,
            elevation = elevation,
            border = border,
            content = content,
        )
    } else {
        // Only this overload makes the card clickable, and enabled and the shared
        // interactionSource act here.
        Card(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = cardShape,
            colors = colors,
            elevation = elevation,
            border = border,
            interactionSource = interactionSource,
            content = content,
        )
    }
}

/**
 * Sizes every sample to a fixed 160.dp width, so cards in a row line up whatever their text
 * length.
 */
@Composable
private fun BrivelioCardPreview(
    modifier: Modifier = Modifier,
    shape: CornerShape = CornerShape.RoundedShape.Default,
    style: BrivelioStyle,
    text: String,
) {
    BrivelioCard(
        modifier = modifier
            .width(160.dp),
        style = style,
        shape = shape,
    ) {
        // The medium theme gap pads the text inside the card rather than the card itself.
        BrivelioText(
            text = text,
            modifier = Modifier.padding(BrivelioTheme.gap.medium)
        )
    }
}

/**
 * Supplies the theme for the given ThemeItem before the layout reads any BrivelioTheme values.
 */
@Composable
private fun BrivelioCardPreview(
    item: ThemeItem,
) {
    BrivelioThemePreview(item) {
        BrivelioCardsPreviewLayout()
    }
}

@Composable
private fun BrivelioCardsPreview(
    shape: CornerShape = CornerShape.RoundedShape.Default
) {
    // Any RoundedShape, whatever its radius, is labelled "Rounded", and RectangleShape is the only
    // other case.
    val shapeName = if (shape is CornerShape.RoundedShape) "Rounded" else "Rectangle"
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The Solid sample alone sits on the alternate app surface with medium padding, so its
        // fill is seen against a different backdrop from the other cards.
        Surface(
            color = BrivelioTheme.colorScheme.elevationAppSurfaceAlt,
        ) {
            Column(Modifier.padding(BrivelioTheme.gap.medium)) {
                BrivelioCardPreview(
                    shape = shape,
                    style = BrivelioStyle.Base.Solid,
                    text = "Solid $shapeName Card",
                )
            }
        }
        // A fixed 16.dp gap separates each pair of samples in the row.
        Spacer(Modifier.width(16.dp))
        BrivelioCardPreview(
            shape = shape,
            style = BrivelioStyle.Outline,
            text = "Outlined $shapeName Card",
        )
        Spacer(Modifier.width(16.dp))
        BrivelioCardPreview(
            shape = shape,
            style = BrivelioStyle.Base.SolidWithBorder,
            text = "Solid with Border $shapeName",
        )
        Spacer(Modifier.width(16.dp))
        BrivelioCardPreview(
            shape = shape,
            style = BrivelioStyle.Base.Inline,
            text = "Inline $shapeName",
        )
        Spacer(Modifier.width(16.dp))
        // For the Custom case, all four fields are theme values. The border comes from borderColor
        // being non-null here, and with a null borderColor the card would get no border.
        BrivelioCardPreview(
            shape = shape,
            style = BrivelioStyle.Custom(
                backgroundColor = BrivelioTheme.colorScheme.backgroundAltAccent,
                contentColor = BrivelioTheme.colorScheme.backgroundAltAccentContent,
                borderColor = BrivelioTheme.colorScheme.borderError,
                elevation = if (shape is CornerShape.RoundedShape) BrivelioTheme.elevations.level2 else BrivelioTheme.elevations.level0,
            ),
            text = "Inline $shapeName",
        )
    }
}

@Composable
internal fun BrivelioCardsPreviewLayout() {
    // Padding is applied before background, so the highlight color fills only the area inside the
    // medium gap.
    Column(
        modifier = Modifier
            .padding(BrivelioTheme.gap.medium)
            .background(BrivelioTheme.colorScheme.elevationAppSurfaceHighlight),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Start alignment overrides the column's centered horizontal alignment for this header
        // only.
        BrivelioText(
            text = "Rounded",
            modifier = Modifier
                .padding(vertical = BrivelioTheme.gap.medium)
                .align(Alignment.Start),
            color = BrivelioTheme.contentColor,
            style = BrivelioTheme.typography.headerMedium,
        )
        // The rounded row uses the default radius.
        BrivelioCardsPreview(shape = CornerShape.RoundedShape.Default)

        BrivelioText(
            text = "Rectangle",
            modifier = Modifier
                .padding(vertical = BrivelioTheme.gap.medium)
                .align(Alignment.Start),
            color = BrivelioTheme.contentColor,
            style = BrivelioTheme.typography.headerMedium,
        )
        // Draws the same five styles again with square corners for side-by-side comparison.
        BrivelioCardsPreview(shape = CornerShape.RectangleShape)
    }
}
