/*
 * Draws a clickable chip inside a Surface: the selection state picks the border and fill colors,
 * and a non-blank secondary label switches the chip to a two-line layout. BrivelioChip asks
 * borderColor and containerColor for the two colors, builds the Surface with a ripple, and fills
 * it with a Column of one or two texts. A preview shows both selection states side by side.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.brivelioRipple
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioPreview
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.rememberInteractionSource

/**
 * Brivelio chip action with a label, an optional secondary label and a selection state
 * that drives the border and container colors.
 */
@Composable
fun BrivelioChip(
    modifier: Modifier = Modifier,
    label: String,
    secondaryLabel: String? = null,
    selectionState: BrivelioSelectionState = BrivelioSelectionState.Default,
    onClick: () -> Unit,
) {
    // The same interaction source goes to clickable, which uses it to drive the ripple indication.
    val interactionSource = rememberInteractionSource()
    // A blank value counts as absent, so null, "" and "  " all give the one-line layout.
    val hasSecondaryLabel = !secondaryLabel.isNullOrBlank()
    // Both colors come back as State and are read through delegation, so the Surface always gets
    // the colors for the current selectionState.
    val outlineColor by borderColor(selectionState)
    val backgroundColor by containerColor(selectionState)
    // The width is the same in both states; only the border color changes with selection.
    val borderWidth = BrivelioTabRowDimens.borderWith

    // The Role.Button semantics and clickable sit on the Surface modifier, so the whole chip,
    // padding included, is the touch target.
    Surface(
        modifier = modifier
            .semantics { role = Role.Button }
            .clickable(
                interactionSource = interactionSource,
                indication = brivelioRipple(
                    color = BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt,
                ),
                onClick = onClick,
            ),
        shape = BrivelioThemeAccessors.shapes.medium,
        color = backgroundColor,
        border = BorderStroke(width = borderWidth, color = outlineColor),
    ) {
        // Two lines get the smaller theme gap as vertical padding, while one line uses the tab
        // row's vertical padding.
        Column(
            modifier = Modifier.padding(
                horizontal = BrivelioThemeAccessors.gap.medium,
                vertical = if (hasSecondaryLabel) BrivelioThemeAccessors.gap.small else BrivelioTabRowDimens.verticalPadding,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The main label switches to the emphasized style only when a secondary label follows
            // it.
            BrivelioText(
                text = label,
                style = if (hasSecondaryLabel) BrivelioThemeAccessors.typography.bodyMediumEmphasis else BrivelioThemeAccessors.typography.bodyMedium,
            )
            // The explicit null check lets secondaryLabel be passed as a non-null String.
            if (hasSecondaryLabel && secondaryLabel != null) {
                BrivelioText(
                    text = secondaryLabel,
                    style = BrivelioThemeAccessors.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * The preview renders one chip in each selection state, and only the Active chip has a secondary
 * label, so both layouts appear.
 */
@BrivelioInternalApi
@BrivelioPreview
@Composable
private fun BrivelioChipsPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
        ) {
            BrivelioChip(
                label = "Default",
                selectionState = BrivelioSelectionState.Default,
                onClick = {},
            )
            BrivelioChip(
                label = "Active",
                secondaryLabel = "Includes description",
                selectionState = BrivelioSelectionState.Active,
                onClick = {},
            )
        }
    }
}

@Composable
private fun borderColor(selectionState: BrivelioSelectionState): State<Color> {
    // This when has no else branch, so it must cover every selection state, and a new state will
    // not compile until it gets a color here.
    val color = when (selectionState) {
        BrivelioSelectionState.Active -> BrivelioThemeAccessors.colorScheme.borderFocus
        BrivelioSelectionState.Default -> BrivelioThemeAccessors.colorScheme.borderDefault
    }
    return rememberUpdatedState(color)
}

@Composable
private fun containerColor(selectionState: BrivelioSelectionState): State<Color> {
    val color = when (selectionState) {
        // Active fills the chip with the same alt surface color that the ripple uses.
        BrivelioSelectionState.Active -> BrivelioThemeAccessors.colorScheme.elevationAppSurfaceAlt
        BrivelioSelectionState.Default -> BrivelioThemeAccessors.colorScheme.elevationAppSurface
    }
    return rememberUpdatedState(color)
}
